/*
 * Loads a category list on an IO coroutine and exposes it to observers only as read-only LiveData.
 * Calling getSubjectList starts the request. Its callback parses the response text as a JSON array
 * of CategoryBean and posts the result. A null response, an empty array and a failure all reach
 * observers as an empty list.
 */
package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WallpaperApi

class SubjectListViewModel : ViewModel() {

    /**
     * Only this class writes the mutable holder; callers get the LiveData view through
     * getCategories.
     */
    private val mutableCategories =  MutableLiveData<List<CategoryBean>>()
    private val categories: LiveData<List<CategoryBean>> = mutableCategories

    fun getCategories(): LiveData<List<CategoryBean>> = categories

    fun getSubjectList(){
        viewModelScope.launch(Dispatchers.IO) {
            // The callback may run off the main thread, so every branch uses postValue rather than
            // setValue.
            WallpaperApi.requestWallpaperPage(13 , object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    response?.let {
                        // The response is turned back into text with toString, so any object whose
                        // text is a JSON array parses here.
                        val categories: List<CategoryBean> = JSON.parseArray(
                            response.toString(),
                            CategoryBean::class.java,
                        )
                        if (categories.isNotEmpty()) {
                            mutableCategories.postValue(categories)
                        } else {
                            mutableCategories.postValue(mutableListOf())
                        }
                    } ?: mutableCategories.postValue(mutableListOf())
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    mutableCategories.postValue(mutableListOf())
                }
            })
        }

    }
}
