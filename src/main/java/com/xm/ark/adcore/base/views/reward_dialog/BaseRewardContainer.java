/*
 * Inflates a reward dialog layout chosen by the subclass and gives subclasses typed view lookups
 * into it. Subclasses fill the views from an AdModuleExcitationBean through bindData, and the
 * caller takes the inflated view from getContentView to attach it.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardContainer {
    private final View containerView;
    RewardDialogListener listener;

    public BaseRewardContainer(Context context, ViewGroup parent, RewardDialogListener listener) {
        this.listener = listener;
        // getLayoutId runs here, before subclass fields are assigned, so overrides must return a
        // constant. Passing false leaves attaching the view to the caller.
        containerView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);

    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean excitationBean);

    public <T extends ViewGroup> T getContentView() {
        return (T) containerView;
    }

    public <T extends View> T findView(@IdRes int id) {
        return containerView == null ? null : containerView.findViewById(id);
    }
}
