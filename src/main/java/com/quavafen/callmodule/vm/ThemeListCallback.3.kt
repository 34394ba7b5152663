package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListCallback internal constructor(private val model: ThemeShowViewModel) : IResponse<Any> {

    override fun onSuccess(data: Any?) {
        val decryptData = EncodeUtils.decryptByPublic(data.toString())
        JSON.parseObject(
            URLDecoder.decode(decryptData, StringDecoder.decode("")), ThemeList::class.java
        )?.apply {
            if (list.isNullOrEmpty()) {
                hasNext = false
            } else {
                model.getThemeListLiveData().postValue(list)
                ThemeDao.putClassTheme(list, model.category, ThemeListViewModel.currentPage)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
    }
}
