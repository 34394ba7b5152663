package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class CommonPageThemeListCallback(private val viewModel: CommonPageListViewModel) :
    IResponse<Any> {
    override fun onSuccess(body: Any?) {
        val rawData = body.toString()
        val result = EncodeUtils.decryptByPublic(rawData)
        val parsedData = JSON.parseObject(
            URLDecoder.decode(
                result,
                StringDecoder.decode("")
            ), ThemeList::class.java
        )
        parsedData?.let { data ->
            viewModel.setPageNumber(data.currPage.toLong())
            data.hasNext = !data.list.isNullOrEmpty()
            if (data.hasNext) {
                viewModel.getThemeLiveData().postValue(data.list)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(errorCode: String?, errorMessage: String?) {
        viewModel.setLoading(false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
