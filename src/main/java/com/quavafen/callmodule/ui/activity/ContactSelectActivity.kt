/*
 * Lets the user pick contacts from the device list, then either applies a passed-in theme to them
 * through the view model or returns them to the caller. initView registers the view model
 * observers, reads the intent bundle and builds the adapter in initData. It then loads contacts on
 * the IO dispatcher and hands them to the adapter on Main. That order matters because getData uses
 * the lateinit adapter. mSelectedList is shared by the click handler, the confirm button, the
 * result intent and the refresh observer.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DeviceFlags

/**
 * 选择联系人
 */
class ContactSelectActivity :
    SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {
    companion object {
        const val REQUEST_CODE_CONTACT = 0x40
    }

    private val viewModel: ContactSeletViewModel by lazy {
        getActivityScopeViewModel(ContactSeletViewModel::class.java)
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this, "", false)
    }

    private var mSelectedList: ArrayList<ContactInfo> = ArrayList()
    private lateinit var contactList: List<ContactInfo>
    private lateinit var mContactAdapter: ContactAdapter
    private lateinit var mThemeData: ThemeData
    private var mRing = false

    /**
     * Called from an IO coroutine, so the contact query runs off the main thread; only the adapter
     * and view updates switch to Main. The empty view shows when no contacts are found.
     */
    private suspend fun getData() {
        contactList = SystemUtil.getContactInfoList(this)
        withContext(Dispatchers.Main) {
            mContactAdapter.setNewData(contactList.toMutableList())
            binding.emptyView.visibility = if (contactList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun handleIntent() {
        if (intent != null) {
            val bundle = intent.getBundleExtra(StringDecoder.decode(""))
            if (bundle != null) {
                // The theme is stored only when the parcelable is present, so mThemeData can stay
                // uninitialized. setContactTheme tests that to choose its branch.
                if (bundle.getParcelable<ThemeData>(StringDecoder.decode("")) != null) {
                    mThemeData = bundle.getParcelable<ThemeData>(StringDecoder.decode(""))!!
                }
                // Bundle.getBoolean yields false when the key is absent.
                mRing = bundle.getBoolean(StringDecoder.decode(""))
            }
        }
    }

    private fun initActionBar() {
        // 设置返回键监听，和文字
        binding.let {
            it.titleBar.setBackButtonOnClickListener {
                finish()
            }
            it.titleBar.setTitle(StringDecoder.decode(""))
        }
    }

    private fun initData() {
        initActionBar()
        var linearLayoutManager = LinearLayoutManager(this)
        binding.indexableLayout.setLayoutManager(linearLayoutManager)
        mContactAdapter = ContactAdapter.newInstance(listOf(), ContactAdapter.Type.SELECT, this)
        mContactAdapter.bindToRecyclerView(binding.indexableLayout)
        // Reads the item's select flag as it is when the listener runs: true appends the contact,
        // false removes it if it is in the list.
        mContactAdapter.setOnItemClickListener { adapter, view, position ->
            var contactInfo: ContactInfo = mContactAdapter.getItem(position)!!
            if (contactInfo.select) {
                mSelectedList.add(contactInfo)
            } else {
                if (mSelectedList.contains(contactInfo)) {
                    mSelectedList.remove(contactInfo)
                }
            }
            if (mSelectedList.isEmpty()) {
                binding.tvSelected.text = StringDecoder.decode("")
            } else {
                // The label ends with the count, e.g. three selected contacts give the decoded
                // prefix followed by "3".
                binding.tvSelected.text = StringDecoder.decode("") + mSelectedList.size
            }
        }
        // Confirming with nothing selected is ignored.
        binding.tvConfirm.setOnClickListener {
            if (mSelectedList.isEmpty()) {
                return@setOnClickListener
            } else {
                setContactTheme()
            }
        }
    }

    private fun setContactTheme() {
        // The dialog is shown in both branches. The theme branch closes it in the result observer,
        // and onDestroy closes it otherwise.
        loadingDialog.show()
        if (::mThemeData.isInitialized) {
            viewModel.themeData = mThemeData
            viewModel.setSelectedContacts(mSelectedList)
            viewModel.setRing(mRing)
            viewModel.applyTheme()
        } else {
            // 未传入主题时，把所选联系人返回给调用方
            val intent = Intent()
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            // The caller receives RESULT_OK with the ring flag and the selected list.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        DeviceFlags.setFullScreen(this, true)

        // On the theme result, the dialog is dismissed and the activity finishes, then one of two
        // toasts is shown depending on the boolean.
        viewModel.getThemeSetResult().observe(this) {
            loadingDialog.dismiss()
            finish()

            if (it) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        viewModel.getSelectedRefresh().observe(this) {
            // Replaces the full contact list in the adapter with only the selected contacts.
            mContactAdapter.setNewData(mSelectedList)
        }
        handleIntent()
        // Must run before the contact load below, which needs mContactAdapter.
        initData()
        launch(Dispatchers.IO) {
            getData()
        }
    }

    override fun onDestroy() {
        // Closes the dialog if it is still showing when the activity is destroyed.
        loadingDialog.dismiss()
        super.onDestroy()
    }
}
