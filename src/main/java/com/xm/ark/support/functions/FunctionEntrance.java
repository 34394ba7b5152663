/*
 * Builds H5 page addresses and opens each one through LaunchHelper.handleLaunchRequest with the
 * caller's Context. Each address joins decoded string pieces around one of two hosts from
 * NetSeverUtils: getBaseHost or getHost2. Several methods first read the product id and current
 * channel from the IModuleSceneAdService that ModuleService returns, and insert them after
 * getHost2. The agreement and policy methods use a configured URL from that service when one is
 * set. The promote methods hand an int id to the PromoteManager instance for the context instead
 * of building a URL. The class keeps no state, so the URL-building methods read the host again on
 * every call.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

/**
 * Entry points that open the SDK's H5 pages.
 */
public class FunctionEntrance {

    /**
     * The address is a decoded prefix, then the base host, then a decoded suffix, so a change to
     * getBaseHost changes where this page opens.
     */
    public static void launchScratchCard(Context context) {
        String scratchCardUrl = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, scratchCardUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same shape as launchScratchCard: the base host sits between a decoded prefix and a decoded
     * suffix.
     */
    public static void launchFruitMachine(Context context) {
        String fruitMachineUrl = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, fruitMachineUrl);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Uses getBaseHost, not getHost2, so this page follows the base host.
     */
    public static void launchNewIdiomActivity(Context context) {
        String idiomUrl = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, idiomUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The link comes back only through callback, because this method returns nothing.
     * PromoteManager is looked up per call through getInstance(context).
     */
    public static void getPromoteLink(Context context, int id, IPromoteCallback callback) {
        PromoteManager manager = PromoteManager.getInstance(context);
        manager.getLink(id, callback);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Passes the same int id to jumpLink that getPromoteLink passes to getLink, so both work on
     * one promote entry.
     */
    public static void launchPromoteLinkPage(Context context, int id) {
        PromoteManager manager = PromoteManager.getInstance(context);
        manager.jumpLink(id);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses getHost2 rather than getBaseHost, so this page follows the second host.
     */
    public static void launchWithDrawActivity(Context context) {
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads the product id and channel from the scene-ad service each time, so a channel change
     * shows up on the next launch.
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService moduleAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleAdService.getPrdId();
        String channel = moduleAdService.getCurChannel();
        // With host H, product id P and channel C, this gives H + piece + P + piece + C. Java
        // string concatenation writes a null P or C as the text "null".
        String sdkInitInfo = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        // Wraps the built string in a further decoded prefix and suffix before launching it.
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + sdkInitInfo + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Opens the agreement page; falls back to the built-in page when no URL is configured.
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService moduleAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleAdService.getPrdId();
        String channel = moduleAdService.getCurChannel();
        String ipc = moduleAdService.getAgreementPageUrl();
        String sdkInitInfo = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // built host/prdId/channel string. A non-empty configured URL replaces that whole string.
        String finalUrl = TextUtils.isEmpty(ipc) ? sdkInitInfo:ipc;
        // The chosen URL, configured or built, gets the same decoded prefix and suffix either way.
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + finalUrl + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Uses getHost2 and no product id or channel, unlike the service-based pages.
     */
    public static void launchCallPayPage(Context context) {
        String finalUrl = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, finalUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void launchMagicStore(Context context) {
        String magicStoreUrl = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, magicStoreUrl);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the same host + prdId + channel shape as relyThirdSDKPage, then wraps it in a prefix
     * and suffix.
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService moduleAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleAdService.getPrdId();
        String channel = moduleAdService.getCurChannel();
        String sdkInitInfo = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + sdkInitInfo + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Opens the privacy policy page; falls back to the built-in page when no URL is configured.
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService moduleAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleAdService.getPrdId();
        String channel = moduleAdService.getCurChannel();
        String url = moduleAdService.getPolicyPageUrl();
        String sdkInitInfo = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        // Same fallback rule as the agreement page, but it reads getPolicyPageUrl.
        String finalUrl = TextUtils.isEmpty(url)?sdkInitInfo:url;
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + finalUrl + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses getHost2 alone, between a decoded prefix and suffix.
     */
    public static void launchUserFeedBackActivity(Context context) {
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads prdId and channel again on each call, then uses the same layered wrapping as the other
     * service-based pages.
     */
    public static void launchUserDataList(Context context) {
        IModuleSceneAdService moduleAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleAdService.getPrdId();
        String channel = moduleAdService.getCurChannel();
        String sdkInitInfo = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channel;
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + sdkInitInfo + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchWheelActivity(Context context) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        // The base here is the host plus one decoded piece, with no product id or channel, before
        // the outer prefix and suffix.
        String finalUrl = NetSeverUtils.getHost2()+ StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, StringDecoder.decode("") + finalUrl + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses getBaseHost, like the scratch-card and magic-store pages.
     */
    public static void launchTreasureActivity(Context context) {
        String treasureUrl = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchHelper.handleLaunchRequest(context, treasureUrl);
        for (int i = 0; i < 10; i++) {
        }
    }
}
