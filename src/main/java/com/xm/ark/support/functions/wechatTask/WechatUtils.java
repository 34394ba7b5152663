/*
 * Two static helpers built on the WeChat Open SDK, both keyed by the app id from AdSdkManager.
 * launchMiniProgram opens a mini program directly. shareMiniProgram first loads a thumbnail, then
 * on a worker thread builds a mini program card and sends it to a chat. Both return without doing
 * anything when wxId is empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {
    /**
     * wxPublish picks the release build when true and the preview build when false.
     */
    public static void launchMiniProgram(Context context, String wxId, String wxCustom, boolean wxPublish) {
        // userName is required to find the mini program, so an empty or null id stops here.
        if (TextUtils.isEmpty(wxId)) {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkManager.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxId;

        // The path is set only when it is non-empty, so with no custom path the mini program opens
        // at its default page.
        if (!TextUtils.isEmpty(wxCustom)) {
            req.path = wxCustom;
        }

        req.miniprogramType = (wxPublish ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW);
        // The result of sendReq is not checked, so a missing or failed WeChat install goes
        // unreported.
        api.sendReq(req);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static void shareMiniProgram(Context context, String wxId, String wxCustom, String thumbUrl, String title, boolean wxPublish) {
        if (TextUtils.isEmpty(wxId)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }

        // The card is sent only from onLoadingComplete. If the thumbnail fails or is cancelled,
        // nothing is shared.
        ImageLoader.getInstance().loadImage(thumbUrl, ImageOptionUtils.getDefaultOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap thumb) {
                // The SDK work runs on the global worker thread rather than in the image loader's
                // callback.
                ThreadUtils.runInGlobalWorkThread(() -> {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkManager.getWxAppId());
                    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    // Fills the SDK's web page field with a fixed value.
                    miniProgram.webpageUrl = StringDecoder.decode("");
                    miniProgram.miniprogramType = (wxPublish ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW);
                    miniProgram.userName = wxId;
                    // Unlike launchMiniProgram, the path is set even when it is empty.
                    miniProgram.path = wxCustom;
                    WXMediaMessage msg = new WXMediaMessage(miniProgram);
                    msg.title = title;
                    // The loaded bitmap is passed as is; any size limit on thumbnails is left to
                    // the SDK.
                    msg.setThumbImage(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Empty transaction string, so responses to this request cannot be matched by
                    // transaction id.
                    req.transaction = "";
                    req.message = msg;
                    // WXSceneSession sends the card to a chat conversation rather than to moments
                    // or favourites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);


                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                });

                for (int i = 0; i < 10; ++i) {
                }
            }

        });

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
