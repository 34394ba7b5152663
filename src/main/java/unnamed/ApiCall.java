package unnamed;

import com.obraren.tool.network.response.IResponse;

public interface ApiCall {

    ApiCall addParam(String key, Object value);

    void enqueue(IResponse<?> response);
}
