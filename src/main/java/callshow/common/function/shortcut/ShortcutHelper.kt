package callshow.common.function.shortcut

import android.content.Context
import com.obraren.tool.utils.MmkvUtils

/**
 * Desktop shortcut state.
 */
object ShortcutHelper {

    private const val KEY_LAUNCHED = "KEY_SHORTCUT_LAUNCHED"

    /**
     * Records that the app has gone past the launch page once.
     */
    @JvmStatic
    fun markLaunched(context: Context) {
        MmkvUtils.putBoolean(KEY_LAUNCHED, true)
    }
}
