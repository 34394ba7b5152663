/*
 * Handles the response to a theme list request. It turns the response into a string, decrypts it
 * with EncodeUtils.decryptByPublic, URL-decodes it and parses the JSON into a ThemeList. A
 * non-empty list is posted to the ViewModel's LiveData and stored through ThemeDao, keyed by the
 * ViewModel's page string and page number.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListCallback(val viewModel: ThemeShowViewModel) : IResponse<Any> {

    override fun onSuccess(response: Any?) {
        val responseData = response.toString()
        val decryptByPublic = EncodeUtils.decryptByPublic(responseData)
        val decode = URLDecoder.decode(decryptByPublic, StringDecoder.decode(""))
        val themeListBean = JSON.parseObject<ThemeList>(decode, ThemeList::class.java)
        LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(themeListBean))
        if (themeListBean != null) {
            // On a null or empty list, only the parsed object's hasNext is cleared, so observers
            // keep their previous value.
            if (themeListBean.list.isNullOrEmpty()) {
                themeListBean.hasNext = false

            } else {
                // postValue works from any thread, so the callback need not run on the main
                // thread.
                viewModel.getThemeListLiveData().postValue(themeListBean.list)

                ThemeDao.putClassTheme(themeListBean.list, viewModel.getPageStr(), viewModel.getPageNumber())
            }

        }
    }

    /**
     * On failure, only the loading flag is reset; the page number is left unchanged.
     */
    override fun onFailure(errCode: String?, errMsg: String?) {
        viewModel.setPageLoading(false)
    }

}
