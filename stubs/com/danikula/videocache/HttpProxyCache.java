// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): a small working caching
// proxy on 127.0.0.1. A player or preloader reads a video through the proxy url; the bytes read from the origin
// are also written to a cache file (url md5 + ".download" while partial), which becomes the complete cache file
// once all of it has arrived; a complete file is served from disk. Old complete files are dropped past the file
// count / size limits.
package com.danikula.videocache;

/** The cache and the origin of one url, as a preloader inspects them. */
public class HttpProxyCache {

    /** The cache. */
    public final FileCache cache;
    /** The origin. */
    public final UrlSource source;

    HttpProxyCache(FileCache cache, UrlSource source) {
        this.cache = cache;
        this.source = source;
    }
}
