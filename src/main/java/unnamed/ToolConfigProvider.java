package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.router.service.IToolConfigService;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.MdidInfo;

@Route(path = "/toolconfig/config")
public class ToolConfigProvider implements IToolConfigService {
    @Override
    public void init(Context context) {

    }

    private BucketConfig config() {
        return AppContextHolder.getInstance().getParams();
    }

    @Override
    public String getPrdId() {
        return AppContextHolder.getInstance().getProductId();
    }

    /**
     * 0: the test server (debug builds), 1: the release server
     */
    @Override
    public int getNetMode() {
        return AppContextHolder.getInstance().isDebugMode() ? 0 : 1;
    }

    @Override
    public String getHostUrl() {
        return config().getServerUrl();
    }

    @Override
    public String getReleaseUrl() {
        return config().getServerUrl();
    }

    @Override
    public String getAppKey() {
        return AppContextHolder.getInstance().getAppKey();
    }

    @Override
    public String getAppSecret() {
        return config().getSecret();
    }

    @Override
    public String getDeviceId() {
        return AppContextHolder.getInstance().getDeviceId();
    }

    @Override
    public String getChannel() {
        return AppContextHolder.getInstance().getChannel();
    }

    @Override
    public String getDefaultChannel() {
        return config().getChannel();
    }

    @Override
    public String getSdkVersion() {
        return config().getVersion();
    }

    @Override
    public String getOaid() {
        MdidInfo info = AdSdkManager.getDeviceIdInfo();
        return info != null ? info.getOaid() : "";
    }

    @Override
    public String getDefaultNetValue() {
        return getHostUrl();
    }

    @Override
    public String getAlternateNetValue() {
        return getReleaseUrl();
    }
}
