package callshow.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A tab page that shows a web page of the app's own site.
 */
class FakeFragment : Fragment() {
    private var url: String? = null
    private var webView: WebView? = null

    fun setUrl(url: String?) {
        this.url = url
        if (!url.isNullOrEmpty()) webView?.loadUrl(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        url?.takeIf { it.isNotEmpty() }?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
