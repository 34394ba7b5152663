package com.xm.ark.base;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 内页面的基类：提供加载中对话框
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog mLoadingDialog;

    private boolean mIsDestroy;

    /**
     * 页面是否已销毁
     */
    public boolean isDestory() {
        return mIsDestroy;
    }

    /**
     * 显示加载中对话框
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载中对话框
     */
    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        mIsDestroy = true;
        hideDialog();
        super.onDestroy();
    }
}
