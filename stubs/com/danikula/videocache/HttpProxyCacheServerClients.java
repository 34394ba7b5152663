// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): a small working caching
// proxy on 127.0.0.1. A player or preloader reads a video through the proxy url; the bytes read from the origin
// are also written to a cache file (url md5 + ".download" while partial), which becomes the complete cache file
// once all of it has arrived; a complete file is served from disk. Old complete files are dropped past the file
// count / size limits.
package com.danikula.videocache;

/** What the proxy holds for one url. */
public class HttpProxyCacheServerClients {

    private final HttpProxyCacheServer server;
    private final String url;

    HttpProxyCacheServerClients(HttpProxyCacheServer server, String url) {
        this.server = server;
        this.url = url;
    }

    /** The cache and the origin of the url. */
    public HttpProxyCache newHttpProxyCache() throws ProxyCacheException {
        return new HttpProxyCache(new FileCache(server.getCacheFile(url), server.getTempCacheFile(url)), new UrlSource(server, url));
    }
}
