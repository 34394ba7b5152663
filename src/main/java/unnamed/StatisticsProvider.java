package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextHolder;

@Route(path = "/toolstatistics/statistics")
public class StatisticsProvider implements SensorsConfigProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getServerUrl() {
        return AppContextHolder.getInstance().getParams().getServerUrl();
    }

    @Override
    public String getMatchedServerUrl() {
        return getServerUrl();
    }

    @Override
    public String getProductName() {
        return AppContextHolder.getInstance().getParams().getAppName();
    }
}
