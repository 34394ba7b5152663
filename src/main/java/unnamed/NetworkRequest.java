package unnamed;

import java.util.HashMap;

public class NetworkRequest {

    protected int method = 1;
    protected String url;
    protected final HashMap<String, Object> params = new HashMap<>();
    protected final HashMap<String, String> headers = new HashMap<>();

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
