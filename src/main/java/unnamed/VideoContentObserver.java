package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监听系统视频库的变化并上报
 */
public class VideoContentObserver implements UriChangeHandler {

    private Context context;

    public void registerObserver(Context context) {
        this.context = context.getApplicationContext();
        UriChangeObserver observer = new UriChangeObserver(new Handler(Looper.getMainLooper()));
        observer.setListener(this);
        try {
            context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUriChanged(boolean selfChange, Uri uri) {
        JSONObject data = new JSONObject();
        try {
            data.put("uri", uri.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance(context).sendEvent(StringDecoder.decode(""), data);
    }
}
