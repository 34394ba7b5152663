/*
 * Fetches the main-screen tab definitions from the server and turns them into the fragments shown
 * in each tab. loadTab enqueues a GET request whose callbacks either publish the tabs in tabsLive
 * or set emptyLive on an empty result or an error. buildFragments sorts the tabs by index, maps
 * each tab to a fragment by its type and url, writes the shortcut's target url into that
 * fragment's arguments, and publishes the result in fragmentsLive. Every tab yields exactly one
 * entry, because unmapped tabs become ErrorFragment.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.RequestParamBuilder
import com.obraren.tool.utils.FeatureToggle
import kotlin.comparisons.compareValues
import unnamed.ApiCall
import unnamed.ApiRequest

class MainViewModel : AbstractViewModel() {

    private val tabRepository: TabRepository = TabRepository()

    val tabsLive = Live<List<MainTabBean>>()
    val emptyLive = Live<Boolean>()
    val fragmentsLive = Live<List<Fragment>>()

    /**
     * An empty tab list publishes an empty fragment list.
     */
    fun buildFragments(shortcutParcel: ShortcutParcel?, tabs: List<MainTabBean>) {
        tabs.sortedWith(IndexComparator())
            .map {
                var fragment: Fragment? = null
                when (it.type) {
                    // Only id 31 becomes a web fragment; other type-1 ids, like any type other
                    // than 1 or 2, leave fragment null and end up as ErrorFragment.
                    1 -> {
                        if (it.id == 31) {
                            fragment = SceneWebFragment()
                            fragment.setUrl(it.url)
                        }
                    }

                    2 -> {
                        // The conditions are checked in order, so if two decoded constants are
                        // equal, the earlier branch wins.
                        when (it.url) {
                            StringDecoder.decode("") -> {
                                fragment = ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                            }

                            StringDecoder.decode("") -> {
                                val bundle = Bundle()
                                bundle.putBoolean("isFromWallpaper", false)
                                fragment = CallShowTabFragment()
                                fragment.arguments = bundle
                            }

                            StringDecoder.decode("") -> {
                                fragment = ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                            }

                            StringDecoder.decode("") -> {
                                fragment = ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                            }

                            StringDecoder.decode("") -> {
                                val bundle = Bundle()
                                // This branch differs from the earlier CallShowTabFragment branch
                                // only in the isFromWallpaper flag.
                                bundle.putBoolean("isFromWallpaper", true)
                                fragment = CallShowTabFragment()
                                fragment.arguments = bundle
                            }

                            StringDecoder.decode("") -> {
                                fragment = WallpaperShowFragment.newInstance(
                                    StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 3, false
                                )
                            }

                            StringDecoder.decode("") -> {
                                fragment = WallpaperShowFragment.newInstance(
                                    StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 2, true
                                )
                            }

                            else -> {
                                // A url with this prefix is routed as a uri; a failed navigation,
                                // or a null result failing the cast, throws and is turned into
                                // null, which ends up as ErrorFragment.
                                if (it.url?.startsWith(StringDecoder.decode("")) == true) {
                                    fragment = try {
                                        ARouter.getInstance().build(Uri.parse(it.url)).navigation() as Fragment
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else {
                                    // A null url, or one matching neither prefix, gets
                                    // ErrorFragment; a url matching either prefix gets a
                                    // FakeFragment loaded with that url.
                                    if (it.url?.startsWith(StringDecoder.decode("")) != true &&
                                        it.url?.startsWith(StringDecoder.decode("")) != true
                                    ) {
                                        fragment = ErrorFragment()
                                    } else {
                                        fragment = FakeFragment()
                                        fragment.setUrl(it.url)
                                    }
                                }
                            }
                        }
                    }
                }

                val currentFragment = fragment

                if (currentFragment != null) {
                    // Existing arguments are reused so flags such as isFromWallpaper survive; with
                    // no shortcut the key gets an empty string.
                    val arguments = currentFragment.arguments ?: Bundle()
                    arguments.putString(StringDecoder.decode(""), shortcutParcel?.targetUrl.orEmpty())
                    currentFragment.arguments = arguments
                    currentFragment
                } else {
                    ErrorFragment()
                }
            }.toMutableList().let {
                fragmentsLive.value = it
            }
    }

    fun loadTab() {
        // A null body changes nothing, an empty list sets emptyLive, and a non-empty list is
        // posted as a mutable copy.
        val successListener: (List<MainTabBean>?) -> Unit = { bean ->
            if (bean != null) {
                if (bean.isEmpty()) {
                    emptyLive.value = true
                } else {
                    tabsLive.postValue(bean.toMutableList())
                }
            }
        }

        val errorListener: (String) -> Unit = { _ ->
            emptyLive.value = true
        }

        // The base url depends on the feature toggle, and the decoded path is appended to it.
        val request: ApiRequest = RequestParamBuilder.createGetRequest(
            RequestParamBuilder.getServerUrl(FeatureToggle.isEnabled()) + StringDecoder.decode("")
        )
        (request as ApiCall).enqueue(MainTabResponse(successListener, errorListener))
    }

    /**
     * Orders tabs by ascending index; sortedWith is stable, so tabs with equal index keep the
     * order the server sent.
     */
    class IndexComparator : Comparator<MainTabBean> {
        override fun compare(o1: MainTabBean, o2: MainTabBean): Int {
            return compareValues(o1.index, o2.index)
        }
    }
}
