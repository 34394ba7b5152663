// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): a small working caching
// proxy on 127.0.0.1. A player or preloader reads a video through the proxy url; the bytes read from the origin
// are also written to a cache file (url md5 + ".download" while partial), which becomes the complete cache file
// once all of it has arrived; a complete file is served from disk. Old complete files are dropped past the file
// count / size limits.
package com.danikula.videocache;

/** The origin of one url. */
public class UrlSource {

    private final HttpProxyCacheServer server;
    private final String url;

    UrlSource(HttpProxyCacheServer server, String url) {
        this.server = server;
        this.url = url;
    }

    /** The full length of the video in bytes, asked from the origin when not known yet. */
    public long length() throws ProxyCacheException {
        return server.sourceLength(url);
    }
}
