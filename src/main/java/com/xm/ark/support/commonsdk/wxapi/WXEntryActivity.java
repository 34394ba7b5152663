/*
 * Runs the WeChat SDK callback for login and message requests, and completes login by chaining
 * HTTPS calls whose replies come back to a handler. onResp reacts to an auth response: on error it
 * reports the result at once, otherwise it starts a background request that posts message 1 to
 * MyHandler. Message 1 parses the token reply and may start a second request answered as message
 * 4, which fills in user info and reports the final result. The source value travels from the
 * static tempFrom into currentFrom and then, through message 11, into the handler's own from
 * field, which the later replies read.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String logTag = StringDecoder.decode("");

    private MyHandler handler;
    private IWXAPI wxApi;
    /**
     * Static hand-off slot: a nonzero value is moved into currentFrom on the next auth response
     * and then reset to 0.
     */
    public static int tempFrom;
    /**
     * Source of the current request; it keeps its last value when tempFrom is 0 and is cleared for
     * any response that is not an auth response.
     */
    private int currentFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API must exist before handleIntent, because onNewIntent calls it without a null
        // check.
        wxApi = WXAPIFactory.createWXAPI(this, AdSdkManager.getSceneParams().getWxAppId(), false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // handleIntent dispatches the launch intent to onReq or onResp on this object; a
            // failure is only printed, so the activity stays open.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(WXEntryActivity.this, intent);
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this newest intent rather than the launch one.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type reaches finish() at the end, so this activity never stays on screen
        // after a request.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                // Brings the host app forward by its own package name before closing.
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMsg = showReq.message;
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

                StringBuffer msg = new StringBuffer();
                msg.append(StringDecoder.decode("")).append(wxMsg.description).append("\n");
                msg.append(StringDecoder.decode("")).append(obj.extInfo).append("\n");
                msg.append(StringDecoder.decode("")).append(obj.filePath);
        }
        finish();
    }


    /**
     * * 当操作结束（无论成功或失败）会回调此方法
     *
     * @param resp 返回值
     */
    @Override
    public void onResp(BaseResp resp) {
        // Each listed error code picks its own decoded text, and any other code falls to the
        // default; the text is used only on the error path below.
        final String errStr;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errStr = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_OK:
                errStr = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                errStr = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errStr = StringDecoder.decode("");
                break;
            default:
                errStr = StringDecoder.decode("");
                break;
        }
        //登录回调
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            //获取微信传回的code
            final String code = response.code;
            // Consumes the static value once, so a second callback without a new tempFrom reuses
            // the previous currentFrom.
            if(tempFrom !=0){
                currentFrom = tempFrom;
            }
            tempFrom = 0 ;
            // A missing code or any nonzero errCode counts as failure, even when the other one
            // looks valid.
            if (TextUtils.isEmpty(code) || resp.errCode !=0) {
                //传递错误信息
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(resp.errCode);
                loginResult.setErrMsg(errStr);
                // Posts message 11 so the handler records the source value before reporting.
                int from = sendFromMessage();
                IWeChatService service = ModuleService.getService(IWeChatService.class);
                service.notifyResult(from, loginResult);
            } else {
                //通过code获取access_token,然后通过access_token进行接下来的操作
                String url = StringDecoder.decode("");
                // Fills the decoded URL template in order with app id, secret and the returned
                // code.
                url = String.format(url, AdSdkManager.getSceneParams().getWxAppId(), AdSdkManager.getSceneParams().getWxSecret(), code);
                // Reply arrives on MyHandler as message 1 (the third argument becomes the reply's
                // what).
                sendWxAPI(handler, url, 1);
            }
        } else {
            currentFrom = 0;
        }
        // Runs for both branches and for non-auth responses, so the raw response is always
        // forwarded before the activity finishes.
        int from = sendFromMessage();
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        service.notifyOnResp(from, resp);
        finish();
    }


    /**
     * Static with a weak reference so queued replies do not keep a finished activity alive; the
     * activity is read only for logging.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        /**
         * Source value set by message 11 and read by messages 1 and 4.
         */
        private int from;
        /**
         * Built by message 1 and completed by message 4, so message 4 depends on an earlier
         * message 1 on this handler.
         */
        private WxLoginResult loginResult;

        public MyHandler(WXEntryActivity activity) {
            this.activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        /**
         * Dispatches on what: 1 handles the token reply, 4 the user-info reply, 11 stores the
         * source value; other values are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            WXEntryActivity wxEntryActivity;
            Bundle data = msg.getData();
            String resultStr;
            switch (msgId) {
                case 1:
                    //获取accessToken并且请求用户信息
                    wxEntryActivity = activityRef.get();
                    if (wxEntryActivity != null) {
                        // Builds one log line per bundle entry when the activity is still alive.
                        for (String key : data.keySet()) {
                            LogBuilder.create("").append(StringDecoder.decode(""))
                                    .append(key).append(StringDecoder.decode("")).append(data.get(key)).toString();
                        }
                    }
                    try {
                        // A failed request posts an empty message, so this reads the default "",
                        // which JSONObject rejects; the catch then reports a null result.
                        JSONObject jsonObject = new JSONObject(data.getString(StringDecoder.decode(""), ""));
                        // A reply without an error field is taken as success (0), and a missing
                        // expiry defaults to 7200.
                        int errcode = jsonObject.optInt(StringDecoder.decode(""), 0);
                        String errmsg = jsonObject.optString(StringDecoder.decode(""));
                        String openid = jsonObject.optString(StringDecoder.decode("")); //用户的 openID
                        String access_token = jsonObject.optString(StringDecoder.decode(""));
                        String refreash_token = jsonObject.optString(StringDecoder.decode(""));
                        String scope = jsonObject.optString(StringDecoder.decode(""));
                        String unionid = jsonObject.optString(StringDecoder.decode("")); //用户的统一id
                        int expires_in = jsonObject.optInt(StringDecoder.decode(""), 7200);
                        //拼接请求用户信息的url
                        String gengerAdress = String.format(StringDecoder.decode(""), access_token, openid);
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(errcode);
                        loginResult.setErrMsg(errmsg);
                        loginResult.setOpenId(openid);
                        loginResult.setAccessToken(access_token);
                        loginResult.setRefreshToken(refreash_token);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expires_in);
                        loginResult.setUnionId(unionid);
                        // Only a zero error code starts the user-info request, answered as message
                        // 4; otherwise the token fields parsed so far are reported as they are.
                        if (errcode == 0) {
                            sendWxAPI(this, gengerAdress, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(from), loginResult);
                        }
                    } catch (JSONException e) {
                        // 请求失败或返回数据无法解析时回调登录失败
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(from), null);
                    }
                    break;

                case 4:
                    //从微信用户信息接口获取回来的数据
                    try {
                        // Returns null when the request failed and posted an empty message, so the
                        // parse is skipped and the login result without user info is still
                        // reported.
                        resultStr = data.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(resultStr)) {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // getString throws when a field is missing, which skips the rest of
                            // the user info; only sex uses optInt and falls back to 0.
                            String heandimgurl = jsonObject.getString(StringDecoder.decode("")); //用户头像
                            String nickname = jsonObject.getString(StringDecoder.decode("")); //用户的昵称
                            // Re-decodes the nickname: it takes its bytes in the first charset
                            // that round-trips and decodes them with the decoded target charset.
                            String encodeName = detectCharset(nickname);
                            nickname = new String(nickname.getBytes(encodeName), StringDecoder.decode(""));

                            int sex = jsonObject.optInt(StringDecoder.decode(""));  //用户的性别
                            String province = jsonObject.getString(StringDecoder.decode(""));//用户所在省份
                            // The city value gets a decoded prefix before it is stored.
                            String city = StringDecoder.decode("") + jsonObject.getString(StringDecoder.decode(""));//用户所在城市
                            String country = jsonObject.getString(StringDecoder.decode(""));//用户所在国家
                            String language = jsonObject.getString(StringDecoder.decode(""));//用户的语言
                            WxLoginResult.UserInfo user = new WxLoginResult.UserInfo();
                            user.setCity(city);
                            user.setCountry(country);
                            user.setNickName(nickname);
                            user.setProvince(province);
                            user.setSex(sex);
                            user.setIconUrl(heandimgurl);
                            user.setLanguage(language);
                            loginResult.setUserInfo(user);
                        }
                    } catch (JSONException e) {
                        // 用户信息解析失败时仍回调登录结果
                    } catch (UnsupportedEncodingException e) {
                        // 昵称编码转换失败时仍回调登录结果
                    } finally {
                        // Runs after success and after either caught exception, so each message 4
                        // ends in exactly one notifyResult call.
                        int from = WeChatService.toFrom(this.from);
                        IWeChatService service = ModuleService.getService(IWeChatService.class);
                        service.notifyResult(from, loginResult);
                    }
                    break;
                // Posted by sendFromMessage; if the key cannot be read, the earlier from value
                // stays.
                case 11: {
                    try {
                        from = data.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                        // 读取来源失败时保留原值
                    }
                    break;
                }
            }
        }

        /**
         * Tries the candidates in order and returns the first whose encode-then-decode gives back
         * the same string; it returns an empty name when none do.
         */
        private static String detectCharset(String str) {
            String charset = "";
            String[] CHARSET_NAME_LIST = {
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };
            for (String charsetName : CHARSET_NAME_LIST) {
                try {
                    // A charset that the platform does not support throws here, is skipped, and
                    // the next one is tried.
                    if (str.equals(new String(str.getBytes(charsetName), charsetName))) {
                        charset = charsetName;
                        break;
                    }
                } catch (Exception exception) {
                    // 该编码不可用，继续尝试下一个
                }
            }

            return charset;
        }
    }

    /**
     * Starts a new thread per call; the result always comes back through the given handler, with
     * the third argument as the message what.
     */
    public static void sendWxAPI(Handler handler, String mGenerUrl, int from) {
        HttpsThread httpsThread = new HttpsThread(handler, mGenerUrl, from);
        httpsThread.start();
    }

    /**
     * 向服务器发送请求，返回一个json
     */
    static class HttpsThread extends Thread {
        /**
         * Request type doubles as the what of every reply, so type 1 answers arrive as message 1,
         * type 4 as message 4 and so on.
         */
        private String url;
        private Handler handler;
        private int requestType;
        public HttpsThread(Handler handler, String url, int requestType) {
            this.handler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        /**
         * Every path posts one message: a filled one on success, an empty one with the same what
         * on a non-200 status or any exception.
         */
        @Override
        public void run() {
            HttpsURLConnection con;
            try {
                // Type 5 downloads raw bytes over plain HttpURLConnection instead of reading text
                // lines.
                if(5 == requestType){
                    byte[] rawBytes = downloadBytes(url);
                    Message msg = Message.obtain();
                    msg.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), rawBytes);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }else{
                    URL u = new URL(url);
                    con = (HttpsURLConnection) u.openConnection();
                    con.setAllowUserInteraction(false);
                    con.setInstanceFollowRedirects(true);
                    con.setRequestMethod(StringDecoder.decode(""));
                    con.connect();
                    // Only exactly 200 is read; a redirect that is not followed or any other
                    // status gives the empty message.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = con.getInputStream();
                        // Decodes the body with the decoded charset; the 8-character buffer size
                        // only affects read chunking.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                            // readLine removes line breaks, so each line gets a trailing newline;
                            // a two-line body becomes "a\nb\n".
                            sb.append("\n");

                        }
                        is.close();
                        String json = sb.toString();
                        Message msg = Message.obtain();
                        msg.what = requestType;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), json);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        // Posts no data, so the handler's bundle lookups find nothing.
                        handler.sendEmptyMessage(requestType);
                    }
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(requestType);
            }
        }

        /**
         * Returns the whole body as bytes, or null for any status of 300 or above.
         */
        private static byte[] downloadBytes(String url) throws Exception {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            int responseCode = con.getResponseCode();
            if (responseCode >= 300) {
                con.disconnect();
                return null;
            }

            InputStream is = con.getInputStream();
            byte[] bytes = new byte[1024];
            int readSize;
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte body takes three
            // writes of 1024, 1024 and 452.
            while ((readSize = is.read(bytes)) != -1) {
                bytesOut.write(bytes, 0, readSize);
            }
            byte[] rawBytes = bytesOut.toByteArray();

            bytesOut.close();
            is.close();

            con.disconnect();

            return rawBytes;
        }
    }


    /**
     * Converts currentFrom through WeChatService.toFrom, hands the result to the handler as
     * message 11 so later replies report the same source, and returns it for the immediate notify
     * call.
     */
    private int sendFromMessage() {
        //发送消息
        int from = WeChatService.toFrom(currentFrom);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), from);
        msg.setData(bundle);
        handler.sendMessage(msg);
        return from;
    }



}
