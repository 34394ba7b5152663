package com.xm.ark.base.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A one-thread HTTP server on 127.0.0.1 that records each request and answers with a fixed body. */
final class LocalServer implements AutoCloseable {

    static final class Received {
        String requestLine;
        String headers;
        byte[] body;
    }

    private final ServerSocket socket;
    private final LinkedBlockingQueue<Received> received = new LinkedBlockingQueue<>();
    private final String responseBody;

    LocalServer(String responseBody) throws IOException {
        this.responseBody = responseBody;
        socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve);
        thread.setDaemon(true);
        thread.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    Received take() throws InterruptedException {
        return received.poll(10, TimeUnit.SECONDS);
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                Received r = new Received();
                StringBuilder headers = new StringBuilder();
                int length = 0;
                String line;
                r.requestLine = readLine(in);
                while (!(line = readLine(in)).isEmpty()) {
                    headers.append(line).append('\n');
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                r.headers = headers.toString();
                r.body = new byte[length];
                in.readFully(r.body);
                received.add(r);
                byte[] body = responseBody.getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\nContent-Length: "
                        + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
