/*
 * Shows a non-cancelable permission prompt whose text and confirm action depend on an integer type
 * fixed at construction. The close button notifies an optional listener, dismisses and posts an
 * EventBus message. The confirm button either opens FixToolActivity or opens a system settings
 * page with a request code derived from the type. Which host gets the settings result depends on
 * whether an Activity, a Fragment or neither was passed to the constructor.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomMatchHelper
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLauncher
import unnamed.RomChecker

class PermissionStrongDialog : CallShowBaseDialog<DialogPermissionStrongBinding> {
    
    var optionListener: OptionCLickListener? = null
    /**
     * Set only by the Fragment constructor; checked with isInitialized before use, so it may stay
     * unset.
     */
    private lateinit var fragment: Fragment
    
    /**
     * Set only by the Activity constructor; when both hosts could apply, the branch on the confirm
     * click decides which one is tried first.
     */
    private lateinit var activity: Activity
    
    constructor(type: Int) : super() {
        this.type = type
    }

    /**
     * With no arguments the dialog uses CALLSHOW, which takes the FixToolActivity path on confirm.
     */
    constructor() : this(CALLSHOW)

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        fragment = pageFragment

    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        this.activity = pageActivity
    }


    /**
     * Integer type codes passed to the constructors; they decide the content text and the request
     * code used on confirm.
     */
    companion object {
        /**
         * 首次进主页
         */
        var NEW_USER = 0

        /**
         * 退出
         */
        var USER_RETURN = 1

        /**
         * 看完激励视频后
         */
        var SING = 2

        /**
         * 金币系统设置来电秀
         */
        var CALLSHOW = 3

        /**
         * 金币系统设置壁纸
         */
        var WALLPAPER = 4

        /**
         * 金币系统设置铃声
         */
        var RING = 5

        /**
         * 权限设置铃声
         */
        var RING_PERMISSION = 6

        /**
         * 所有权限
         */
        var ALL_PERMISSION = 7

        /**
         * 打开通知栏
         */
        var OPEN_NOTIFICATION = 8

        /**
         * 看激励视频展示的弹窗
         */
        var WATCH_ADVIDEO = 9

        /**
         * 权限设置弹窗
         */
        var VIDEO_RING_PERMISSION = 10

        /**
         * 修改系统设置权限弹窗
         */
        var MODIFY_SYSTEM_PERMISSION = 11
    }


    private val type: Int

    override fun init(view: View) {
        // Non-cancelable, so the dialog only goes away through the close or confirm button, or
        // through code calling dismiss.
        isCancelable = false
        // WALLPAPER, RING, RING_PERMISSION and VIDEO_RING_PERMISSION each have their own text;
        // every other type shares the else text.
        val string: String = when (type) {

            WALLPAPER -> {
                StringDecoder.decode("")
            }
            RING -> {
                StringDecoder.decode("")
            }
            RING_PERMISSION -> {
                StringDecoder.decode("")
            }
            VIDEO_RING_PERMISSION -> {
                StringDecoder.decode("")
            }
            else -> {

                StringDecoder.decode("")
            }

        }
        binding.tvContent.text = string

        binding.btnClose.setOnClickListener { view1: View ->
            optionListener?.close()
            dismiss()
            // Subscribers on the default EventBus receive a MessageEvent with code 36 after the
            // close callback has run and the dialog has been dismissed.
            EventBus.getDefault().post(
                MessageEvent(
                    36,
                    StringDecoder.decode("")
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }

        binding.btnConfirm.setOnClickListener { view1: View ->
            val code: Int
            // Request codes: RING_PERMISSION gives 1001, and both VIDEO_RING_PERMISSION and
            // MODIFY_SYSTEM_PERMISSION give 1003. Any other type, for example CALLSHOW, opens
            // FixToolActivity and returns early without a code.
            if (type == RING_PERMISSION) {
                code = 1001
            } else if (type == VIDEO_RING_PERMISSION) {
                code = 1003
            } else if (type == MODIFY_SYSTEM_PERMISSION){
                code = 1003
            }else {
                    // If the host activity is gone or finishing, only the click is tracked and
                    // nothing is launched.
                    if (getActivity() == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                        return@setOnClickListener
                    }
                    ActivityLauncher.startActivityWithExtras(
                        requireActivity(),
                        FixToolActivity::class.java,
                        StringDecoder.decode("") to false
                    )
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                return@setOnClickListener

            }
                // On a ROM matched by RomChecker and API 23 or higher, a settings intent is built
                // with a URI ending in this app's package name. The result reaches the host
                // Activity's onActivityResult, so a RING_PERMISSION dialog reports back with 1001.
                if (RomChecker.isTargetRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecoder.decode(""))
                    intent.data = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (::activity.isInitialized) {
                        activity.startActivityForResult(intent, code)
                    } else if (::fragment.isInitialized) {
                        // The Fragment's host Activity starts the intent, so the result goes to
                        // that Activity rather than to the Fragment.
                        fragment.requireActivity().startActivityForResult(intent, code)
                    } else {
                        dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                        return@setOnClickListener
                    }
                    // A floating guide dialog is started over the settings page, and any exception
                    // it throws is ignored.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else {
                    // On other ROMs RomMatchHelper opens the settings page. The Fragment host is
                    // preferred here, then the Activity, and finally this dialog itself acts as
                    // the Fragment.
                    if (::fragment.isInitialized) {
                        RomMatchHelper.getInstance().openSettingsFromFragment(fragment, code, 31)
                    } else if (::activity.isInitialized) {
                        RomMatchHelper.getInstance().openSettingsPage(activity, code, 31)
                    } else {
                        RomMatchHelper.getInstance().openSettingsFromFragment(this, code, 31)
                    }
                }
            // This runs on every path that reaches the end of the listener.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    fun getType():Int{
        return type
    }


    /**
     * Called only from the close button, before the dialog is dismissed.
     */
    interface OptionCLickListener {
        fun close()
    }
}
