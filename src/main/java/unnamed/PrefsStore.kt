/*
 * Keeps a single string in MMKV under a key decoded once when the object is first used. Reading
 * returns an empty string when nothing has been stored, and assigning writes through at once.
 */
package unnamed

import android.os.Build
import com.obraren.tool.utils.MmkvUtils
import com.quavafen.callshow.StringDecoder

object PrefsStore {

    private val storeKey: String = StringDecoder.decode("")
    var storedValue: String
        get() {
            val value: String = MmkvUtils.getString(storeKey, "")
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            MmkvUtils.putString(storeKey, value)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
}
