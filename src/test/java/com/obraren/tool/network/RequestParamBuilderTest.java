package com.obraren.tool.network;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestParamBuilderTest {
    public static class Theme {
        public String name;
    }

    private ServerSocket server;
    private final List<String> received = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.init(app);
        BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // A plain socket server: the common header's name is a hidden string, "" at run time,
        // which strict HTTP servers refuse
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                int length = 0;
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                for (int n = 0; n < length; ) {
                    n += in.read(body, n, length - n);
                }
                received.add(requestLine.split(" ")[0] + " " + requestLine.split(" ")[1] + " " + new String(body));
                // The reply's keys are hidden strings too, so they are "" as the code reads them
                String reply = "{\"\":true,\"data\":{\"name\":\"sea\"}}";
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + reply.length() + "\r\nConnection: close\r\n\r\n" + reply).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }).start();
        TestRoutes.serverUrl = "http://127.0.0.1:" + server.getLocalPort();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    private void send(IResponse<?> response) throws InterruptedException {
        ApiRequest request = RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl("/theme/list"));
        request.addParam("page", 2);
        request.enqueue(response);
        for (int i = 0; i < 2000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postReachesServerAndReplyIsParsedIntoCallerType() throws Exception {
        send(new IResponse<Theme>() {
            @Override public void onSuccess(Theme body) { results.add(body); }
            @Override public void onFailure(String errorCode, String message) { results.add(message); }
        });
        assertEquals("POST /theme/list {\"\":{\"page\":2}}", received.get(0));
        assertEquals("sea", ((Theme) results.get(0)).name);
    }

    abstract class BaseCallback<T> implements IResponse<T> {
        @Override public void onFailure(String errorCode, String message) { results.add(message); }
    }

    @Test
    public void callbackOfSubclassWithNoGenericInterfaceGetsData() throws Exception {
        // the anonymous subclass implements IResponse only through its base class
        send(new BaseCallback<Object>() {
            @Override public void onSuccess(Object body) { results.add(body); }
        });
        assertEquals("sea", ((Map<?, ?>) results.get(0)).get("name"));
    }
}
