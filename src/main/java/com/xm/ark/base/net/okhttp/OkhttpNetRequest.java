/*
 * Sends JSON requests through one shared OkHttp client and routes the asynchronous outcome back to
 * Volley-style listeners on the UI thread. request signs a header JSON, encrypts the wrapped body
 * and enqueues the call, then decrypts and parses the reply. Depending on the result, it posts a
 * SuccessResponseTask, FailureResponseTask, ErrorResponseTask or an inline lambda through
 * ThreadUtils.runInUIThread. printError and printSuccess are the logging helpers those tasks call
 * before notifying listeners.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求封装
 *
 */
public class OkhttpNetRequest {
    protected static final String TAG = StringDecoder.decode("");

    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client on the first call with a 30-second connect timeout, connection retry and
     * NetworkOkhttpListener events; later calls return the same instance.
     */
    public static OkHttpClient newOkHttpClient() {
        if (null == sOkHttpClient) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sOkHttpClient;
    }

    /**
     * The log text is assembled only when LogUtils reports logging enabled, from method, URL,
     * posted data (skipped when null) and the exception message; call and exception must be
     * non-null.
     */
    static void printError(@NonNull Call call, String headerStr, JSONObject dataObject, Exception exception) {
        if (LogUtils.isLogEnable()) {
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
            stringBuffer.append(StringDecoder.decode(""));
            Request request = call.request();
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(request.method());
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(request.url());
            stringBuffer.append(StringDecoder.decode(""));
            if (dataObject != null) {
                stringBuffer.append(dataObject.toString());
            }
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(exception.getMessage());
            stringBuffer.append(StringDecoder.decode(""));


        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
}

/**
 * Same layout as printError, but the reply object is appended in place of an error; a null reply
 * appends the text null.
 */
static void printSuccess(@NonNull Call call,String headerStr,JSONObject dataObject,JSONObject responseObject){
        if(LogUtils.isLogEnable()){
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        stringBuffer.append(StringDecoder.decode(""));
        Request request=call.request();
        stringBuffer.append(StringDecoder.decode(""));
        stringBuffer.append(request.method());
        stringBuffer.append(StringDecoder.decode(""));
        stringBuffer.append(request.url());
        stringBuffer.append(StringDecoder.decode(""));
        if(dataObject!=null){
        stringBuffer.append(dataObject.toString());
        }
        stringBuffer.append(StringDecoder.decode(""));
        stringBuffer.append(responseObject);
        stringBuffer.append(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {}
        }


/**
 * 请求接口  获取数据
 *
 * @param context
 * @param requestUrl   请求url
 * @param dataObject   数据
 * @param listener     成功回调
 * @param errorListener 失败回调
 */
public static void request(Context context,String requestUrl,JSONObject dataObject,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener){

        // The phead JSON from NetSeverUtils becomes the single request header value.
        JSONObject heads=NetSeverUtils.getPheadJson(context);
        try{
        // The timestamp goes in before computeSign so the signature covers it; a JSONException is
        // swallowed and the request still goes out with the fields added so far.
        heads.put(StringDecoder.decode(""),System.currentTimeMillis());
        String sign=EncodeUtils.computeSign(heads);
        heads.put(StringDecoder.decode(""),sign);
        }catch(JSONException e){
        }

final String headerStr=heads.toString();
        Headers.Builder builder=new Headers.Builder();
        // addUnsafeNonAscii keeps any non-ASCII characters of the JSON, which the plain add method
        // would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(""),headerStr);
final Request.Builder requestBuilder=new Request.Builder().url(requestUrl)
                .headers(builder.build());
        // Without data the builder stays a GET; with data the payload is wrapped under a key,
        // encrypted as one string and sent as a POST.
        if(dataObject!=null){
final JSONObject requestData=new JSONObject();
        try{

        requestData.put(StringDecoder.decode(""),dataObject);

        }catch(Exception e){
        e.printStackTrace();
        }
        requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")),EncodeUtils.encryptData(requestData.toString())));
        }

final Request request=requestBuilder.build();
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread, so each
        // listener call is posted to the UI thread.
        Call call=newOkHttpClient().newCall(request);
        call.enqueue(new Callback(){
@Override
public void onFailure(@NonNull final Call call,@NonNull final IOException e){
        // With no error listener, a network failure is dropped silently.
        if(errorListener!=null){
        ThreadUtils.runInUIThread(new FailureResponseTask(call,headerStr,dataObject,e,errorListener));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        }

@Override
public void onResponse(@NonNull final Call call,@NonNull okhttp3.Response response){
        try{

final ResponseBody body=response.body();
final JSONObject responseObject;
final VolleyError void_error;
        if(body!=null){

        // A decryption or JSON failure here throws into the catch block below and reaches the
        // listener as a ParseError.
        responseObject=new JSONObject(EncodeUtils.decryptData(body.string()));
// optInt gives 0 when the field is missing, so a reply without a code counts as success.
final int code=responseObject.optInt(StringDecoder.decode(""));
        if(code==0){
        if(listener!=null){
        ThreadUtils.runInUIThread(new SuccessResponseTask(call,headerStr,dataObject,responseObject,listener));
        }
        }else{
// A non-zero code, for example 1 with its message, becomes a QuavafenServerError holding 1 and
// that message, logged with printSuccess.
final String message=responseObject.optString(StringDecoder.decode(""));
        QuavafenServerError error=new QuavafenServerError();
        error.setErrorCode(code);
        error.setMessage(message);
final Response.ErrorListener error_listener=errorListener;
final QuavafenServerError server_error=error;

        if(error_listener!=null){
        ThreadUtils.runInUIThread(()->{
        printSuccess(call,headerStr,dataObject,responseObject);
        error_listener.onErrorResponse(server_error);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        });
        }
        }
        }else{

        // A missing body becomes a ParseError wrapping a NullPointerException, with that
        // exception's stack trace copied onto it.
        NullPointerException e=new NullPointerException(StringDecoder.decode(""));
        void_error=new ParseError(e);
                void_error.setStackTrace(e.getStackTrace());
        if(errorListener!=null){
        ThreadUtils.runInUIThread(new ErrorResponseTask(call,headerStr,dataObject,e,errorListener,void_error));
        }


        }
        }catch(Exception e){
        if(LogUtils.isLogEnable()){
        e.printStackTrace();
        }
// Any other exception is wrapped the same way and logged through printError on the UI thread
// before the listener sees it.
final VolleyError volleyError=new ParseError(e);
        volleyError.setStackTrace(e.getStackTrace());
final Response.ErrorListener listener=errorListener;
        if(listener!=null){
        ThreadUtils.runInUIThread(()->{
        printError(call,headerStr,dataObject,e);
        listener.onErrorResponse(volleyError);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        });

        }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        }

        }
