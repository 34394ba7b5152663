/*
 * Renders a native ad into a banner container, then resizes the container, or the ad's media view,
 * to match the content's aspect ratio. When the ad has no ready-made view, it loads the first
 * image URL through the shared image loader and adds a shaped ImageView at once. When the bitmap
 * arrives, the container is sized on its UI thread, and a failed load is retried once. When the ad
 * supplies its own view, that view is moved into the container, and a global-layout listener
 * applies either the image-style rule or the video MODE_1 rule once real sizes exist. Shape
 * options and video mode are read during render, while the image style is read later in the layout
 * or load callbacks.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoadListener;
import unnamed.LogBuilder;

/**
 * bannerContainer 的宽高必须设置值，不然后面的代码在走过 addView 后不知道要怎么设置大小
 */
public class AdvancedBannerRender extends BaseBannerRender {

     public static final String TAG = StringDecoder.decode("");

    /**
     * 通过加载图片加载失败需要重试次数
     */
     public static final int MAX_RETRY_TIMES = 1;

    /**
     * Only HORIZONTAL changes behaviour in the sizing code; UNSPECIFY and VERTICAL are both
     * handled as not horizontal.
     */
    public @interface ImageStyle {
        //自适应
        int UNSPECIFY = 0;
        //横通比
        int HORIZONTAL = 1;
        //竖通比
        int VERTICAL = 2;
    }

    /**
     * 图片格式
     */
    @ImageStyle
    private int mImageStyle = 1;

    public @interface VideoMode {
        //默认模式为视频大小和控件大小一致,不拉伸造型
        int DEFAULT_MODE = 0;
        //模式1为屏宽固实，高度随视频大小变化
        int MODE_1 = 1;
    }

    /**
     * 视频显示模式
     */
    @VideoMode
    private int videoMode = 0;

    /**
     * Provides the Context for new image views and the queue that image results are posted to; the
     * sizing methods overwrite its layout params' height.
     */
    protected ViewGroup bannerContainer;

    /**
     * Kept in a field so that checkAndRetry reloads the same URL that render chose.
     */
    private String mImgUrl;


    /**
     * 使用圆形图片
     */
    private boolean mUseCircleImageView;

    /**
     * Set only by the four-corner constructor; generateImageView checks it after the circle and
     * custom-corner options.
     */
    private boolean mIsPartCorner;

