/*
 * Chrome client that drives a BaseWebViewFragment's views from page load progress. While progress
 * is below 100, it records a network error if the host activity reports no network. At 100, a
 * pending refresh takes precedence: that completion only clears the refreshing flag and leaves the
 * views as they are. Otherwise the fragment shows the web content, or the error view if the
 * network error flag is set, and the fragment's timeout callback is removed from its handler.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

import java.util.Objects;

/**
 * Chrome client for {@link BaseWebViewFragment}. It tracks progress and switches
 * the fragment between its content, loading and error views.
 */
class FragmentChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    FragmentChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String logTag = fragment.logTag;
        StringDecoder.decode("");
        if (newProgress >= 100) {
            // Returning here skips both the view changes and the timeout removal below, and leaves
            // networkError as it was for the next completion.
            if (fragment.refreshing) {
                fragment.refreshing = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (!fragment.networkError) {
                fragment.hideLoadingPage();
                // Each view is null-checked and its visibility is set only when it differs, so
                // missing views are skipped.
                if (fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.GONE) {
                    fragment.loadingPage.setVisibility(View.GONE);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() != View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }
                if (fragment.pullToRefreshWebView != null &&
                        fragment.pullToRefreshWebView.getVisibility() != View.VISIBLE) {
                    fragment.pullToRefreshWebView.setVisibility(View.VISIBLE);
                }
                Objects.requireNonNull(fragment);
            } else {
                // Error path: the loading page is made visible and the error view shown, while the
                // pull-to-refresh view becomes INVISIBLE rather than GONE.
                if (fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.VISIBLE) {
                    fragment.loadingPage.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.showErrorView();
                if (fragment.pullToRefreshWebView != null &&
                        fragment.pullToRefreshWebView.getVisibility() != View.INVISIBLE) {
                    fragment.pullToRefreshWebView.setVisibility(View.INVISIBLE);
                }
                // The flag is consumed here, so the next load starts clean unless progress again
                // finds no network.
                fragment.networkError = false;
            }
            // The load has ended on either path, so the pending timeout callback is removed.
            if (fragment.handler != null && fragment.timeoutRunnable != null) {
                fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            }
        } else if (!Machine.isNetworkOK(fragment.getHostActivity())) {
            // Connectivity is checked only on partial progress, so a load that reports 100 at once
            // never sets this flag.
            fragment.networkError = true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
