package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载回调，按需覆写
 */
public abstract class ImageLoadListener extends SimpleImageLoadingListener implements ImageLoadCallback {
}
