/*
 * Caches statistics events in a Room database and uploads them in batches, doing all database work
 * in the callback of one Handler whose callback is this object. The package-level methods only
 * post messages: recordEvent queues an insert, scheduleUploadCheck and triggerUpload queue a
 * pending-count check that may upload, handleUploadResult queues marking returned session ids as
 * uploaded, and requestFlush queues a reset of unuploaded rows plus deletion of uploaded ones.
 * handleMessage wraps the database's invalidation runnable once, then dispatches each message and
 * resends it after a locked-database error. For uploads, call runs getPendingStats inside a
 * transaction before StatSender sends the rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * Message codes. MSG_FLUSH carries an Integer threshold, MSG_SAVE_DATA a Stat and
     * MSG_UPSERT_DATA a JSONObject, while MSG_PREPARE uses no payload.
     */
    private static final int MSG_PREPARE = 101;
    private static final int MSG_UPSERT_DATA = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_SAVE_DATA = 104;

    /**
     * Replaces a message's obj when it is resent after a locked database. retryCount is 1 after
     * the first resend and 2 after the second, and every payload-reading case unwraps payload
     * before use.
     */
    private static class MessageWrapper {
        int retryCount;
        Object payload;
    }

    private final Handler handler;

    private final StatSender uploader;

    private final FlushCallback flushListener;
    /**
     * Set only after the runnable was actually replaced. While false, every message tries the hook
     * again; volatile makes the write visible to other threads.
     */
    private volatile boolean hookRegistered = false;

    StatCacheHandler(StatConfig config, FlushCallback flushListener) {
        this.uploader = new StatSender(config);
        this.flushListener = flushListener;
        this.handler = DeviceFlags.createHandler(StringDecoder.decode(""), this);
    }


    /**
     * Always returns false, which under Handler.Callback lets the Handler's own handleMessage run
     * as well. SQLite full and disk I/O errors are printed and the message is dropped without
     * retry.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }


            return false;
        }

        if (hookRegistered) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {


            // Replace the invalidation tracker's runnable with a wrapping one, only once
            try {
                InvalidationTracker invalidationTracker =
                        StatDatabaseHolder.getDatabase().getInvalidationTracker();
                Field field = invalidationTracker.getClass().
                        getDeclaredField(StringDecoder.decode(""));
                field.setAccessible(true);
                Runnable raw = (Runnable) field.get(invalidationTracker);
                // A null runnable, or any reflection error caught below, leaves hookRegistered
                // false, so the hook is attempted again on the next message.
                if (raw == null) {

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    SafeRunnable wrappedRunnable = new SafeRunnable(this, raw);
                    field.set(invalidationTracker, wrappedRunnable);
                    hookRegistered = true;
                }
            } catch (Exception e) {
                StringDecoder.decode("");
            }

            if (Build.BRAND.equals("noah") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }


        }

        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException exception) {
            // Database locked: send the message again later
            Message newMsg = Message.obtain(msg);
            Object rawObj = newMsg.obj;
            if (rawObj instanceof MessageWrapper) {
                MessageWrapper wrapper = (MessageWrapper) rawObj;
                // Retry trace: first lock wraps the raw obj with count 1 and resends after 3 s;
                // second lock sees count 1, raises it to 2 and resends after 5 s; a third lock
                // sees count 2 and rethrows out of handleMessage.
                if (wrapper.retryCount != 1) {
                    for (int i = 0; i < 10; i++) {

                    }
                    throw exception;
                }
                // Ending a transaction still open on this thread before the second resend means
                // the retry does not start inside one.
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }
                wrapper.retryCount++;
                String retry = StringDecoder.decode("");

                StringDecoder.decode("");

                handler.sendMessageDelayed(newMsg, 5 * 1000);
            } else {
                MessageWrapper wrapper = new MessageWrapper();
                wrapper.retryCount = 1;
                wrapper.payload = rawObj;
                newMsg.obj = wrapper;
                String first = StringDecoder.decode("");

                StringDecoder.decode("");

                handler.sendMessageDelayed(newMsg, 3 * 1000);
            }


            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


        } catch (SQLiteFullException exception) {
            exception.printStackTrace();
        } catch (SQLiteDiskIOException exception) {
            exception.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return false;
    }

    private void dispatchMessage(Message msg) {
        Object obj = msg.obj;
        Object data;
        switch (msg.what) {
            // Resets unuploaded rows and deletes uploaded ones through the DAO. This case reads no
            // payload.
            case MSG_PREPARE:
                StatDatabaseHolder.getDao().resetUnuploaded();
                StatDatabaseHolder.getDao().deleteUploaded();
                StringDecoder.decode("");
                DeviceFlags.reportFlag();
                break;
            // The insert runs here on the handler rather than in recordEvent. If the disk is full,
            // the stack trace is printed and that event is lost.
            case MSG_SAVE_DATA:
                if (obj instanceof MessageWrapper) {
                    data = ((MessageWrapper) obj).payload;
                } else {
                    data = obj;
                }
                Stat stat = (Stat) data;
                try {
                    StatDatabaseHolder.getDao().insert(stat);
                } catch (SQLiteFullException exception) {
                    exception.printStackTrace();
                }
                String saveDataString = StringDecoder.decode("") + stat;
                DeviceFlags.reportFlag();
                break;
            case MSG_UPSERT_DATA:
                if (obj instanceof MessageWrapper) {
                    data = ((MessageWrapper) obj).payload;
                } else {
                    data = obj;
                }

                // Each array element is read as an object whose string field holds a session id. A
                // null result or an absent or empty array leaves sessionIds null, and then nothing
                // is marked.
                JSONObject res = (JSONObject) data;
                List<String> sessionIds = null;
                if (res == null) {

                    for (int i = 0; i < 10; i++) {

                    }
                } else {
                    JSONArray ids = res.optJSONArray(StringDecoder.decode(""));
                    if (ids == null || ids.length() == 0) {

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    } else {
                        sessionIds = new ArrayList<>(ids.length());
                        for (int i = 0; i < ids.length(); i++) {
                            sessionIds.add(ids.optJSONObject(i).optString(StringDecoder.decode("")));
                        }
                        if (Build.BRAND.equals("noah") &&
                                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
                if (sessionIds == null || sessionIds.isEmpty()) {

                } else {
                    StatDatabaseHolder.getDao().markUploaded(sessionIds);
                    saveDataString = StringDecoder.decode("") + sessionIds;
                    DeviceFlags.reportFlag();
                }
                break;
            // Example: threshold 5 with 3 pending rows skips the upload, while threshold 0 with 3
            // pending uploads all pending rows. A failed count is treated as 0, which skips both
            // the listener and the upload.
            case MSG_FLUSH:
                saveDataString = StringDecoder.decode("");
                DeviceFlags.reportFlag();
                int flushCount;
                if ((obj) instanceof MessageWrapper) {
                    flushCount = ((Integer) ((MessageWrapper) obj).payload).intValue();
                } else {
                    flushCount = ((Integer) obj).intValue();
                }
                int eventCount = 0;
                try {
                    eventCount = StatDatabaseHolder.getDao().countPending();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                // Called whenever the pending count is nonzero, even when the threshold check
                // below then skips the upload. flushListener must be a StatFlushCallback here.
                if (flushListener != null && eventCount != 0) {
                    ((StatFlushCallback) flushListener).flush(2);
                }
                if (eventCount == 0 || eventCount < flushCount) {

                } else {
                    // When Android ID use is disabled, no upload happens and the rows stay pending
                    // for a later check.
                    if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        saveDataString = StringDecoder.decode("");
                        DeviceFlags.reportFlag();
                    } else {
                        try {
                            // runInTransaction(this) invokes call, so deleting uploaded rows,
                            // reading pending ones and marking them uploading happen in one
                            // transaction. send runs only after it has completed.
                            List<Stat> sessions = (List<Stat>) StatDatabaseHolder.getDatabase()
                                    .runInTransaction(this);
                            uploader.send(sessions);
                            saveDataString = StringDecoder.decode("")
                                    + sessions;
                            DeviceFlags.reportFlag();
                        } catch (SQLiteFullException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }


        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


    }


    /**
     * Exists so runInTransaction can run getPendingStats. It returns that method's list unchanged.
     */
    @Override
    public Object call() throws Exception {
        List<Stat> result = getPendingStats();


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }


    /**
     * Only posts MSG_PREPARE. Nothing is counted or uploaded by this call.
     */
    void requestFlush() {
        Message message = handler.obtainMessage(MSG_PREPARE);
        handler.sendMessage(message);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A threshold of 0 means any nonzero pending count triggers an upload.
     */
    void triggerUpload() {
        scheduleUploadCheck(0);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The parsed object may be null; the MSG_UPSERT_DATA case then changes nothing.
     */
    void handleUploadResult(JSONObject result) {
        JSONObject array = NetSeverUtils.parseParamJsonObject(result);
        Message message = handler.obtainMessage(MSG_UPSERT_DATA, array);
        handler.sendMessage(message);


        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Each event gets a fresh session id, and a null content is stored as an empty string. Both
     * upload flags start false, and the row is written later by MSG_SAVE_DATA on the handler.
     */
    void recordEvent(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        Message message = handler.obtainMessage(MSG_SAVE_DATA, stat);
        handler.sendMessage(message);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Rows selected here are marked uploading, presumably so a later call does not fetch them
     * again before the upload result marks them uploaded. A failed query yields an empty list, and
     * an empty list returns before any rows are marked.
     */
    public List<Stat> getPendingStats() throws Exception {
        StatDatabaseHolder.getDao().deleteUploaded();
        List<Stat> result;
        try {
            result = StatDatabaseHolder.getDao().getPendingStats();
        } catch (Exception e) {
            result = new ArrayList<>();
            String isWin = StringDecoder.decode("");

        }
        List<String> ids = new ArrayList<>();
        if (result.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        for (Stat stat : result) {
            ids.add(stat.sessionId);
        }
        StatDatabaseHolder.getDao().markUploading(ids);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    /**
     * size is the minimum pending count needed to upload. It travels boxed as an Integer in the
     * message obj.
     */
    void scheduleUploadCheck(int size) {
        Message message = handler.obtainMessage(MSG_FLUSH, size);
        handler.sendMessage(message);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
