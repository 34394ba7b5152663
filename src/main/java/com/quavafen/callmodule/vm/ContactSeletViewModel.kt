package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 选择联系人：把主题设置给所选联系人
 */
class ContactSeletViewModel : LocalVideoViewModel() {

    lateinit var themeData: ThemeData

    private val selectedContacts = ArrayList<ContactInfo>()
    private var ring = false
    private val selectedRefresh = MutableLiveData<Boolean>()

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        selectedRefresh.postValue(true)
    }

    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    fun applyTheme() {
        setLocalContactTheme(themeData, selectedContacts, ring)
    }

    fun getThemeSetResult(): LiveData<Boolean> = themeContactLiveData

    fun getSelectedRefresh(): LiveData<Boolean> = selectedRefresh
}
