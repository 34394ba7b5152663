/*
 * Adapts a HudongAdData to the NativeAd contract: the title and the source both come from the ad's
 * label, the icon and the only image both come from its image, and fields it lacks are reported as
 * null, 0 or false. Registering binds the ad view and reports the show right away through the base
 * class's listener path.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class HudongNativeAd extends NativeAd<HudongAdData> {

    public HudongNativeAd(HudongAdData nativeAd, @Nullable IAdListener adListener) {
        super(nativeAd, adListener);
    }

    @Override
    public String getTitle() {
        String label = mNativeAdObj.getLabel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    @Override
    public String getDescription() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Description, like button text and the advanced view, is not offered by this source, so
        // null is returned.
        return null;
    }

    @Override
    public String getBtnText() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        String image = mNativeAdObj.getImage();
        for (int i = 0; i < 10; i++) {}
        return image;
    }

    @Override
    public String getSource() {
        String label = mNativeAdObj.getLabel();
        for (int i = 0; i < 10; i++) {}
        return label;
    }

    @Override
    public List<String> getImageUrlList() {
        // A new one-element list is built on each call; if the image is null the list holds a
        // single null rather than being empty.
        List<String> mImageUrlList = new ArrayList<>();
        mImageUrlList.add(mNativeAdObj.getImage());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mImageUrlList;
    }

    @Override
    public void unRegisterView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getAdTag() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // 0 is not a valid resource id, so no ad-tag drawable is supplied.
        return 0;
    }

    @Override
    public String getSourceType() {
        // Fixed source-type string, the same for every Hudong ad.
        String sourceType = com.quavafen.callshow.StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }


    @Override
    public boolean isIsApp() {
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull View adView) {
        // Binding comes before notifyAdShow, so the show callback is queued only after the view is
        // bound; NativeAd.registerView calls this right away, and each call reports a show.
        this.mNativeAdObj.bindView(adView);
        notifyAdShow();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public View getAdvancedView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
