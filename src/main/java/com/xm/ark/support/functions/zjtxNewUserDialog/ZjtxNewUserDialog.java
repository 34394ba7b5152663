package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity shown as a new-user reward dialog. onCreate reads a ZjtxNewUserDialogBean from the
 * launching intent, first as a JSON string parsed with fastjson and otherwise as a Serializable
 * extra. It then fills the title and exchange texts and wires both buttons to onClick. A click on
 * either button reports a named event through reportClick and closes the activity. The back key is
 * swallowed, so the buttons are the only way out once the dialog is shown; finish removes the exit
 * animation.
 */
public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    /**
     * Intent extra key for the bean as a JSON string; onCreate checks it first.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as a Serializable object, read only when the JSON string extra
     * is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Set in onCreate from the intent; it stays null when neither extra is present, and in that
     * case the activity finishes right away.
     */
    private ZjtxNewUserDialogBean dialogBean;

    private ImageView closeButton, openButton;

    /**
     * Builds a four-entry map of the button name, the reward converted to a string (a reward of 50
     * becomes "50"), the source coin and the source title. It then sends the map through
     * EventReporter under one fixed event name, so every click report differs only in these
     * values.
     */
    private void reportClick(String name) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecoder.decode(""), name);
        paramMap.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        paramMap.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        paramMap.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        EventReporter.getInstance(this)
            .reportMap(StringDecoder.decode(""),
            paramMap);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing activity leaves with no transition animation
        // instead of the default one.
        overridePendingTransition(0, 0);
        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            reportClick(StringDecoder.decode(""));
        } else if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            reportClick(StringDecoder.decode(""));
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView exchangeText = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        // The string extra takes precedence: if both extras are present, the Serializable one is
        // ignored.
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            // fastjson maps the JSON keys onto the bean's setters by property name, so keys that
            // don't match a property are dropped.
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // Only a toast is shown here; dialogBean stays null and the null check below closes
            // the activity.
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // finish here does not return from onCreate, so the button listeners below are still
        // attached even when there is no bean.
        if (dialogBean == null) {
            finish();
            if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // The title view is looked up only when there is a bean to show, while the exchange
            // view was found earlier along with the buttons.
            TextView titleText = findViewById(R.id.sceneadAdSdk_redpack_title);
            titleText.setText(dialogBean.getRedpackTitle());
            exchangeText.setText(dialogBean.getExchange());
            for(int i = 0; i < 10; i++) {

            }
        }

        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the back button never closes the dialog; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        boolean ret = super.onKeyDown(keyCode, event);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

}
