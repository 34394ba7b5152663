// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): a small working caching
// proxy on 127.0.0.1. A player or preloader reads a video through the proxy url; the bytes read from the origin
// are also written to a cache file (url md5 + ".download" while partial), which becomes the complete cache file
// once all of it has arrived; a complete file is served from disk. Old complete files are dropped past the file
// count / size limits.
package com.danikula.videocache;

import java.io.File;

/** The cache of one url: its partial (temp) file and its complete file. */
public class FileCache {

    private final File completeFile;
    private final File tempFile;

    FileCache(File completeFile, File tempFile) {
        this.completeFile = completeFile;
        this.tempFile = tempFile;
    }

    public boolean isCompleted() {
        return completeFile.exists();
    }

    /** Bytes cached so far. */
    public long available() {
        return completeFile.exists() ? completeFile.length() : tempFile.length();
    }
}
