package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存用户属性（profile）
 */
public class ProfileStore {

    private static final String STORE_ID = "sensors_profile";
    private static final String KEY_PROFILE = "profile";

    private final MMKV store = MMKV.mmkvWithID(STORE_ID);

    public JSONObject getProfile() {
        String json = store.decodeString(KEY_PROFILE, null);
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public void setProfile(JSONObject profile) {
        store.encode(KEY_PROFILE, profile == null ? null : profile.toString());
    }
}
