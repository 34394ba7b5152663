/*
 * A lazily created singleton that forwards analytics payloads to one
 * SensorsDataUploadNetController, built from the ad SDK's Application. Each of the three report
 * methods hands its data to a matching upload method: plain wrapped JSON, an action with an
 * encrypted value, or JSON beside a boolean flag. The response and error listeners passed along
 * never read the response or the error, so callers learn nothing about delivery.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkManager;

import org.json.JSONObject;

class SensorsDataReporter {

    /**
     * It is volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile SensorsDataReporter instance;

    /**
     * The unsynchronized check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static SensorsDataReporter getInstance() {
        if (instance == null) {
            synchronized (SensorsDataReporter.class) {
                if (instance == null) {
                    instance = new SensorsDataReporter();
                }
            }
        }

        SensorsDataReporter result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private SensorsDataUploadNetController netController;

    private SensorsDataReporter() {
        // The controller is created once, with whatever AdSdkManager.getApplication returns at the
        // first getInstance call, and it is reused for every report.
        netController = new SensorsDataUploadNetController(AdSdkManager.getApplication());
    }

    /**
     * Sends jsonObject wrapped under a single key in a new envelope; success and failure are both
     * dropped here.
     */
    public void reportJson(JSONObject jsonObject) {
        netController.uploadJson(jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the action name with value, which the controller AES-encrypts; a null value sends only
     * the action.
     */
    public void reportEvent(String action, JSONObject value) {
        netController.uploadEncrypted(action, value, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                for (int i = 0; i < 10; i++) {}
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Sends value in an envelope next to a true flag.
     */
    public void reportFlagged(JSONObject value) {
        netController.uploadFlagged(value, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
