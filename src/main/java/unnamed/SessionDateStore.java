package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 保存首次会话的日期
 */
public class SessionDateStore {

    private static final String STORE_ID = "sensors_session_date";
    private static final String KEY_DATE = "first_date";

    private final MMKV store = MMKV.mmkvWithID(STORE_ID);

    public String getDate() {
        return store.decodeString(KEY_DATE, null);
    }

    public void setDate(String date) {
        store.encode(KEY_DATE, date);
    }
}
