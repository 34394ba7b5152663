package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/toolwebview/provider/webviewService")
public class WebViewServiceProvider implements IProvider {
    @Override
    public void init(Context context) {

    }
}
