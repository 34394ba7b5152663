/*
 * Builds and sends a POST report to a server endpoint whose host depends on the scene-ad service's
 * network mode. getUrl passes the host from resolveHost, the function name from getFunName and a
 * path parameter to NetSeverUtils; postData fills a JSON body with a stop flag and the case type,
 * then hands it to SecurityNetRequest. Neither callback reads the response or the error, so
 * callers get no feedback on delivery.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlRequestController extends BaseNetController {

    /**
     * Protected, so instances come from subclasses or this package; the base class keeps the
     * context as mContext, which postData uses to build the request.
     */
    protected UrlRequestController(Context context) {
        super(context);
    }

    /**
     * Network mode 0 selects the first decoded host and any other mode the second; the mode is
     * read on every call, so a change applies from the next request.
     */
    private String resolveHost() {
        if (ModuleService.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return host;
        } else {
            String networkModeValue = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return networkModeValue;
        }
    }

    /**
     * Supplies the function-name segment that getUrl hands to NetSeverUtils along with the host
     * and parameter.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    @Override
    protected String getUrl(String urlParam) {
        String fullUrl = NetSeverUtils.getUrl(resolveHost(), getFunName(), urlParam);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fullUrl;
    }


    /**
     * Sends one report with no return value; stop equal to 1 selects one decoded flag value and
     * any other integer the other.
     */
    public void postData(String caseType, int stop) {
        JSONObject object = new JSONObject();
        try {
            String key = StringDecoder.decode("");
            String value = StringDecoder.decode(stop == 1 ? "" : "");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            object.put(key, value);
            object.put(StringDecoder.decode(""), caseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is rebuilt on each call, so it follows the current network mode.
        String url = getUrl(StringDecoder.decode(""));
        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(object)
                .Method(Request.Method.POST)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
