package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 带下载类应用信息(版本、开发者、隐私协议、权限)的信息流广告样式
 */
public class NativeAdStyle29 extends DefaultNativeAdRender {

    private String adAppVersionName;
    private String adAppAuthorName;
    private String adAppPrivacyAgreement;
    private String adAppPermissions;

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setAdAppVersionName(String adAppVersionName) {
        this.adAppVersionName = adAppVersionName;
        showAppInfo();
    }

    public void setAdAppAuthorName(String adAppAuthorName) {
        this.adAppAuthorName = adAppAuthorName;
        showAppInfo();
    }

    public void setAdAppPrivacyAgreement(String adAppPrivacyAgreement) {
        this.adAppPrivacyAgreement = adAppPrivacyAgreement;
        showAppInfo();
    }

    public void setAdAppPermissions(String adAppPermissions) {
        this.adAppPermissions = adAppPermissions;
        showAppInfo();
    }

    private void showAppInfo() {
        TextView appInfoTV = mAdContainer.findViewById(R.id.ark_native_ad_app_info);
        StringBuilder builder = new StringBuilder();
        for (String info : new String[]{adAppVersionName, adAppAuthorName, adAppPrivacyAgreement, adAppPermissions}) {
            if (!TextUtils.isEmpty(info)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(info);
            }
        }
        appInfoTV.setText(builder);
        Linkify.addLinks(appInfoTV, Linkify.WEB_URLS);
        appInfoTV.setVisibility(builder.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
