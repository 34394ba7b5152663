package com.quavafen.callmodule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain socket server on 127.0.0.1 that records each request line and answers every request alike, except those
 * whose path starts with {@link #failingPath}: they are answered 500.
 */
public final class ReplyServer implements AutoCloseable {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile String failingPath;
    private final ServerSocket server;

    public ReplyServer(String status, String body) throws IOException {
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String requestLine = in.readLine();
                    int length = 0;
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] content = new char[length];
                    for (int n = 0; n < length; ) {
                        n += in.read(content, n, length - n);
                    }
                    received.add(requestLine);
                    boolean fails = failingPath != null && requestLine.split(" ")[1].startsWith(failingPath);
                    byte[] reply = (fails ? "{}" : body).getBytes(StandardCharsets.UTF_8);
                    socket.getOutputStream().write(("HTTP/1.1 " + (fails ? "500 Internal Server Error" : status) + "\r\nContent-Type: application/json\r\nContent-Length: "
                            + reply.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().write(reply);
                } catch (IOException ignored) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
