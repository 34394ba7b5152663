package com.xm.ark.adcore.web;

/**
 * Callbacks for web container navigation and loading events.
 */
public interface WebActionListener {

    void onUrlLoaded(String url);

    /**
     * Called when the web view takes over loading of a navigation request.
     *
     * @param url requested URL.
     */
    void onUrlIntercepted(String url);

    void onProgress(int percent);

    void onComplete();
}
