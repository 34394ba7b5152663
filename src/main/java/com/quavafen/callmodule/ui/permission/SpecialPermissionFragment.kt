/*
 * A windowless fragment that, when its flag argument is true, opens the system screen for choosing
 * the default phone app once its view is set up, and passes the activity result to a callback.
 * showInstance stores the callback, writes the flag into the arguments and adds the fragment with
 * no container, so attaching it triggers initView and the request. onActivityResult logs the codes
 * and extras, then calls the stored callback. The callback lives only in a field, so a fragment
 * the system recreates has none.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import callshow.common.util.ext.putArgs

import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

import unnamed.LogBuilder

/**
 * 设置默认拨号器, 权限申请？
 */
class SpecialPermissionFragment : AbstractFragment<ViewBinding>() {
    /**
     * Read once, on first use; missing arguments or a missing key give false, and then initView
     * starts nothing.
     */
    private val isChangeDialer by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(StringDecoder.decode("")) == true
    }

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return inflateBinding(inflater, group)
    }

    override fun initView() {
        if (isChangeDialer) {
            //设置默认拨号应用
            val changeDialerIntent = Intent()
            val romInfo = RomUtils.getRomInfo()
            val version = romInfo.version
            // On Huawei ROMs whose version string contains 5.0.1, the preferred-apps settings list
            // is tried first; the return after a successful launch keeps the generic request from
            // starting as well.
            if (RomUtils.isHuawei()) {
                // 部分华为版本改为打开默认应用设置页面，失败时走通用方式
                if (version.isNotEmpty() && version.contains("5.0.1")) {
                    changeDialerIntent.component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$PreferredListSettingsActivity"
                    )
                    changeDialerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivityForResult(changeDialerIntent, REQUEST_CHANGE_DIALER)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The generic path asks the system to make this app's package the default dialer; the
            // answer arrives in onActivityResult with REQUEST_CHANGE_DIALER.
            changeDialerIntent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            changeDialerIntent.putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                requireContext().packageName
            )
            try {
                startActivityForResult(changeDialerIntent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogBuilder.newBuilder("QVJZ")
            .append(StringDecoder.decode(""))
            .append(requestCode)
            .append(StringDecoder.decode(""))
            .append(resultCode)
            .append(StringDecoder.decode(""))
            .append(data?.extras).toString()
        // Null until showInstance or setResult sets it; while null, the result is dropped after
        // logging.
        result?.invoke(requestCode, resultCode, data)
    }

    private var result: ((request: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    /**
     * Replaces the callback set by showInstance; passing null stops forwarding.
     */
    fun setResult(result: ((request: Int, resultCode: Int, data: Intent?) -> Unit)?) {
        this.result = result
    }

    protected fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }


    override fun initData() {
    }

    companion object {
        /**
         * Both launch attempts use this code, so a callback can match its result against it.
         */
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(
            manager: FragmentManager,
            isChangeDialer: Boolean,
            result: ((request: Int, resultCode: Int, data: Intent?) -> Unit)
        ): SpecialPermissionFragment {
            return SpecialPermissionFragment().also {
                it.result = result
                it.putArgs(
                    StringDecoder.decode("") to isChangeDialer
                )
                val ft = manager.beginTransaction()
                ft.add(it, StringDecoder.decode(""))
                // This commit still goes through after the host's state is saved, but the add can
                // be lost if that state is later restored.
                ft.commitAllowingStateLoss()
            }
        }
    }
}
