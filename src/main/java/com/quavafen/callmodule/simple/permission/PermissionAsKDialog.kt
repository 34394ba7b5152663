package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.DeviceFlags
import com.quavafen.callmodule.util.SettingsStore

class PermissionAsKDialog : DialogFragment() {
    private lateinit var messageView: TextView
    private var retryEnabled = true
    private var currentIndex = 0
    private lateinit var permissions: List<String>
    private val messages: Map<String, String>
    private lateinit var finalCallback: PermissionRequester.PermissionCallback
    private lateinit var requestCallback: PermissionRequester.PermissionCallback

    init {
        val map = mutableMapOf(
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode("")
        )

        if (Build.VERSION.SDK_INT >= 26) {
            map[StringDecoder.decode("")] = StringDecoder.decode("")
            map[StringDecoder.decode("")] =
                StringDecoder.decode("")
        }
        messages = map
    }

    // True when the permission is missing, no rationale is shown and it was denied before.
    private fun isPermanentlyDenied() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val context = requireContext()
        ContextCompat.checkSelfPermission(
            context,
            permissions[currentIndex]
        ) != PackageManager.PERMISSION_GRANTED && !requireActivity().shouldShowRequestPermissionRationale(
            permissions[currentIndex]
        ) && SettingsStore.getBoolean(permissions[currentIndex], false)
    } else false

    private fun requestPermission(permission: String) {
        val request = com.permissionx.guolindev.PermissionMediator(this)
        val list = arrayListOf(permission)
        if (permission == StringDecoder.decode("")) {
            list.add(StringDecoder.decode(""))
        }
        if (permission == StringDecoder.decode("")) {
            list.add(StringDecoder.decode(""))
            list.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                list.add(StringDecoder.decode(""))
            }
        }
        request.permissions(arrayListOf(*list.toTypedArray()))
            .request { allGranted, _, _ ->
                if (allGranted) requestCallback.grated()
                else {
                    // Remember the denial so a later request can detect a permanent denial.
                    if (!shouldShowRequestPermissionRationale(permissions[currentIndex - 1])) SettingsStore.putBoolean(
                        permissions[currentIndex - 1],
                        true
                    )
                    requestCallback.denied()
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        messageView = requireView().findViewById(R.id.tv_permission_toast)

        permissions = PermissionRequester.permissions

        finalCallback = PermissionRequester.callback ?: object :
            PermissionRequester.PermissionCallback {
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                DeviceFlags.record(this)
                dismissAllowingStateLoss()
            }
        }

        requestCallback = object : PermissionRequester.PermissionCallback {
            override fun grated() {
                if (permissions.size > currentIndex) {
                    messageView.text =
                        HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", 0)
                    requestPermission(permissions[currentIndex++])
                } else {
                    if (retryEnabled) finalCallback.grated()
                    else finalCallback.denied()
                    dismissAllowingStateLoss()
                }
            }

            override fun denied() {
                retryEnabled = false
                if (permissions.size > currentIndex) {
                    messageView.text =
                        HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", 0)
                    requestPermission(permissions[currentIndex++])
                } else {
                    dismissAllowingStateLoss()
                    finalCallback.denied()
                }
            }

            override fun forceDenied() {
                DeviceFlags.record(this)
            }

        }

        if (currentIndex >= permissions.size) {
            finalCallback.grated()
            dismissAllowingStateLoss()
        } else {
            messageView.text = HtmlCompat.fromHtml(messages[permissions[currentIndex]] ?: "", 0)
            if (isPermanentlyDenied()) {
                dismissAllowingStateLoss()
                finalCallback.forceDenied()
            } else {
                requestPermission(permissions[currentIndex++])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

}
