/*
 * Sends a JSON request through a BaseNetController's request builder and hands the outcome to a
 * callback as a HandlerWrapper. The body comes from an optional filler callback. A successful
 * response is parsed by Gson into modelClass and marked successful. A QuavafenServerError becomes
 * an unsuccessful model that carries its code, and any other error becomes an empty wrapper.
 */
package com.xm.ark.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.HandlerWrapper;
import unnamed.PermissionCallback;

public class RequestUtil {
    /**
     * A null filler yields an empty object; if the filler throws, the exception is printed and
     * whatever it had already added is still sent.
     */
    private static JSONObject creatParameter(@Nullable PermissionCallback<JSONObject> filler) {

        JSONObject parameter = new JSONObject();
        if(filler==null){
            return parameter;
        }
        try {
            filler.accept(parameter);
        }catch (Exception e){
            e.printStackTrace();
        }
        return parameter;
    }

    public static <T> void post(Object object, String action, Class<T> modelClass, PermissionCallback<JSONObject> extraParameter, PermissionCallback<HandlerWrapper<T>> callback){

    }

    public static <T extends BaseModel>void request(BaseNetController baseNetController, Object object, int method, String action, Class<T> modelClass, @Nullable PermissionCallback<JSONObject> extraParameter, @NonNull PermissionCallback<HandlerWrapper<T>> callback){

        baseNetController.requestBuilder().Url(baseNetController.getUrl(action)).Json(creatParameter(extraParameter)).Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any failure here, such as JSON that does not fit modelClass, is caught below
                    // and reported as an empty wrapper.
                    T model = (T) new GsonBuilder().create().fromJson(response.toString(), modelClass);
                    model.setSuccess(true);
                    callback.accept(HandlerWrapper.of(modelClass.cast(model)));
                }catch (Exception e){
                    e.printStackTrace();
                    callback.accept(HandlerWrapper.empty());
                }
            }
        }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error instanceof QuavafenServerError){
                    try {
                        QuavafenServerError quavafenServerError = (QuavafenServerError) error;
                        // Needs an accessible no-argument constructor; if instantiation fails,
                        // control falls through to the empty wrapper.
                        T model = modelClass.newInstance();
                        model.setCode(quavafenServerError.getErrorCode());
                        model.setSuccess(false);
                        callback.accept(HandlerWrapper.of(modelClass.cast(model)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                callback.accept(HandlerWrapper.empty());
            }
        }).Method(method).build().request();
    }
}
