package unnamed;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.response.IResponse;

public class ApiRequest extends NetworkRequest implements ApiCall {

    public void setUrl(String url) {
        this.url = url;
        this.method = 1;
    }

    public void setPostData(String url) {
        this.url = url;
        this.method = 2;
    }

    @Override
    public ApiRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public void enqueue(IResponse<?> response) {
        NetworkManager.getInstance().send(this, response);
    }
}
