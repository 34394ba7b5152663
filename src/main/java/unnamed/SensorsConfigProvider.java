package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SensorsConfigProvider extends IProvider {

    String getServerUrl();

    String getMatchedServerUrl();

    String getProductName();
}
