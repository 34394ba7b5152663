/*
 * Obtains a device UUID from the risk-control engine and binds the current aid to the user,
 * remembering the last aid that was bound. fetchUuid calls RiskControlEngine.getUUID only when
 * SceneAdParams enables aid risk management, handing it an AidCallbackHandler that holds this
 * binder and the params. bindAid proceeds only when isNewAid approves the aid field. A successful
 * bind writes that aid to DeviceFlags preferences, and later isNewAid calls compare against the
 * stored value.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.RiskControlEngine;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.DeviceFlags;

final class UuidBinder {

    /**
     * Preference key under which the last successfully bound aid is written and read back.
     */
    private static final String aidKey = StringDecoder.decode("");
    private static final String uuidKey = StringDecoder.decode("");

    String uuid;
    String aid;
    int riskCode;

    void fetchUuid(final SceneAdParams sceneAdParams) {

        // Null params or disabled aid risk management end the call without contacting the engine.
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("")) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        // The engine answers through AidCallbackHandler; the returned int is used here only to
        // pick a log description.
        int result = RiskControlEngine.getUUID(
                new AidCallbackHandler(this, sceneAdParams)
        );

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (LogUtils.isLogEnable()) {

            String desc = StringDecoder.decode("");
            // Codes 0, 1, -1 and -2 each select their own description; any other code keeps the
            // default.
            if (result == 0) {
                desc = StringDecoder.decode("");
            } else if (result == 1) {
                desc = StringDecoder.decode("");
            } else if (result == -1) {
                desc = StringDecoder.decode("");
            } else if (result == -2) {
                desc = StringDecoder.decode("");
            }
            StringDecoder.decode("");
        }

        for (int i = 0; i < 10; i++) {

        }
    }

    void bindAid() {
        if (!isNewAid(aid)) {
            if (Build.BRAND.equals("")) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        StringDecoder.decode("");

        // Copied into a final local so the success callback stores exactly the aid that was sent,
        // even if the field changes before the response arrives.
        final String currentAid = aid;
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }


        // Asynchronous: the call returns before the server answers, and the outcome is handled
        // only in the two listeners.
        userService.bindUuidFormAid(currentAid,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Because the aid is stored only on success, the next isNewAid call with
                        // the same aid returns false and the aid is not bound again.
                        DeviceFlags.getPreferences(StringDecoder.decode(""))
                                .putString(aidKey, currentAid);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {

                        }
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    // Nothing is stored on failure, so the next bindAid with the same aid tries
                    // again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (error == null) {
                            StringDecoder.decode("");
                        } else {
                            error.getMessage();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
        );

        if (Build.BRAND.equals("")) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Returns true only when all checks pass: aid is non-empty, a user service exists,
     * getWxUserInfo is non-null, and aid differs from the stored value.
     */
    private boolean isNewAid(String aid) {

        if (TextUtils.isEmpty(aid)) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("")) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }

        IUserService userService = ModuleService.getService(IUserService.class);

        if (userService == null) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        if (userService.getWxUserInfo() == null) {

            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        // Null when nothing has been bound yet; TextUtils.equals then treats any non-empty aid as
        // new.
        String oAid = DeviceFlags.getPreferences(StringDecoder.decode(""))
                .getString(aidKey, null);
        // Example: stored A with aid A returns false; stored A with aid B falls through to true.
        if (TextUtils.equals(oAid, aid)) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }}
