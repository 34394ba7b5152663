/*
 * Sends the promotion-link request for PromoteManager. getPromoteLink resolves the URL from
 * promotePath through getUrl and builds a JSON body with the scene-ad service's product id and the
 * promote id. It issues the request with method code 1, passing the Volley listeners straight
 * through.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {


    String promotePath = StringDecoder.decode("");


    protected PromoteNetController(Context Context) {
        super(Context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    protected void getPromoteLink(int promoteId, Response.Listener<JSONObject> callBack, Response.ErrorListener errorListener) {
        String url = getUrl(promotePath);
        try {
            JSONObject jsonObj = new JSONObject();
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            jsonObj.put(StringDecoder.decode(""), service.getPrdId());
            jsonObj.put(StringDecoder.decode(""), promoteId);
            requestBuilder().Url(url).Json(jsonObj)
                    .Success(callBack).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            // If building the body throws, the error is only logged and neither listener runs, so
            // the caller's callback never fires.
            e.printStackTrace();
        }
    }


}
