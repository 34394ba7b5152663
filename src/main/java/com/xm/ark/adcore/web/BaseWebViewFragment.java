package com.xm.ark.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 网页 Fragment 的基类：可下拉刷新的网页，加上加载中和出错页面；子类给出 {@link #url}
 */
public abstract class BaseWebViewFragment extends Fragment {

    final String logTag = getClass().getSimpleName();

    protected String url;
    protected ObservableWebView webView;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    protected Handler handler;
    protected Runnable timeoutRunnable;

    boolean refreshing;
    boolean networkError;
    boolean loadError;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pullToRefreshWebView = new CommonPullToRefreshWebView(inflater.getContext());
        root.addView(pullToRefreshWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = new CommonErrorView(inflater.getContext());
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingPage = new CommonPageLoading(inflater.getContext());
        root.addView(loadingPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentChromeClient(this));
        pullToRefreshWebView.setOnRefreshListener(new FragmentRefreshListener(this));
        errorView.setRefrshBtClickListner(v -> reload());
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new FragmentRefreshRunnable(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
    }

    /**
     * 重新加载网页，30 秒还没加载完就显示出错页面
     */
    public void reload() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadError = false;
        networkError = false;
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingPage);
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 30 * 1000);
        webView.loadUrl(url);
    }

    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    public void showErrorView() {
        ViewUtils.show(errorView);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        super.onDestroyView();
    }
}
