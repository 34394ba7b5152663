package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 设备指纹会话、启动计数和黑名单配置的本地存储
 */
public class MmkvStore {

    private static final String STORE_ID = "device_fingerprint";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_SESSION_TIME = "session_time";
    private static final String KEY_COUNTER = "counter";
    private static final String KEY_VALUE = "black_pkg";

    private static MMKV store() {
        return MMKV.mmkvWithID(STORE_ID);
    }

    public static void saveSession(String sessionId) {
        store().encode(KEY_SESSION_ID, sessionId);
        store().encode(KEY_SESSION_TIME, System.currentTimeMillis());
    }

    public static String getSessionId() {
        return store().decodeString(KEY_SESSION_ID, null);
    }

    public static long getSessionTime() {
        return store().decodeLong(KEY_SESSION_TIME, 0L);
    }

    public static void setCounter(long value) {
        store().encode(KEY_COUNTER, value);
    }

    public static long getCounter() {
        return store().decodeLong(KEY_COUNTER, 0L);
    }

    public static String getValue() {
        return store().decodeString(KEY_VALUE, null);
    }

    public static void setValue(String value) {
        store().encode(KEY_VALUE, value);
    }
}
