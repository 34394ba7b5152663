/*
 * Fetches theme lists and category lists from remote endpoints, turning each enqueued ApiCall into
 * a suspend result through the matching callback class. The theme methods decrypt the raw response
 * with EncodeUtils.decryptByPublic, URL-decode it and parse it into a ThemeList with fastjson. The
 * category methods parse the raw text straight into CategoryBean lists. The auto-change methods
 * differ from the real-page ones mainly in how the endpoint path is chosen.
 */
package com.quavafen.callmodule.repository

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParamBuilder
import java.net.URLDecoder
import kotlin.coroutines.suspendCoroutine
import unnamed.AdConfigPrefs
import unnamed.ApiCall
import unnamed.ApiRequestHelper
import unnamed.ApiUrls

/**
 * 主题数据仓库
 *
 * 负责从远程API获取主题相关数据
 */
class ThemeDataRepository {

    /**
     * 请求真实页面主题数据
     * @param data 请求参数
     * @return 主题数据列表
     */
    suspend fun requestRealPageTheme(data: ThemeRequestData): ThemeList? {
        val params = ApiRequestHelper.buildParams(data)
        // The coroutine stays suspended until the callback resumes it. A failure resumes by
        // throwing, and nothing here catches it, so it propagates to the caller.
        return suspendCoroutine<Any?> { continuation ->
            (ApiRequestHelper.createApiCall(
                RequestParamBuilder.buildFullUrl(StringDecoder.decode("")),
                params
            ) as ApiCall).enqueue(RealPageThemeCallback(continuation))
        }.let {
            // The response is converted with toString before decryption, so a null response is
            // passed on as the text "null".
            JSON.parseObject(
                URLDecoder.decode(EncodeUtils.decryptByPublic(it.toString()),
                    StringDecoder.decode("")),
                ThemeList::class.java
            )
        }
    }

    /**
     * 根据配置选择接口请求主题数据
     * @param data 请求参数
     * @return 主题数据列表
     */
    suspend fun autoChangeUrlToRequestTheme(data: ThemeRequestData): ThemeList? {
        val params = ApiRequestHelper.buildParams(data)
        return suspendCoroutine<Any?> { continuation ->
            (ApiRequestHelper.createApiCall(
                RequestParamBuilder.buildFullUrl(
                    if (AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()) {
                        "tool-activity-service/api/lazyWallPaper/new/paper"
                    } else {
                        "tool-activity-service/api/lazyWallPaper/new/list"
                    }
                ),
                params
            ) as ApiCall).enqueue(AutoChangeThemeCallback(continuation))
        }.let {
            JSON.parseObject(
                URLDecoder.decode(EncodeUtils.decryptByPublic(it.toString()),
                    StringDecoder.decode("")),
                ThemeList::class.java
            )
        }
    }

    /**
     * 请求真实页面分类数据
     * @param categoryType 分类类型
     * @return 分类数据列表，失败时返回空列表
     */
    suspend fun requestRealPageCategory(categoryType: Int): List<CategoryBean> {
        val params = mapOf(StringDecoder.decode("") to categoryType)
        // Any exception, whether a callback failure or a parse error, yields an empty list instead
        // of propagating to the caller.
        return try {
            suspendCoroutine<Any?> { continuation ->
                (ApiRequestHelper.createApiCall(
                    RequestParamBuilder.buildFullUrl(StringDecoder.decode("")),
                    params
                ) as ApiCall).enqueue(RealPageCategoryCallback(continuation))
            }.let {
                // Unlike the theme methods, this applies no decryption or URL decoding before
                // parsing.
                JSON.parseArray(it.toString(), CategoryBean::class.java)
            }
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * 根据配置选择接口请求分类数据
     * @param categoryType 分类类型
     * @return 分类数据列表，失败时返回空列表
     */
    suspend fun autoChangeUrlToRequestCategory(categoryType: Int): List<CategoryBean> {
        val params = mapOf(StringDecoder.decode("") to categoryType)
        return try {
            suspendCoroutine<Any?> { continuation ->
                (ApiRequestHelper.createApiCall(
                    RequestParamBuilder.buildFullUrl(ApiUrls.categoryPath()),
                    params
                ) as ApiCall).enqueue(AutoChangeCategoryCallback(continuation))
            }.let {
                JSON.parseArray(it.toString(), CategoryBean::class.java)
            }
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
