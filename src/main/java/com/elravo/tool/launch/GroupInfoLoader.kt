/*
 * Fetches a list of group info records with an asynchronous POST and passes the matching ones to
 * the ad manager. The callback filters records by their description and gives each match's JSON to
 * the ad manager as an event tag, then runs the ad manager's post-init step. Post-init runs on
 * both success and failure, so ad setup carries on even when the lookup fails.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.network.response.IResponse
import unnamed.AppBootstrap
import com.obraren.tool.network.core.NetworkManager
import unnamed.ApiRequest

object GroupInfoLoader {
    @JvmStatic
    fun loadGroupInfo(application: Application?) {
            NetworkManager.getInstance()
            val callback = object : IResponse<Any> {
                override fun onSuccess(response: Any?) {

                    val groupList = response as List<GroupInfoBean>?


                    for (info in groupList!!) {
                        val desc = info.desc
                        // The match ignores case, so a description that differs only in letter
                        // case still counts, and every matching record is sent, not just the
                        // first.
                        if (desc.equals(StringDecoder.decode(""), ignoreCase = true)) {
                            val config = info.toJSONString()
                            AppBootstrap.getAdManager().onEventTag(config)
                        }
                    }

                    AppBootstrap.getAdManager().onPostInit(application)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onFailure(errorCode: String, message: String) {

                    AppBootstrap.getAdManager().onPostInit(application)
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

        // The built full URL is cast to ApiRequest so the callback can be enqueued, and
        // loadGroupInfo returns before any response arrives.
        val request =
            RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiRequest
        request.enqueue(callback)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

    }
}