    /**
     * 部分圆角的参数
     *
     */
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * 要使用自定义圆角，需要创建时传入正值
     */
    private int mCusRoundCorner;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean mUseCircleImageView) {
        this(bannerContainer, mUseCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * The shorter constructors delegate here with false and -1 as defaults.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * The corners reach setPartCorner in the order left-top, left-bottom, right-top, right-bottom,
     * which differs from this parameter order.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner,
                                int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * 设置图片展示样式
     */
    public void setImageStyle(@ImageStyle int imgStyle) {
        this.mImageStyle = imgStyle;
    }

    /**
     * 设置视频展示样式
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * 图片当前加载到第几次
     */
    private int mCurrentRetryTimes;

    /**
     * Gets the same listener from onLoadingFailed, so a reload reports to the same callbacks. A
     * first failure raises the count to 1 and reloads; a second raises it to 2 and stops, leaving
     * the ImageView empty.
     */
    private void checkAndRetry(ImageLoadListener listener) {
        mCurrentRetryTimes++;
        StringDecoder.decode("");
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        startLoadImg(listener);
    }

    /**
     * Skips the request when the URL is null or empty, and then neither callback fires.
     */
    private void startLoadImg(ImageLoadCallback callback) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), callback);
        }
    }

    /**
     * A circle wins over a custom corner, which wins over part corners; with none set, a plain
     * ImageView is used. CENTER_CROP is only the start, because tryAndShow(Bitmap, ImageView) may
     * switch it to FIT_XY.
     */
    protected ImageView generateImageView() {

        ImageView iv = null;
        if (mUseCircleImageView) {
            //使用圆形
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            iv = roundImageView;
        } else if (mCusRoundCorner > 0) {
            //使用自定义圆角
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            iv = roundImageView;

        } else if (mIsPartCorner) {
            //使用部分圆角
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
            iv = roundImageView;
        } else {
            iv = new ImageView(bannerContainer.getContext());
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    /**
     * Returns without adding anything when the container or ad is null, or when there is no ad
     * view and no image URL.
     */
    @Override
    public void render(final NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            return;
        }
        final View advancedView = ad.getAdvancedView();
        if (advancedView == null) {
            List<String> data = ad.getImageUrlList();
            if (data == null || data.size() == 0) {
                return;
            }
            final ImageView imageView = generateImageView();
            mImgUrl = data.get(0);
            StringDecoder.decode("");
            // The ImageView is added to the container right after this call, so it is already in
            // the layout when the bitmap comes back.
            startLoadImg(new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Posting runs tryAndShow on the container's UI thread.
                    bannerContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            tryAndShow(loadedImage, imageView);
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    checkAndRetry(this);
                }
            });
            //其实此处用 LAYOUT_PARAMS_MATCH 初始宽度就是填充了，后面只是拉伸宽高
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            // Runs before addView, which throws IllegalStateException for a view that still has a
            // parent.
            ViewUtils.removeParent(advancedView);
            //其实此处用 LAYOUT_PARAMS_MATCH 初始宽度就是填充了，后面只是拉伸宽高
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }

        }
    }

    /**
     * 视频模式1
     *
     */
    protected void tryAndShow1(final View advancedView) {
        // The listener stays attached through layout passes where the measured view has zero size
        // or already matches, and is removed only after a resize is applied.
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //如果是 MediaViewLayout 拿到真正播放的 mediaView 做测量，否则维持原状
                View theLayoutView = advancedView;
                if (advancedView instanceof MediaViewLayout) {
                    theLayoutView = ((MediaViewLayout) advancedView).getMediaViewLayout();
                }
                int realLayoutW = theLayoutView.getWidth();
                int realLayoutH = theLayoutView.getHeight();

                if (realLayoutW == 0 || realLayoutH == 0) {
                    return;
                }
                //根据视图尺寸算宽高比
                double advancedViewRatio = (double) realLayoutW / (double) realLayoutH;
                double targetRatio;
                boolean shouldKeepScaleType = false;
                // Landscape views keep their own ratio; portrait or square views get a 16:9 height
                // and keep their own shape inside it.
                if (realLayoutH < realLayoutW) {
                    //横向视图按自身宽高比显示
                    targetRatio = advancedViewRatio;
                } else {
                    //竖向或方形视图按默认横向比例计算高度，并填充背景色
                    targetRatio = DEFAULT_RATIO;
                    shouldKeepScaleType = true;
                }

                // Example with a 1080-wide container: a 640x360 view gives needHeight 607 and
                // needWidth 1079. A 360x640 view uses DEFAULT_RATIO, giving 607 high and 341 wide,
                // with the background colour behind the rest.
                int nowContainW = bannerContainer.getWidth();
                int nowContainH = bannerContainer.getHeight();
                //根据宽高比算出的高
                int needHeight = (int) ((float) nowContainW / targetRatio);
                //根据视图自身宽高比算出的宽
                int needWidth = (int) ((float) needHeight * advancedViewRatio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                //只有位置大小发生切换的时候才需要改变
                if (needHeight != nowContainH || needWidth != nowContainW) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    theLayoutView.getLayoutParams().height = needHeight;
                    // needWidth is zero only when the product rounds down to zero, and then the
                    // width param is left as it was.
                    if (needWidth != 0) {
                        theLayoutView.getLayoutParams().width = needWidth;
                    }
                    if(shouldKeepScaleType){
                        advancedView.setBackgroundColor( Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 布局完成后按视图宽高比和图片样式调整容器高度
     *
     */
    protected void tryAndShow(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (advancedView.getWidth() == 0 || advancedView.getHeight() == 0) {
                    return;
                }
                advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int layoutW = advancedView.getWidth();
                int layoutH = advancedView.getHeight();
                double advancedViewRatio = (double) layoutW / (double) layoutH;
                boolean confirmStyle = mImageStyle == ImageStyle.HORIZONTAL;
                // For a 1080-wide container, a landscape view with a non-HORIZONTAL style uses
                // 0.5625 and gets 1920. A portrait view with HORIZONTAL uses DEFAULT_RATIO and
                // gets 607. Otherwise the view keeps its own ratio, so 600x800 gives 1440.
                if (layoutH < layoutW) {
                    //视图是横向的
                    if (!confirmStyle) {
                        //配置的样式不是横图，按竖向比例显示
                        advancedViewRatio = 0.5625;
                    }
                } else if (confirmStyle) {
                    //视图是竖向或方形，配置的样式是横图，按默认横向比例显示
                    advancedViewRatio = DEFAULT_RATIO;
                }


                int nowContainW = bannerContainer.getWidth();
                int nowContainH = bannerContainer.getHeight();
                int needHeight = (int) ((float) nowContainW / advancedViewRatio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Only the height is written; the container's width param is left untouched.
                if (needHeight != nowContainH) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    bannerContainer.getLayoutParams().height = needHeight;
                    bannerContainer.requestLayout();
                }
            }
        });


    }

    /**
     * Makes sure at most one layout-change listener is registered per instance while the container
     * has no width yet.
     */
    private boolean mHasCallPreDraw = false;

    /**
     * Lets only the first layout change trigger a rerun, even if several callbacks arrive.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    /**
     * Example with a 1080-wide container: defaultHeightVal is 607. Under HORIZONTAL, a 600x1000
     * bitmap (ratio 0.6) gets 607 and stays CENTER_CROP. A 1000x500 bitmap (ratio 2) gets 540 with
     * FIT_XY, which fills without distortion because the height follows its own ratio.
     */
    protected void tryAndShow(final Bitmap bitmap, final ImageView imageView) {
        StringDecoder.decode("");
        int theBitmapW = bitmap.getWidth();
        int theBitmapH = bitmap.getHeight();
        int bannerContainerW = bannerContainer.getWidth();
        if (bannerContainerW != 0) {
            int defaultHeightVal = (int) (bannerContainerW / DEFAULT_RATIO);
            double theBitmapRatio = (double) theBitmapW / (double) theBitmapH;
            int needHeightVal;
            if (mImageStyle == ImageStyle.HORIZONTAL && theBitmapRatio <= 0.8) {
                StringDecoder.decode("");
                needHeightVal = defaultHeightVal;
            } else {
                needHeightVal = (int) (bannerContainerW / theBitmapRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }
            LogBuilder.log("", "", "", "");
            // The height is always written, but requestLayout is issued only when it differs from
            // the 16:9 default.
            bannerContainer.getLayoutParams().height = needHeightVal;
            if (defaultHeightVal != needHeightVal) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        } else if (!mHasCallPreDraw) {
            StringDecoder.decode("");
            mHasCallPreDraw = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The listener is removed before the rerun, so the recursive call cannot
                    // register it again.
                    imageView.removeOnLayoutChangeListener(this);
                    if (mPreDrawTimes.getAndIncrement() == 0) {
                        tryAndShow(bitmap, imageView);
                    }
                }
            });
        }
        // Runs on every path, so the bitmap shows even while sizing is deferred.
        imageView.setImageBitmap(bitmap);
    }
}
