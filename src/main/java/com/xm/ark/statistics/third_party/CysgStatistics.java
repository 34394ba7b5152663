/*
 * Sends one statistics event as a JSON POST through the shared Volley queue. execUpload builds an
 * inner object from the service's request header, an identity string, the event value and the
 * event key. It wraps that object in an outer body with two fields set to zero and queues the
 * request to the address that getUrl picks from the service's test flag.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {
    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String eventKey, JSONObject eventValue) {
        IModuleSceneAdService service = getService();
        try {
            JSONObject body = new JSONObject();

            JSONObject fieldCommon = new JSONObject();
            JSONObject header = service.getRequestHeader();
            fieldCommon.put(StringDecoder.decode(""), header);
            // The identity string is the product id and the Android ID joined by a decoded
            // separator.
            fieldCommon.put(StringDecoder.decode(""), service.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));

            // This writes into the caller's eventValue object, so the caller will see the added
            // fields after the call.
            eventValue.put(StringDecoder.decode(""), true);
            if (header != null) {
                eventValue.put(StringDecoder.decode(""), header.optString(StringDecoder.decode("")));
            }
            fieldCommon.put(StringDecoder.decode(""), eventValue);
            fieldCommon.put(StringDecoder.decode(""), eventKey);
            body.put(StringDecoder.decode(""), fieldCommon);
            body.put(StringDecoder.decode(""), 0);
            body.put(StringDecoder.decode(""), 0);

            RequestQueue queue = NetWorker.getRequestQueue(context);

            JsonObjectRequest objectRequest = new JsonObjectRequest(
                    Request.Method.POST, getUrl(), body, null, null);
            queue.add(objectRequest);
        } catch (Exception e) {
        }
    }

    public String getUrl() {
        // The test flag is read on every upload, so a change to the service's mode takes effect on
        // the next event.
        if (getService().isTest()) {
            return TEST_URL;
        } else {
            return OFFICIAL_URL;
        }
    }
}
