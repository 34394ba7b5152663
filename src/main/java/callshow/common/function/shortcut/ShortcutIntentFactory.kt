package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

/**
 * The intent that opens the app's launch page for an entry (shortcut, widget, notification, dialog).
 */
object ShortcutIntentFactory {

    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        intent.putExtra("shortcut_parcel", parcel)
        return intent
    }
}
