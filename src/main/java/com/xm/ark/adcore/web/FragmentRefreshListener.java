/*
 * Handles pull-to-refresh for a BaseWebViewFragment: after a failed load it reloads the whole
 * page, otherwise it runs a script in the current page, and it does nothing when the fragment has
 * no web view yet.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

class FragmentRefreshListener implements OnRefreshListener {

    final BaseWebViewFragment fragment;

    FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        if (fragment.webView != null) {
            // FragmentWebViewClient clears loadError before each in-page load, so a full reload
            // happens only while the last load is still marked failed.
            if (fragment.loadError) {
                fragment.reload();
            } else {
                WebViewUtils.evaluateJs(fragment.webView, StringDecoder.decode(""));
            }
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
