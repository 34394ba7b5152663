package com.xm.ark.base.net;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.TestServices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import unnamed.HandlerWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServices.register(IModuleSceneAdService.class);
    }

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The hidden strings are "": every key of the request and response envelope is "".
    @Test
    public void signedRequestReachesServerAndDeliversData() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":{\"echo\":\"ok\"}}")) {
            AtomicReference<JSONObject> data = new AtomicReference<>();
            NetRequest.requestBuilder(context).Url(server.url("/api"))
                    .Json(new JSONObject().put("k", "v"))
                    .Success(data::set).Fail(error -> { throw new AssertionError(error); })
                    .build().request();
            LocalServer.Received received = server.take();
            assertNotNull(received);
            assertTrue(received.requestLine.startsWith("POST /api "));
            JSONObject body = new JSONObject(new String(received.body, StandardCharsets.UTF_8));
            assertEquals("v", body.getJSONObject("").getString("k"));
            await(() -> data.get() != null);
            assertEquals("ok", data.get().getString("echo"));
        }
    }

    @Test
    public void gzipRequestSendsCompressedBody() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":{}}")) {
            Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(Request.Method.POST, server.url("/stat"),
                    new JSONObject().put("event", "e1"), "{}", response -> { }, error -> { });
            NetWorker.getRequestQueue(context).add(request);
            LocalServer.Received received = server.take();
            assertNotNull(received);
            byte[] plain = new GZIPInputStream(new ByteArrayInputStream(received.body)).readAllBytes();
            assertEquals("e1", new JSONObject(new String(plain, StandardCharsets.UTF_8)).getString("event"));
        }
    }

    @Test
    public void gzipRequestWithoutHeaderIsSent() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":{}}")) {
            Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(Request.Method.POST, server.url("/stat"),
                    new JSONObject().put("event", "e1"), "", response -> { }, error -> { });
            NetWorker.getRequestQueue(context).add(request);
            assertNotNull(server.take());
        }
    }

    @Test
    public void serverErrorCallsBackOnceWithItsCode() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":7}")) {
            BaseNetController controller = new BaseNetController(context) {
                @Override
                protected String getFunName() {
                    return "/fun";
                }

                @Override
                protected String getHost() {
                    return server.url("");
                }
            };
            List<HandlerWrapper<BaseModel>> results = new ArrayList<>();
            RequestUtil.request(controller, null, Request.Method.POST, "/act", BaseModel.class, null, results::add);
            assertNotNull(server.take());
            await(() -> !results.isEmpty());
            Thread.sleep(200);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, results.size());
            assertEquals(7, results.get(0).getOrDefault(new BaseModel()).getCode());
        }
    }
}
