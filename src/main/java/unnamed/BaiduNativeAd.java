/*
 * Adapts a Baidu NativeResponse to the core NativeAd model. The text, icon, logo and image getters
 * read straight from the wrapped response held in mNativeAdObj. Registration enters through the
 * single-view doRegister, which may forward to the list overload. That overload binds the views
 * with registerViewForInteraction, and the SDK's callbacks then record impressions and report
 * exposure and clicks through notifyAdShow and notifyAdClick. Image URLs are built once and cached
 * in mImageUrlList.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    public BaiduNativeAd(NativeResponse data, IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        boolean hasAnnotation = false;
        // getDeclaredMethod searches only NativeAd itself, not its superclasses, for a method with
        // the decoded name taking a ViewGroup and a List. The result only decides whether this
        // overload forwards.
        try {
            NativeAd.class
                    .getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasAnnotation = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When that lookup throws NoSuchMethodException, the single click view is wrapped in a
        // one-element list and passed to the list overload below. When the lookup succeeds,
        // nothing is registered here.
        if (!hasAnnotation) {
            StringDecoder.decode("");
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(adContainer, clickViewList);
        }
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getAdTag() {
        // Returns a local resource id for the Baidu logo drawable, while getAdTagUrl gives the
        // logo as a URL from the response.
        int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return baiduLogoUrl;
    }

    @Override
    public View getAdvancedView() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        // No custom view is supplied; callers receive null.
        return null;
    }

    @Override
    public String getBtnText() {
        int adDetail;
        // App-download ads show the download label and all others show the detail label, both
        // loaded from the application's resources rather than from the response.
        if (isIsApp()) {
            adDetail = R.string.baidu_ad_btn_ad_download;
        } else {
            adDetail = R.string.baidu_ad_btn_ad_detail;
        }

        String btnText =
                AdSdkManager.getApplication().getResources().getString(adDetail);
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and reused afterwards, even if it came out empty.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            // A single image URL wins over the multi-picture list. With imageUrl a.jpg and
            // multi-pics b.jpg and c.jpg, the result is just a.jpg. With no single URL it is b.jpg
            // and c.jpg, and with neither it stays an empty list.
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null
                    && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> mImageUrlList = this.mImageUrlList;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        // A fixed decoded constant rather than a value read from the response.
        String sourceType = StringDecoder.decode("");
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {
        boolean isApp;
        // An action type of 2 marks the ad as an app download, which also selects the button label
        // in getBtnText.
        isApp = mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is registered without a response or at least one click view.
        if (mNativeAdObj != null) {
            if (clickViews != null && clickViews.size() > 0) {
                if (container == null) {
                    // 未传容器时，取第一个点击视图本身或其父视图作为容器
                    View firstView = clickViews.get(0);
                    if (firstView instanceof ViewGroup) {
                        container = (ViewGroup) firstView;
                    } else {
                        if (firstView.getParent() != null) {
                            container = (ViewGroup) firstView.getParent();
                        } else {
                            container = null;
                        }
                    }
                }
                // The anonymous listener below can only capture an effectively final variable, so
                // the possibly reassigned container is copied here for recordImpression.
                final ViewGroup finalContainer = container;
                // The same click list fills both view-list arguments, and the listener below turns
                // SDK events into core notifications.
                mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews,
                        new NativeResponse.AdInteractionListener() {
                            @Override
                            public void onADExposed() {
                                StringDecoder.decode("");
                                // On exposure the impression is recorded against the resolved
                                // container, and then notifyAdShow informs the core.
                                mNativeAdObj.recordImpression(finalContainer);
                                notifyAdShow();
                                if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }

                            @Override
                            public void onADExposureFailed(int i) {
                                if (Math.floorDiv(12,10)<0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                StringDecoder.decode("");
                                // Each SDK click is forwarded as one notifyAdClick; union clicks,
                                // exposure failures and status changes are not forwarded.
                                notifyAdClick();
                                if (Math.floorDiv(12,10)<0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onAdUnionClick() {
                                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onADStatusChanged() {
                                for (int i = 0; i<10;i++){}
                            }
                        });
            }
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
