package com.quavafen.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 假页面分类与主题列表
 */
class FakeCallShowListViewModel : ViewModel() {
    private val repository = ThemeDataRepository()
    private val categoryLiveData = MutableLiveData<List<CategoryBean>>()
    private val themeListLiveData = MutableLiveData<List<ThemeData>>()
    private var initialCategoryId = -1
    private var currentPage = 1

    val categories: LiveData<List<CategoryBean>> = categoryLiveData

    fun getThemeList(): LiveData<List<ThemeData>> = themeListLiveData

    fun getNextPage() = currentPage + 1

    fun setInitialCategoryId(categoryId: Int) {
        initialCategoryId = categoryId
    }

    fun loadCategories() = viewModelScope.launch(Dispatchers.IO) {
        categoryLiveData.postValue(repository.autoChangeUrlToRequestCategory(1))
    }

    fun loadThemeList(categoryId: Int, page: Int = 1, type: Int = 1) = viewModelScope.launch(Dispatchers.IO) {
        val list = try {
            repository.autoChangeUrlToRequestTheme(ThemeRequestData(categoryId, false, page, 18, 1, type))?.list ?: ArrayList()
        } catch (e: Exception) {
            ArrayList<ThemeData>()
        }
        if (list.isNotEmpty()) {
            currentPage = page
        }
        themeListLiveData.postValue(list)
    }
}
