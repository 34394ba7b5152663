// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): a small working caching
// proxy on 127.0.0.1. A player or preloader reads a video through the proxy url; the bytes read from the origin
// are also written to a cache file (url md5 + ".download" while partial), which becomes the complete cache file
// once all of it has arrived; a complete file is served from disk. Old complete files are dropped past the file
// count / size limits.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String PROXY_HOST = "127.0.0.1";
    private static final String TEMP_SUFFIX = ".download";
    private static final int TIMEOUT_MILLIS = 10_000;
    private static final long DEFAULT_MAX_CACHE_SIZE = 512L * 1024 * 1024;
    private static final Pattern CACHE_FILE_NAME = Pattern.compile("[0-9a-f]{32}(\\.[A-Za-z0-9]{1,5})?");
    private static final Pattern RANGE_START = Pattern.compile("bytes=(\\d+)-");

    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, Long> sourceLengths = new ConcurrentHashMap<>();
    private final Set<String> writing = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final ExecutorService clientExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "video-cache-client");
        thread.setDaemon(true);
        return thread;
    });
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context).cacheRoot, Integer.MAX_VALUE, DEFAULT_MAX_CACHE_SIZE);
    }

    private HttpProxyCacheServer(File cacheRoot, int maxCacheFilesCount, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheFilesCount = maxCacheFilesCount;
        this.maxCacheSize = maxCacheSize;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            Thread acceptor = new Thread(this::acceptClients, "video-cache-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    /** The url to play: the complete cache file when there is one, else the proxy url (the url itself when the proxy is down). */
    public String getProxyUrl(String url) {
        File complete = getCacheFile(url);
        if (complete.exists()) {
            complete.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(complete).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /** The complete cache file of the url. */
    public File getCacheFile(String url) {
        return new File(cacheRoot, cacheName(url));
    }

    /** The partial cache file of the url, while it is being filled. */
    public File getTempCacheFile(String url) {
        return new File(cacheRoot, cacheName(url) + TEMP_SUFFIX);
    }

    /** What the proxy holds for the url. */
    public HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        return new HttpProxyCacheServerClients(this, url);
    }

    long sourceLength(String url) throws ProxyCacheException {
        File complete = getCacheFile(url);
        if (complete.exists()) {
            return complete.length();
        }
        Long known = sourceLengths.get(url);
        if (known != null) {
            return known;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("HEAD");
            long length = connection.getContentLengthLong();
            if (length < 0) {
                throw new ProxyCacheException("Length of " + url + " is unknown");
            }
            sourceLengths.put(url, length);
            return length;
        } catch (IOException | RuntimeException e) {
            throw new ProxyCacheException("Can't read the length of " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String cacheName(String url) {
        String hex;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.US, "%02x", b));
            }
            hex = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot);
        return CACHE_FILE_NAME.matcher(hex + extension).matches() ? hex + extension : hex;
    }

    private void acceptClients() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clientExecutor.execute(() -> serveClient(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveClient(Socket socket) {
        try (Socket client = socket) {
            client.setSoTimeout(TIMEOUT_MILLIS);
            InputStream in = client.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                return;
            }
            long rangeStart = -1;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    Matcher matcher = RANGE_START.matcher(line.substring(colon + 1).trim());
                    if (matcher.find()) {
                        rangeStart = Long.parseLong(matcher.group(1));
                    }
                }
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = new BufferedOutputStream(client.getOutputStream());
            respond(url, rangeStart, out);
            out.flush();
        } catch (IOException | RuntimeException ignored) {
            // the player went away, or the origin failed: the player sees the connection end
        }
    }

    private void respond(String url, long rangeStart, OutputStream out) throws IOException {
        boolean partial = rangeStart >= 0;
        long start = Math.max(rangeStart, 0);
        File complete = getCacheFile(url);
        if (complete.exists()) {
            complete.setLastModified(System.currentTimeMillis());
            long total = complete.length();
            writeHeaders(out, partial, start, total, URLConnection.guessContentTypeFromName(complete.getName()));
            try (RandomAccessFile file = new RandomAccessFile(complete, "r")) {
                copy(file, start, total, out);
            }
            return;
        }
        File temp = getTempCacheFile(url);
        boolean writer = writing.add(url);
        try {
            long cached = writer ? temp.length() : 0;
            long from = start <= cached ? cached : start;
            HttpURLConnection origin = (HttpURLConnection) new URL(url).openConnection();
            try {
                origin.setConnectTimeout(TIMEOUT_MILLIS);
                origin.setReadTimeout(TIMEOUT_MILLIS);
                if (from > 0) {
                    origin.setRequestProperty("Range", "bytes=" + from + "-");
                }
                int code = origin.getResponseCode();
                if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    out.write(("HTTP/1.1 " + code + " ORIGIN ERROR\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    return;
                }
                long length = origin.getContentLengthLong();
                boolean ranged = code == HttpURLConnection.HTTP_PARTIAL;
                long total = length < 0 ? -1 : (ranged ? from + length : length);
                if (total >= 0) {
                    sourceLengths.put(url, total);
                }
                writeHeaders(out, partial, start, total, origin.getContentType());
                if (start < cached) {
                    try (RandomAccessFile file = new RandomAccessFile(temp, "r")) {
                        copy(file, start, cached, out);
                    }
                }
                boolean append = writer && from == cached;
                try (InputStream body = origin.getInputStream();
                     OutputStream cache = append ? new FileOutputStream(temp, true) : null) {
                    if (!ranged && from > 0) {
                        skipFully(body, from);
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = body.read(buffer)) != -1) {
                        if (cache != null) {
                            cache.write(buffer, 0, read);
                        }
                        out.write(buffer, 0, read);
                    }
                }
                if (append && (total < 0 || temp.length() == total) && temp.renameTo(complete)) {
                    trimCache();
                }
            } finally {
                origin.disconnect();
            }
        } finally {
            if (writer) {
                writing.remove(url);
            }
        }
    }

    /** Drops the least recently used complete files while the count or the size is over its limit. */
    private void trimCache() {
        File[] files = cacheRoot.listFiles(file -> file.isFile() && CACHE_FILE_NAME.matcher(file.getName()).matches());
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        int count = files.length;
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (File file : files) {
            if (count <= maxCacheFilesCount && size <= maxCacheSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                count--;
                size -= length;
            }
        }
    }

    private static void writeHeaders(OutputStream out, boolean partial, long start, long total, String mime)
            throws IOException {
        StringBuilder headers = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (total >= 0) {
            headers.append("Content-Length: ").append(total - start).append("\r\n");
            if (partial) {
                headers.append("Content-Range: bytes ").append(start).append('-').append(total - 1)
                        .append('/').append(total).append("\r\n");
            }
        }
        if (mime != null) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(RandomAccessFile file, long from, long to, OutputStream out) throws IOException {
        file.seek(from);
        byte[] buffer = new byte[8192];
        long left = to - from;
        while (left > 0) {
            int read = file.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (read == -1) {
                return;
            }
            out.write(buffer, 0, read);
            left -= read;
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (read == -1) {
                throw new IOException("The origin ended early");
            }
            count -= read;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    public static final class Builder {

        private File cacheRoot;
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = DEFAULT_MAX_CACHE_SIZE;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public Builder cacheDirectory(File directory) {
            cacheRoot = directory;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheFilesCount, maxCacheSize);
        }
    }
}
