/*
 * Lists the device's contacts in an activity with back, theme and ring buttons. The framework's
 * initView first calls the private no-argument initView to set a light status bar and create an
 * empty ContactAdapter in MODIFY mode. It then calls getData to fill that adapter. Each handled
 * button closes the screen.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationSettingsHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.WindowFlagUtils

class ContactModifyActivity :
    SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact),
    View.OnClickListener {

    private var themeDataList: List<ThemeData>
    /**
     * Lateinit, so getData would throw UninitializedPropertyAccessException if it ran before the
     * private initView assigns this.
     */
    private lateinit var contactAdapter: ContactAdapter
    private lateinit var contactThemeList: List<ContactInfo>


    init {
        themeDataList = ThemeDao.getContactThemeList()
    }

    /**
     * Reloads the contact themes from ThemeDao, reads contacts through SystemUtil and replaces the
     * adapter's items with them.
     */
    private fun getData() {
        themeDataList = ThemeDao.getContactThemeList()
        contactThemeList = SystemUtil.getContactInfoList(this)
        contactAdapter.setNewData(contactThemeList)
        binding
        contactThemeList
    }

    private fun initActionBar() {
        binding
        StringDecoder.decode("")
    }

    /**
     * The order matters because getData uses the adapter that the private initView creates.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
        getData()
    }

    override fun onClick(
        v: View
    ) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Reads the current setting theme from ThemeDao, then closes the activity.
            R.id.btn_theme_setting -> {
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> {
                finish()
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onResume() {
        super.onResume()
        NotificationSettingsHelper.areNotificationsEnabled(this)
        binding
    }

    private fun initView() {
        WindowFlagUtils.setLightStatusBar(this, true)
        initActionBar()
        // Starts with an empty list, which getData fills right afterwards.
        contactAdapter = ContactAdapter.newInstance(listOf(), ContactAdapter.Type.MODIFY, this)
        NotificationSettingsHelper.areNotificationsEnabled(this)
        binding
    }
}
