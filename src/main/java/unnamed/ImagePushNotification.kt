/*
 * Builds a dismissible push notification whose layout height is chosen from the PushConfig style
 * and whose picture is loaded from its imageUrl. The close button is wired to the close intent
 * from BasePushNotify. The remaining overrides give the base class a fixed id, a display name, a
 * shortcut type and a non-persistent flag.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.bumptech.glide.Glide
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BasePushNotify

class ImagePushNotification(config: PushConfig) : BasePushNotify(config) {

    override fun createRemoteViews(context: Context): RemoteViews {
        // Suffixes are tested in order, and a null style fails every test and falls through to the
        // 104 layout. A style such as "s188" ends in "88" and therefore gets the 88 layout.
        val remoteView = when {
            getPushConfig().style?.endsWith("176") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height176)
            }

            getPushConfig().style?.endsWith("133") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height133)
            }

            getPushConfig().style?.endsWith("158") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height158)
            }

            getPushConfig().style?.endsWith("88") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
            }

            else -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
            }
        }

        remoteView.setOnClickPendingIntent(R.id.iv_close, getClosePendingIntent(context))

        // Glide's submit().get() blocks until the bitmap is ready and refuses to run on the main
        // thread. Any failure is swallowed, so the notification is still returned, just without
        // the image.
        try {
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(getPushConfig().imageUrl)
                .submit()
                .get()
            remoteView.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (e: Exception) {}
        return remoteView
    }

    override fun getNotifyId(): Int {
        return 9999
    }

    override fun getNotifyName(): String {
        return "可关闭图片推送"
    }

    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_PUSH_IMAGE
    }

    override fun isPersistent() = false


}
