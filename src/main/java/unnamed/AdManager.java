package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/**
 * 应用启动时由 AppBootstrap / LaunchFlow 调用的 SDK 接入方实现
 */
public interface AdManager {

    /**
     * 初始化广告 SDK：privacyAgreed 为 true 时只提前初始化公共模块，为 false 时完整初始化
     */
    void initSdk(Application application, boolean privacyAgreed);

    void initCrashReport(Application application);

    void initUmengDelayed(Application application, boolean privacyAgreed);

    void onPostInit(Application application);

    /**
     * 上报设备信息
     */
    void reportDevice(Context context);

    void reportResponse(IResponse<Object> response);

    void reportResponseAlt(IResponse<Object> response);

    void initAdRouter(Application application);

    void loadGroupInfo(Application application);

    void onEventTag(String event);

    /**
     * 请求审核状态（远程开关）
     */
    void requestReviewStatus(Context context, IResponse<Object> response);

    /**
     * 配置过期时重新拉取
     */
    void refreshIfStale();

    /**
     * 上报渠道归因结果
     */
    void uploadReport(Context context, boolean isFirstLaunch, String reportTag, boolean forceUpload, IResponse<Object> response);
}
