package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraren.tool.TestRoutes;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.callmodule.ReplyServer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryRepoTest {

    @Test
    public void unreadableCategoriesAnswerTheFailure() throws Exception {
        try (ReplyServer server = new ReplyServer("200 OK", "{\"\":true,\"data\":{\"id\":3}}")) {
            Application app = RuntimeEnvironment.getApplication();
            TestRoutes.init(app);
            BucketManager.init(app, new BucketConfig.BucketConfigBuilder().build());
            TestRoutes.serverUrl = server.url() + "/";
            List<String> failures = new ArrayList<>();
            new WallpaperCategoryRepo().fetchCategories(1, beans -> Unit.INSTANCE, msg -> {
                failures.add(msg);
                return Unit.INSTANCE;
            });
            for (int i = 0; i < 1000 && failures.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[网络开小差，请重新加载]", failures.toString());
        }
    }
}
