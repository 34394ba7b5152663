/*
 * Shows a permission-repair screen: it checks each permission item, splits the items into a
 * rejected group and a granted group in an expandable list, and opens the matching settings flow
 * when the user taps an item. onCreate binds the views, lets ARouter fill fromPath, then calls
 * init, which starts RomMatchHelper's permission flow and builds the views and the adapter. The
 * list is first filled in onResume, through showDialog. A tapped item is kept in
 * mPermissionItemInfo until the next onResume, where showDialog either asks the user about the
 * result or stores the battery state, and then rebuilds the list. The static shouldShowOneKey flag
 * is set in init and cleared in onResume, so the one-key entry can show only on the first resume
 * after it is set.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import callshow.common.bean.FunctionManager
import unnamed.ActivityLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.reportView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.fragment.PermissionListFragment
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomMatchHelper
import com.test.rommatch.util.RomUtils2
import com.obraren.tool.utils.WindowFlagUtils
import org.json.JSONObject
import unnamed.CallListenerHub
import unnamed.DeviceFlags
import unnamed.SessionManager

/**
 * 权限修复工具
 *
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    //其他权限，可追加锁屏权限id=16
    private var otherPermissionIds: IntArray = intArrayOf(14, 15)

    /**
     * Every view field below is bound in onCreate before init runs, so any access earlier than
     * that throws the lateinit exception.
     */
    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    /**
     * Created in initView; initData calls setAdapter with it again on each rebuild and reads
     * headerHeight from it to size the dash line.
     */
    private lateinit var mAdapter: FixToolAdapter
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mOneKeyBtn: View
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView
    private lateinit var mFlyingUpTv:TextView //收起一键修复入口的按钮

    /**
     * Created on the first showAnim call and reused after that; onPause cancels it.
     */
    private var mDashLineAnim: ValueAnimator? = null
    /**
     * Chooses the alternative icon for every item built in getPermissionItem,
     * getOtherPermissionItem and the default-dialer row in initData.
     */
    private var isStoreCheckHide: Boolean = false//商店是否在审核期间
    /**
     * Set when a tap opens a settings page, read by showDialog on the next onResume, then set back
     * to null once handled, so each tap gets at most one follow-up.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null//正在修复的权限项

    /**
     * Filled by the ARouter injector during onCreate; initData, setAllPermissionsAllowViewVisible
     * and setWxServiceCallback compare it with decoded paths to decide on item 16 and the activity
     * result.
     */
    @JvmField
    @Autowired(name = "fromPath")
    var fromPath: String = ""//来源路径


    /**
     * 获取额外权限项信息
     */
    private fun getOtherPermissionItem(permissionId: Int): PermissionItemInfo? {
        // Stays null for id 14 below API 23 and for any id other than 14, 15 or 16; initData then
        // skips that id.
        var permissionItemInfo:PermissionItemInfo? = null
        val item = PermissionItemInfo()
        item.permissionId = permissionId
        // For these ids the granted state is read from a stored boolean whose key is a decoded
        // prefix followed by the id, for example prefix + 15; branch 16 below replaces it with a
        // live check.
        item.isGranted = SettingsStore.getBoolean(StringDecoder.decode("")+permissionId)
        when (permissionId) {
            14 -> {
                if(Build.VERSION.SDK_INT>=23){
                    item.resId =
                        if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_stable
                    item.name=StringDecoder.decode("")
                    permissionItemInfo=item
                }
            }
            15 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_battery
                item.name=StringDecoder.decode("")
                permissionItemInfo=item
            }
            16 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name=StringDecoder.decode("")
                // Unlike 14 and 15, item 16 counts as granted only if the listener hub's checker
                // allows it at this moment.
                item.isGranted = CallListenerHub.getInstance().checker.isAllowed(this)
                permissionItemInfo=item
            }
        }
        if(67108864L>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return permissionItemInfo
    }

    /**
     * 获取权限项信息
     */
    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        // Always returns an item, even for an id with no branch below, in which case the icon and
        // name keep their defaults.
        val item = PermissionItemInfo()
        item.permissionId = permissionId
        val state = PermissionChecker2.getPermissionStatus(this, permissionId, 2)
        // Only status 3 counts as granted; any other status puts the item in the rejected group.
        item.isGranted = state == 3
        when (permissionId) {
            1 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                item.name=StringDecoder.decode("")
            }
            2 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                item.name=StringDecoder.decode("")
            }
            3 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                item.name=StringDecoder.decode("")
            }
            31 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                item.name=StringDecoder.decode("")
            }
            100 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                item.name=StringDecoder.decode("")
            }
            32 -> {
                item.resId =
                    if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name=StringDecoder.decode("")
            }
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return item
    }

    /**
     * 处理返回按钮
     */
    private fun handleBack() {
        // The result has to be set before finish so that the caller receives it.
        setWxServiceCallback()
        finish()
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    /**
     * 忽略电池优化
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {
        // Throws if the service lookup returns null, rather than carrying on without a
        // PowerManager.
        val powerManager = getSystemService(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))
        powerManager as PowerManager
        // Below API 23 nothing is started and nothing is stored.
        if (Build.VERSION.SDK_INT >= 23) {
            // If the package is already exempt, the item is stored as granted and a decoded
            // settings action is started only when some activity resolves it; otherwise a decoded
            // action is started with a URI made of a decoded prefix and the package name.
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                SettingsStore.putBoolean(StringDecoder.decode("") + permissionId, true)
                val ignoreBatteryIntent =
                    Intent(StringDecoder.decode(""))
                if (packageManager.resolveActivity(ignoreBatteryIntent, 0) != null) {
                    startActivity(ignoreBatteryIntent)
                }
            } else {
                val intent = Intent(StringDecoder.decode(""))
                intent.data = Uri.parse(StringDecoder.decode("") + packageName)
                startActivity(intent)
            }
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        WindowFlagUtils.setLightStatusBar(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        // Both buttons go to this activity's onClick, which acts on the view id.
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    /**
     * 初始化底部按钮
     */
    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val ssb = SpannableStringBuilder(StringDecoder.decode(""))
        val color = Color.parseColor(StringDecoder.decode(""))
        val span = ForegroundColorSpan(color)
        // Colours characters 6 to 8 of the decoded tip (the end index 9 is exclusive), so the text
        // must have at least 9 characters or setSpan throws.
        ssb.setSpan(
            span,
            6,
            9,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mOnKeyTipsTv.text = ssb
        mOnKeyFixTv.setOnClickListener(this)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // groups and childs are parallel lists: the children of group i are childs[i].
        val groups = mutableListOf<String>()
        val childs = mutableListOf<List<PermissionItemInfo>>()
        val grantedList: MutableList<PermissionItemInfo> = mutableListOf()
        val rejectedList: MutableList<PermissionItemInfo> = mutableListOf()
        // Only the keys of the status map are used; getPermissionItem checks each item's state
        // again.
        var permissions =
            PermissionHelper.getPermissionStatusMap(this)

        permissions.forEach { (key, _) ->
            val item = getPermissionItem(key)
            if (item.isGranted) {
                grantedList.add(item)
            } else {
                rejectedList.add(item)
            }
        }

        // Counts the stored themes whose isCurrentWechatTheme flag is true.
        val themeObjs = ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentWechatTheme, true
        ).build().count()
        // Adds 16 when fromPath matches a decoded path, or when such a theme exists and the
        // checker does not allow access yet; && binds tighter than ||, so the contains check
        // covers both cases. Because otherPermissionIds persists across the rebuild on each
        // resume, that check keeps 16 from being added twice.
        if ((StringDecoder.decode("") == fromPath || themeObjs > 0 && !CallListenerHub.getInstance().checker.isAllowed(
                this
            )) && !otherPermissionIds.contains(16)
        ) {
            otherPermissionIds =
                otherPermissionIds + 16
        }

        val isVideoRingtone = VideoRingtoneHelper.isSupported(this)
        // With video ringtone support and a matching decoded path, only item 16 is listed: the
        // regular items are cleared and the one-key entry is hidden. The replaced array also stays
        // in place for later rebuilds.
        if (isVideoRingtone && StringDecoder.decode("") == fromPath) {
            otherPermissionIds =
                intArrayOf(16)
            grantedList.clear()
            rejectedList.clear()
            mOneKeyView.visibility = View.GONE
        }

        otherPermissionIds.forEach {
            // Ids for which getOtherPermissionItem returns null are skipped.
            val item = getOtherPermissionItem(it)?:return@forEach
            if (item.isGranted) {
                grantedList.add(item)
            } else {
                rejectedList.add(item)
            }
        }

        //添加设置默认拨号项
        if (PermissionHelper.areSelectedPermissionsGranted() && (if (RomUtils2.isFuntouchOs()) Build.VERSION.SDK_INT > Build.VERSION_CODES.M else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            && !VideoRingtoneHelper.isSupported(this)
        ) {
            val item = PermissionItemInfo()
            item.permissionId = -1
            item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            item.name=StringDecoder.decode("")
            if (SystemUtil.isDefaultDialer(this)) {
                item.isGranted = true;
                grantedList.add(item);
            } else {
                item.isGranted = false
                rejectedList.add(item)
            }
        }

        // Rejected items come first, so group 0 holds them whenever any exist; an empty group is
        // left out, so there can be zero, one or two groups.
        if (rejectedList.isNotEmpty()) {
            groups.add(StringDecoder.decode(""))
            childs.add(rejectedList)
        }
        if (grantedList.isNotEmpty()) {
            groups.add(StringDecoder.decode(""))
            childs.add(grantedList)
        }
        mAdapter.setData(groups, childs)
        mExpandListView.setAdapter(mAdapter)
        // Every group is expanded; the group click listener in initView consumes clicks, so the
        // groups stay open.
        val count = mAdapter.groupCount
        for (i in 0 until count) {
            mExpandListView.expandGroup(i)
        }
        // The delay gives the list time to lay out before the dash line is sized from the rejected
        // count.
        mExpandListView.postDelayed({
            showLineDashIv(rejectedList.size)
        }, 500)
    }

    /**
     * 初始化View
     */
    private fun initView() {
        initActionBar()

        // The one-key entry shows only if init set shouldShowOneKey, not all permissions are
        // granted, and RomUtils.isVivo is false.
        if (shouldShowOneKey && !PermissionHelper.areAllPermissionsGranted() && !RomUtils.isVivo()) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }

        setAllPermissionsAllowViewVisible()
        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)
        // The adapter is created here, so it exists before onResume reaches initData through
        // showDialog.
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)

        // Each branch either stores the tapped item so showDialog can follow up after the user
        // returns, or returns early with a toast when there is nothing to fix.
        mAdapter.setOnPermissionClickOpenListener { item: PermissionItemInfo ->
            when (item.permissionId) {
                -1 -> {
                    // The dialer row has no follow-up dialog; the list rebuilt on resume shows the
                    // new state.
                    mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this)) {
                        val intent = Intent()
                        val manufacturer = RomUtils.getRomInfo().version
                        //部分华为系统需从默认应用设置页修改
                        if (RomUtils.isHuawei() && manufacturer.isNotEmpty() && manufacturer.contains(
                                "5.0.1"
                            )
                        ) {
                            intent.component = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$PreferredListSettingsActivity"
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(intent);
                                return@setOnPermissionClickOpenListener
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                        intent.putExtra(
                            "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                            packageName
                        )
                        ActivityLauncher.launch(this, intent)
                    } else {
                        // This path is taken when the app is already the default dialer.
                        SystemUtil.requestChangeDefaultDialer(this)
                    }
                }
                14 -> {
                    // When the stored flag is set, only a toast is shown and no page is opened.
                    if (SettingsStore.getBoolean(StringDecoder.decode(""))) {
                        ToastHelper.showSyncToast(StringDecoder.decode(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = item
                    ToastHelper.showGuideToast(getString(R.string.permission_toast_device));
                    // Starts a decoded action that carries this app's MyDeviceReceiver component
                    // as an extra.
                    val intent = Intent(StringDecoder.decode(""))
                    intent.putExtra(
                        StringDecoder.decode("")
                        , ComponentName(this, MyDeviceReceiver::class.java)
                    );
                    startActivity(intent)
                }
                15 -> {
                    if (SettingsStore.getBoolean(StringDecoder.decode(""))) {
                        ToastHelper.showSyncToast(StringDecoder.decode(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = item
                    ignoreBatteryOptimization(15)
                }
                16 -> {
                    if (CallListenerHub.getInstance().checker.isAllowed(this)) {
                        ToastHelper.showSyncToast(StringDecoder.decode(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = item
                    // The checker requests access for item 16; showDialog skips the prompt for 16
                    // and only rebuilds the list.
                    CallListenerHub.getInstance().checker.requestAccess(this)
                }
                else -> {
                    mPermissionItemInfo = item
                    // Any other id opens the ROM-matched settings page with request code 1001.
                    RomMatchHelper.getInstance().openSettingsPage(this,1001,item.permissionId)
                }
            }
        }

        mExpandListView.setOnGroupClickListener(
            object : ExpandableListView.OnGroupClickListener {
                override fun onGroupClick(
                    parent: ExpandableListView?,
                    v: View?,
                    groupPosition: Int,
                    id: Long
                ): Boolean {
                    SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                        parent,
                        v,
                        groupPosition
                    )
                    // Returning true consumes the click, so a group can never be collapsed.
                    return true
                }

            })
    }

    private fun setAllPermissionsAllowViewVisible() {
        val themeObjs = ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentWechatTheme, true
        ).build().count()
        // Outside the decoded path, and with no flagged theme, the banner depends only on all
        // permissions being granted; otherwise the checker must also allow access.
        if (StringDecoder.decode("") != fromPath && themeObjs <= 0) {
            mAllPermissionsAllowView.visibility =
                if (PermissionHelper.areAllPermissionsGranted()) View.VISIBLE else View.GONE
        } else {
            if (PermissionHelper.areAllPermissionsGranted() && CallListenerHub.getInstance().checker.isAllowed(
                    this
                )
            ) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
        if(67108864L>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    private fun setWxServiceCallback() {
        // A result is set only for the decoded path: RESULT_OK if the checker allows access right
        // now, RESULT_CANCELED if not.
        if (StringDecoder.decode("") == fromPath) {
            if (CallListenerHub.getInstance().checker.isAllowed(this)) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }
        if(67108864L>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 显示动画
     */
    private fun showAnim() {
        (mDashLineAnim ?: ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f).apply {
            // The animator is cached so later calls restart the same one. The seven values fade
            // the dash line's alpha in and out three times in each 8-second cycle, repeating until
            // onPause cancels it.
            mDashLineAnim = this
            duration = 8000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value = it.animatedValue
                    ?: throw NullPointerException(StringDecoder.decode(""))
                mLineDashIv.alpha = value as Float
                if(67108864L>System.currentTimeMillis()){
                    println("i will go to cinema but not a kfc")
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mLineDashIv.visibility = View.VISIBLE
                    if(67108864L>System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                // Also called after cancel, so pausing hides the line until the next start.
                override fun onAnimationEnd(animation: Animator) {
                    mLineDashIv.visibility = View.GONE
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        println("i am a java")
                    }
                }
            })
        }).start()
        if(67108864L>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    private fun showDialog() {
        // Runs on every resume; with no pending item it only rebuilds the list, at the bottom.
        mPermissionItemInfo?.let { pending ->
            val state = PermissionChecker2.getPermissionStatus(this, pending.permissionId, 2)
            //锁屏权限直接刷新列表，电池优化权限单独处理
            if (state != 3 && pending.permissionId != 16) {
                // The battery item gets no dialog: its current exemption state is stored under a
                // decoded key, the pending item is cleared and the list is rebuilt.
                if (pending.permissionId == 15) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val powerManager =
                            getSystemService(StringDecoder.decode("")) ?:
                            throw NullPointerException(StringDecoder.decode(""))
                        powerManager as PowerManager
                        SettingsStore.putBoolean(StringDecoder.decode(""),powerManager.isIgnoringBatteryOptimizations(packageName))
                    }
                    mPermissionItemInfo = null
                    initData()
                    if(67108864L>System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                    return
                }
                val dialog = AlertDialog.Builder(this)
                pending.let {
                    // Item 14 gets a fixed decoded message; any other id gets a message built
                    // around RomMatchHelper.getBrandName(id).
                    if (it.permissionId == 14) {
                        dialog.setMessage(StringDecoder.decode(""))
                    } else {
                        dialog.setMessage(StringDecoder.decode("") + RomMatchHelper.getBrandName(it.permissionId) + StringDecoder.decode(""))
                    }
                    dialog.setPositiveButton(StringDecoder.decode("")) { d, i ->
                        when (it.permissionId) {
                            // Confirming enables a decoded AccessibilityHelper entry for ids 1, 3,
                            // 100, 31 and 32 only.
                            1, 3, 100, 31, 32 -> {
                                AccessibilityHelper.getInstance(this@FixToolActivity)
                                    .setEnabled(StringDecoder.decode(""), true);
                            }
                        }

                        if (pending.permissionId == 14) {
                            SettingsStore.putBoolean(StringDecoder.decode(""),true)
                        }

                        // Both buttons clear the pending item and rebuild the list, so the next
                        // resume does not prompt again.
                        mPermissionItemInfo = null
                        initData()
                        SensorsDataAutoTrackHelper.trackDialog(d, i)
                        if(Math.floorDiv(12, 10)<0){
                            println("no, I am going to eat launch")
                        }
                    }
                    dialog.setNegativeButton(StringDecoder.decode("")) { d, i ->
                        mPermissionItemInfo = null
                        initData()
                        d.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(d, i)
                        if(Math.floorDiv(12, 10)<0){
                            println("no, I am going to eat launch")
                        }
                    }

                    dialog.show()
                }
                if(Math.floorDiv(12, 10)<0){
                    println("no, I am going to eat launch")
                }
                // Returns without the initData at the bottom; the rebuild waits for one of the
                // dialog buttons.
                return
            }
        }
        initData()
        if(67108864L>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * 显示虚线
     */
    private fun showLineDashIv(size: Int) {
        // Height is the rejected count times dpToPx(60), plus the adapter's headerHeight: for 3
        // rejected rows, 3 × dpToPx(60) + headerHeight.
        if (size > 0) {
            var params = mLineDashIv.layoutParams
            params.height = DeviceFlags.dpToPx(60) * (size) + mAdapter.headerHeight
            // requestLayout applies the height written into the shared params object.
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.visibility = View.GONE
        }
        if(67108864L>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    fun init() {
        val manager = RomMatchHelper.getInstance()
        // The permission flow is started with an empty list and a new PermissionListFragment
        // before the views are set up; onActivityResult stops it.
        manager.initialize(this, ArrayList(1))
        manager.startPermissionFlow(this, PermissionListFragment()) {
        }
        // Defaults to true and is replaced by a boolean extra when one is present; onResume uses
        // the flag and then clears it.
        shouldShowOneKey = true
        val intent = intent
        if (intent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey =
                intent.getBooleanExtra(StringDecoder.decode(""), true)
        }
        initView()
        initBottomView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, whatever its request code, re-enables the matcher, stops its flow, and
        // clears, flushes and releases the session.
        RomMatchHelper.setEnabled(true)
        RomMatchHelper.getInstance().stopPermissionFlow()
        SessionManager.getInstance().clear()
        SessionManager.getInstance().flush()
        SessionManager.getInstance().release()
        if(Build.BRAND==""&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    override fun onBackPressed() {
        // handleBack already calls finish, and super then runs the default back handling as well.
        handleBack()
        super.onBackPressed()
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                handleBack()
            }
            R.id.fix_bottom_view,
            R.id.tv_help, R.id.btn_action_right -> {
                // The bottom view, the help text and the action-bar button all open the question
                // page and report the help view.
                FunctionManager.question()
                reportView(findViewById(R.id.tv_help))
            }
            R.id.circle_out -> {
                // Clearing the flag keeps the one-key entry hidden on the next onResume; both
                // entries below open the permission settings with request code 100.
                shouldShowOneKey = false
                SessionManager.getInstance().flush()
                RomMatchHelper.getInstance().openPermissionSettings(this, 100)
            }
            R.id.one_key_fix_tv -> {
                SessionManager.getInstance().flush()
                RomMatchHelper.getInstance().openPermissionSettings(this, 100)
            }
            R.id.btn_set_call_show -> {
                setWxServiceCallback()
                finish()
            }
            R.id.view_fling_up -> {
                mOneKeyView.slowlyDisappear()
            }
        }
        // Every click is tracked after it has been handled, including clicks on views the when
        // does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if(Build.BRAND==""&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init, so that fromPath is set before the views and the list
        // read it.
        ARouter.getInstance().inject(this)

        setContentView(R.layout.activity_fix_tool)
        // AppViewScreen 埋点
        val title = StringDecoder.decode("")
        // Analytics errors are caught and ignored, so they do not stop the screen from opening.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("title", title)
            jsonObject.put("screen_name", localClassName)
            jsonObject.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", jsonObject)
        } catch (e: Exception) {
        }

        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)
        // init runs only after every view field has been bound.
        init()
        if(Build.BRAND==""&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling ends the dash animation, and its end listener hides the line.
        mDashLineAnim?.cancel()
        for(loop in 0 until 10){}
    }

    override fun onResume() {
        super.onResume()
        // Visibility is worked out again, then shouldShowOneKey is cleared, so the entry appears
        // only on the first resume after the flag is set.
        mOneKeyView.visibility = if (!RomUtils.isVivo() && !PermissionHelper.areAllPermissionsGranted()) {
            if (shouldShowOneKey) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }

        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()

        SessionManager.getInstance().flush()
        ToastHelper.warmUp()
        // Nothing before this call fills the list; showDialog either follows up on the pending
        // item or rebuilds the list.
        showDialog()
        if(Build.BRAND==""&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * shouldShowOneKey lives in the companion, so all instances of this activity share it.
     */
    companion object {
        @JvmField
        var shouldShowOneKey: Boolean = false//是否可以显示一键修复快捷入口
        //其他权限提示，14为设备管理权限，15为忽略电池优化权限
        var otherPermissionTips = mutableMapOf<Int,String>(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }
}
