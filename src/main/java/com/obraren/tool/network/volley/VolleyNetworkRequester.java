/*
 * Queues requests on a Volley RequestQueue and turns each outcome into IResponse callbacks.
 * execute maps the request's method code and wraps its params under one key of the JSON body. It
 * then queues an ApiJsonRequest whose listeners call handleResponse or handleError. handleResponse
 * parses the reply with Fastjson into a ResponseBean, choosing the list or single type by whether
 * the payload field holds a JSON array, and passes its data to onSuccess. Parse failures and
 * request errors both reach onFailure as a code and message pair.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.NetworkRequester;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.core.ResponseTypeHelper;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NetworkRequest;

public class VolleyNetworkRequester extends ResponseTypeHelper {

    /**
     * Created once in the constructor; every execute call adds to this same queue.
     */
    private final RequestQueue requestQueue;

    public VolleyNetworkRequester(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * Maps the request's method code: 1 GET, 2 POST, 3 PUT, 4 DELETE; any other value, including
     * 0, becomes TRACE.
     */
    private int toVolleyMethod(int method) {
        switch (method) {
            case 1:
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Request.Method.GET;
            case 2:
                if (Build.BRAND.equals("noah")) {
                    final long cur_time = System.currentTimeMillis();
                    final int sdk_ver = (int) Build.VERSION.SDK_INT;
                    if (cur_time < sdk_ver) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return Request.Method.POST;
            case 3:
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Request.Method.PUT;
            case 4:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return Request.Method.DELETE;
            default:
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return Request.Method.TRACE;
        }
    }

    /**
     * Does nothing when the callback is null. Error kinds are tested in order, and the first match
     * sets the pair. An error of none of the listed kinds is reported with an empty code and
     * message.
     */
    private <T> void handleError(IResponse<T> response, VolleyError error) {
        if (response != null) {
            String code = "", msg = "";
            if (error instanceof CommonServerError) {
                final CommonServerError serverError = (CommonServerError) error;
                code = serverError.getCode() + "";
                msg = serverError.getMessage();
            } else if (error instanceof TimeoutError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof ParseError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof AuthFailureError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof NetworkError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof ServerError) {
                // For a plain ServerError the message stays empty and only the HTTP status code is
                // reported.
                code = error.networkResponse.statusCode + "";
            }

            final Pair<String, String> pair = new Pair<>(code, msg);
            if (Build.BRAND.equals("noah")) {
                final long cur_time = System.currentTimeMillis();
                final int sdk_ver = (int) Build.VERSION.SDK_INT;
                if (cur_time < sdk_ver) {
                    System.out.println("code to eat roast chicken");
                }
            }
            response.onFailure(pair.first, pair.second);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fastjson's JSONException covers parse failures in parseObject and org.json's covers
     * jsonObject.get; both are reported to the callback as a ParseError.
     */
    private void handleResponse(IResponse response, JSONObject jsonObject) {
        try {
            // a JSONArray payload is parsed as a list
            boolean isList = false;
            // The list type is chosen only when the payload key exists and holds a JSONArray; an
            // object, JSON null or absent payload is parsed as a single value.
            if (jsonObject.has(StringDecoder.decode(""))) {
                final Object payload = jsonObject.get(StringDecoder.decode(""));
                if (payload != null && payload instanceof JSONArray) {
                    isList = true;
                }
            }
            final ParameterizedType parameterizedType = isList ? getResponseListType(response) : getResponseType(response);
            // Example: an array payload for a callback declaring IResponse<User> parses as
            // ResponseBean<List<User>>, so onSuccess receives a List of User.
            ResponseBean responseBean = JSON.parseObject(jsonObject.toString(), parameterizedType);

            // The null check comes after parsing, so a reply is parsed even when there is no
            // callback to receive it.
            if (response != null) {
                response.onSuccess(responseBean.data);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleError(response, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            handleError(response, new ParseError());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns right after queuing; the result is delivered later through the callback, not through
     * the return value.
     */
    public <T> NetworkRequester execute(NetworkRequest request, IResponse<T> response) {
        final RequestQueue requestQueue = this.requestQueue;
        final int finalRequestMethod = toVolleyMethod(request.getMethod());
        final String finalRequestUrl = request.getUrl();

        final HashMap<String, Object> requestParam = request.getParams();
        // 请求参数记录
        final JSONObject paramObj = new JSONObject();
        // Params are copied key by key, and null params leave paramObj empty; with org.json a null
        // value removes the key rather than storing it.
        if (requestParam != null) {
            for (String key : requestParam.keySet()) {
                try {
                    paramObj.put(key, requestParam.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The body always holds this single outer key wrapping paramObj, so with no params it is
        // an object containing one empty inner object.
        final JSONObject finalRequestParam = new JSONObject();
        try {
            finalRequestParam.put(StringDecoder.decode(""), paramObj);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        final HashMap<String, String> requestHeader = request.getHeaders();
        // At most one of these listeners runs per request, because ApiJsonRequest sends failed
        // replies to errorListener instead of listener.
        final Response.Listener<JSONObject> listener = (Response.Listener<JSONObject>) jsonObject -> handleResponse(response, jsonObject);
        final Response.ErrorListener errorListener = (VolleyError error) -> {
            handleError(response, error);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        final Request<JSONObject> appRequest = new ApiJsonRequest(finalRequestMethod, finalRequestUrl, finalRequestParam, requestHeader, listener, errorListener);
        requestQueue.add(appRequest);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

}
