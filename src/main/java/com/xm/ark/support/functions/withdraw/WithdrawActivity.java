package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现页：提交提现，显示可提现金额、剩余金币与结果
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TextView moneyText;
    private TextView coinText;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_activity_withdraw);
        moneyText = findViewById(R.id.withdraw_money);
        coinText = findViewById(R.id.withdraw_remainder_coin);
        messageText = findViewById(R.id.withdraw_msg);
        findViewById(R.id.withdraw_close).setOnClickListener(this);
        findViewById(R.id.withdraw_btn).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.withdraw_close) {
            finish();
        } else if (v.getId() == R.id.withdraw_btn) {
            WithdrawController.getIns(this).withdraw();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                showDialog();
                break;
            case 2:
                hideDialog();
                WithdrawBean bean = (WithdrawBean) event.getData();
                if (bean != null) {
                    moneyText.setText(String.valueOf(bean.getExtractableMoney()));
                    coinText.setText(String.valueOf(bean.getRemainderCoin()));
                    messageText.setText(bean.getMsg());
                }
                break;
            case 3:
                hideDialog();
                break;
        }
    }
}
