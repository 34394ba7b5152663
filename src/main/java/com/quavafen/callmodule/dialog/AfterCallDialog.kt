/*
 * Shows a full-width window pinned to the bottom of the screen after a phone call. It displays the
 * formatted number, a contact name found by scanning the device's phone contacts, an icon and
 * texts that depend on whether the call was answered, and the time the call rang. The companion's
 * newInstance decides whether to launch it. It asks the status service for offline state, then
 * checks a stored flag and a cached value before starting the activity with the number, answered
 * state and ring time as extras. The static shouldShowDialog flag ties the two together:
 * newInstance sets it just before launching and initView clears it. So each launch shows the
 * window at most once, and an instance started without it finishes right away.
 */
package com.quavafen.callmodule.dialog

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import callshow.common.function.permission.notification.dp
import callshow.common.function.permission.notification.withExtras
import callshow.common.function.shortcut.ShortcutIntentFactory
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.StringUtils2
import callshow.common.util.ext.hourOfDay
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAfterCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.router.ServiceRouter
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import unnamed.AdConfigPrefs
import unnamed.EventTracker

class AfterCallDialog : AbstractActivity<ActivityAfterCallBinding>() {

    /**
     * Read from the launching intent once, without locking, on first access; a missing extra
     * becomes an empty string rather than null.
     */
    private val rawPhoneNumber by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(StringDecoder.decode("")).orEmpty() }

    /**
     * Defaults to false when the extra is absent, which selects the missed-call icon and texts in
     * initData.
     */
    private val afterOffHook by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(StringDecoder.decode(""), false) }

    /**
     * Epoch milliseconds of the ring; an absent extra gives 0, which initData renders as the epoch
     * instant in the local time zone.
     */
    private val ringingTime by lazy(LazyThreadSafetyMode.NONE) { intent.getLongExtra(StringDecoder.decode(""), 0) }

    private val phoneNumber : String
        get() {
            val result = rawPhoneNumber
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return result
        }

    private val isAfterOffHook : Boolean
        get() {
            val result = afterOffHook
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return result
        }

    /**
     * Delegates to inflateBinding, so the layout is inflated in one place.
     */
    public override fun getBinding(inflater: LayoutInflater): ActivityAfterCallBinding {
        val result = inflateBinding(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    override fun initData() {
        try {
            // If formatting throws, the exception is swallowed and tvPhoneNumber keeps its layout
            // text while the rest of initData still runs.
            binding.tvPhoneNumber.text = StringUtils2.formatPhoneNumber(phoneNumber)
        } catch (e: Exception) {
        }

        // The answered branch and the missed branch differ only in icon, title and action label;
        // the action button's behaviour is the same for both.
        if (isAfterOffHook) {
            binding.ivIcon.setImageResource(R.mipmap.ic_dialog_call_complete)
            binding.tvTitle.text = StringDecoder.decode("")
            binding.tvAction.text = StringDecoder.decode("")
        } else {
            binding.ivIcon.setImageResource(R.mipmap.ic_dialog_miss_call)
            binding.tvTitle.text = StringDecoder.decode("")
            binding.tvAction.text = StringDecoder.decode("")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Look up the contact name for the number; falls back to the number itself
        var contactName: String = phoneNumber
        try {
            val projection = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
            // No selection is passed, so every phone row is returned and the match happens in the
            // loop below, with cost growing with the number of stored phone entries.
            val cursor: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null
            )
            try {
                while (cursor != null && cursor.moveToNext()) {
                    val number: String = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    // Only spaces are stripped from the stored number before an exact comparison,
                    // so "555 0100" matches "5550100", but a stored number with dashes or a
                    // different prefix does not.
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(
                            phoneNumber, number.replace(" ", "")
                        )
                    ) {
                        contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                        break
                    }
                }
            } finally {
                // Runs on both the break and an exception, so the cursor is closed on every path
                // out of the scan.
                cursor?.close()
            }
        } catch (e: Exception) {
        }
        // Reached when phoneNumber was empty and nothing matched, or when the matched row's name
        // column was empty; a fixed text then replaces the blank name.
        if (TextUtils.isEmpty(contactName)) {
            contactName = StringDecoder.decode("")
        }

        binding.tvName.text = contactName

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        val c = Calendar.getInstance()
        c.timeInMillis = ringingTime
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        val hour = c.hourOfDay()
        val minute = c.get(Calendar.MINUTE)
        // Picks a prefix from the value hourOfDay returns: 9 takes the first branch, 12 the
        // second, 15 the third and 20 the last. The hour itself is printed unchanged after the
        // prefix.
        val timePrefix = when {
            hour < 12 -> StringDecoder.decode("")
            hour == 12 -> StringDecoder.decode("")
            hour < 18 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Only minutes below 10 get the extra string before them. For example, minute 5 at hour 9
        // yields prefix, "9:", that string, then "5", while minute 30 yields prefix, "9:30".
        val time = "$timePrefix$hour:" + (if (minute < 10) StringDecoder.decode("") else "") + minute
        binding.tvTime.text = time

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initView() {
        // Any start that did not come through newInstance, or a second initView after the flag was
        // cleared, closes the activity before tracking or layout.
        if (!shouldShowDialog) {
            finish()
            return
        }

        EventTracker.trackShow(
            StringDecoder.decode(""), getStatusText(isAfterOffHook)
        )
        // Cleared only after the show event is recorded, so each launch produces one show event.
        shouldShowDialog = false

        val window = window
        val dp16 = 16.dp
        val dp21 = 21.dp
        // Sixteen dp on each side and twenty-one dp at the bottom keep the full-width,
        // bottom-anchored window off the screen edges.
        window.decorView.setPadding(dp16, 0, dp16, dp21)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        // With this flag, touches outside the window pass to whatever is behind it instead of
        // being consumed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Records the click with the answered or missed status before finishing.
        binding.ivClose.setOnClickListener { view ->
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getStatusText(isAfterOffHook)
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.tvAction.setOnClickListener { view ->
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getStatusText(isAfterOffHook)
            )
            // Builds the target from a call-dialog shortcut parcel rather than an explicit
            // component, then closes this window.
            startActivity(
                ShortcutIntentFactory.createIntent(
                    this,
                    ShortcutParcel(
                        ShortcutType.DIALOG_CALL,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                )
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * Single place where the generated binding inflates the layout.
     */
    protected fun inflateBinding(inflater: LayoutInflater): ActivityAfterCallBinding {
        val result = ActivityAfterCallBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    companion object {
        /**
         * Process-wide and shared by every instance. It is true only between a launch from
         * newInstance and the matching initView.
         */
        private var shouldShowDialog = false

        @JvmStatic
        fun newInstance(context: Context, phoneNumber: String?, afterOffHook: Boolean, ringingTime: Long) {
            ServiceRouter.getInstance().getStatusService()?.checkOffline { offline ->
                if (!offline) {
                    // Requires the stored flag to be unset and the cached value to be non-empty.
                    val need2Show =
                        !AdConfigPrefs.isStoredFlagTwo() && !TextUtils.isEmpty(AdConfigPrefs.getCachedValue())
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    // Both conditions must hold. A cached value of "50" passes need2Show but fails
                    // the range check, so nothing is launched.
                    if (need2Show && isOutOfRange()) {
                        val intent = Intent(context, AfterCallDialog::class.java)
                        intent.withExtras(
                            StringDecoder.decode("") to phoneNumber.orEmpty(),
                            StringDecoder.decode("") to afterOffHook,
                            StringDecoder.decode("") to ringingTime
                        )
                        shouldShowDialog = true
                        // Needed because the caller's context may not be an activity, and starting
                        // an activity from a non-activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        // True when the stored value parses to a number outside 1..100; false if it cannot be parsed
        private fun isOutOfRange(): Boolean {
            // For example, "0" or "150" give true, "50" gives false, and "abc" throws inside toInt
            // and gives false.
            return try {
                AdConfigPrefs.getCachedValue().toInt()
                    .let { it < 1 || it > 100 }
            } catch (e: Exception) {
                false
            }.apply {
                for (i in 0 until 10) {
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        }

        /**
         * Decodes one of two labels by answered state. The result is passed as the status argument
         * to both show and click events.
         */
        private fun getStatusText(isAfterOffHook: Boolean) = StringDecoder.decode(
            if (isAfterOffHook) {
                ""
            } else {
                ""
            }
        ).apply {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
