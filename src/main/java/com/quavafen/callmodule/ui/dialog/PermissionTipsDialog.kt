/*
 * Shows a dialog listing the user's selected permissions, filtered by PermissionChecker2, with a
 * close button and a repair button. init builds the list and its adapter. onResume then creates a
 * PermissionFlow once around that adapter, sizes the dialog to 305dp wide, and asks the flow to
 * check and refresh the same list. When the flow reports every listed permission granted, or a
 * repair click finds them all granted, the stored runnable runs and the dialog closes. Each
 * dismissal posts event 1 on the event bus and records a tracking event.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomMatchHelper
import com.xm.ark.base.common.EventBusUtil

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import unnamed.AdConfigPrefs
import unnamed.DeviceFlags
import unnamed.PermissionFlow

class PermissionTipsDialog : BaseDialog {

    private var runnable: Runnable? = null
    private var dialog: AlertDialog? = null
    private var mCurrentPermission: AutoPermission? = null
    private var mAdapter: PermissionListAdapter? = null
    /**
     * Starts as the selected permissions. init replaces it with the filtered list, and the
     * adapter, the flow and the all-granted check read that reference afterwards.
     */
    private var permissionList: ArrayList<AutoPermission> = PermissionHelper.getSelectedPermissions()
    private var mPermissionOperatingUtil: PermissionFlow? = null

    constructor()

    constructor(activity: FragmentActivity?) : super(activity)

    companion object {
        init {
            TextUtils.equals(StringDecoder.decode(""), AdConfigPrefs.getCachedValue())
        }

        // The backing value is 0, and the getter returns it unchanged.
        val RETAIN_CLOSE_COUNT: Int = 0
            get() {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return field
            }

        // Does not show this dialog: it shows PermissionRetainDialog with the given runnable, then
        // records a tracking event whose payload holds two fields, the second set to 15. If a put
        // throws, the exception is printed and the event is still sent with whatever fields were
        // added.
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)
            val s = StringDecoder.decode("")
            val build = JSONObject()
            try {
                build.put(StringDecoder.decode(""), s)
                build.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            DeviceFlags.trackEvent(StringDecoder.decode(""), build)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun getLayoutId(): Int {
        val dialog_permissiontps: Int = R.layout.dialog_permissiontps
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return dialog_permissiontps
    }

    override fun init(view: View?) {
        if (view == null) {
            return
        }
        // A colour int of 0 is transparent, so only the layout's own drawing shows.
        setBackgroundColor(0)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val recyclerView = view.findViewById<View>(R.id.dialog_permissiontps_top_list) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity).apply {
            isAutoMeasureEnabled = true
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.setHasFixedSize(true)
        // The list is narrowed here, before the adapter sees it and before onResume hands it to
        // the flow.
        permissionList = PermissionChecker2.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        recyclerView.adapter = mAdapter
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(i: Int) {
        // Closing calls dismiss first, so event 1 is posted before event 20.
        if (i == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (i == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecoder.decode(""))
            // Before the first onResume the flow is null, so a repair click is only tracked.
            // Otherwise the dialog closes at once if every listed permission is already granted.
            mPermissionOperatingUtil?.also {
                if (it.isAllGranted(permissionList)) {
                    onAllPermissionsOpen()
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (i in 0..9) {
        }
    }

    /**
     * The caller's runnable runs before dismissal, so it executes while the dialog is still
     * showing.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Sends the tracking event with the fixed code 2 and the given label.
     */
    private fun trackCSAppDialogClick(i: String) {
        DeviceFlags.trackEvent(StringDecoder.decode(""), 2, i)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The event bus post and the tracking call both happen before the base dismissal.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))
        super.dismiss()
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onResume() {
        RomMatchHelper.setEnabled(true)
        // The flow is created only once, so it keeps whatever adapter existed on the first
        // onResume; init must have run by then. Its callback closes the dialog when all
        // permissions are open.
        mPermissionOperatingUtil ?: run {
            mPermissionOperatingUtil = PermissionFlow(mAdapter, this) {
                onAllPermissionsOpen()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
        // Sets the width to 305dp, with the height wrapping the content.
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mPermissionOperatingUtil?.checkAndRun(permissionList) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        // Runs on every resume, so the list is re-checked each time the dialog returns to the
        // foreground.
        mPermissionOperatingUtil?.refresh(permissionList)
        super.onResume()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }


    /**
     * Stores the callback that onAllPermissionsOpen runs once every listed permission is granted.
     */
    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
