/*
 * Requests widget data from the server using the request builder inherited from BaseNetController.
 * getFunName overrides the base class hook with a decoded name. requestData builds the URL through
 * getUrl, sends an empty JSON object and hands the result to the caller's Volley listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // Method 0 is Volley's GET. Success and failure go straight to the caller's listeners.
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(0)
                    .build()
                    .request();
        } catch (Exception e) {
            // If building or sending throws, the error is only printed and neither listener is
            // called.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
