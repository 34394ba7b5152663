/*
 * Base fragment that tracks whether it is really visible to the user. It combines resume/pause,
 * setUserVisibleHint, onHiddenChanged and its parent fragment's visibility, then pushes each
 * change down to child SimpleFragments. On the first visible transition it calls lazyLoad, then
 * doFragmentVisible on every visible transition and doFragmentHide on each hide. Subclasses create
 * the binding in initBinding and set up views in initView, and lifecycle events are also reported
 * to the Sensors Analytics FragmentTrackHelper.
 */
package com.quavafen.callmodule.simple.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.DeviceFlags

abstract class SimpleFragment<V : ViewBinding> : Fragment(),
    CoroutineScope by MainScope(),
    FragmentVisibility {

    /**
     * Assigned by subclasses in initBinding during onCreateView.
     */
    lateinit var binding: V

    abstract fun initView()

    /**
     * True while the fragment counts as visible, which stops visible or hide callbacks from firing
     * twice in a row.
     */
    private var mIsFragmentVisible: Boolean = false
    /**
     * Cleared on the first visible transition, so lazyLoad runs at most once per instance.
     */
    private var mIsFragmentVisibleFirst: Boolean = true

    private var activityProvider: ViewModelProvider? = null

    private var fragmentProvider: ViewModelProvider? = null

    /**
     * The provider is bound to the host activity, so fragments of the same activity share the
     * ViewModel. requireActivity throws if the fragment is not attached.
     */
    protected fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * Same caching pattern, but scoped to this fragment's own lifecycle.
     */
    protected fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }


    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Resume is only one trigger, and determineFragmentVisible still checks the hidden state,
        // the hint and the parent.
        determineFragmentVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * A true hint makes the fragment visible only if every other condition holds, while false
     * hides it if it is currently visible.
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so subclasses can use binding inside initView.
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    open fun doFragmentVisible() {

    }

    open fun doFragmentHide() {

    }

    /**
     * 延迟加载，首次可见时调用
     */
    open fun lazyLoad() {

    }

    open fun onVisibleFirst() {
        DeviceFlags.onFirstVisible(this)
    }

    open fun onVisible() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun onVisibleExceptFirst() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun onInvisible() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Read by child fragments to decide whether their parent is visible.
     */
    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    /**
     * Lets callers check whether initBinding has assigned binding before touching it.
     */
    fun isBindingInitialised(): Boolean {
        return this::binding.isInitialized
    }

    /**
     * 按需加载情况下，判断自身及父容器fragment是否均可见。
     * 例如viewpager包裹的情况下，viewpager不可见，fragment由于没有切换也会走 setUserVisibleHint 可见性回调。
     */
    private fun determineFragmentVisible() {
        // With no parent, or a parent that is not a SimpleFragment, the parent counts as visible.
        var isParentVisible: Boolean = true
        val parentFragment: Fragment? = this.parentFragment
        (parentFragment as? SimpleFragment<*>)?.let {
            if (!it.isVisibleToUser()) isParentVisible = false
        }
        // All conditions must pass. For example, a resumed fragment with a true hint inside a
        // hidden parent stays invisible until the parent becomes visible and rechecks its
        // children.
        if (!isResumed
            || isHidden
            || !userVisibleHint
            || !isParentVisible
            || mIsFragmentVisible
        ) {
            return
        }
        mIsFragmentVisible = true

        // On the first transition lazyLoad runs before doFragmentVisible.
        if (mIsFragmentVisibleFirst) {
            mIsFragmentVisibleFirst = false
            lazyLoad()
        }
        doFragmentVisible()
        // Children are rechecked after this fragment is marked visible, because their check reads
        // this fragment's isVisibleToUser.
        determineChildFragmentVisible()
    }

    private fun determineChildFragmentVisible() {
        // Only child SimpleFragments are updated, and other fragment types are skipped.
        val fs = childFragmentManager.fragments
        for (f in fs) {
            if (f is SimpleFragment<*>) {
                f.determineFragmentVisible()
            }
        }
    }

    /**
     * Does nothing unless the fragment is currently visible, and the hide cascades so nested
     * fragments hide with their parent.
     */
    private fun determineFragmentInvisible() {
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false

            doFragmentHide()

            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentInvisible() {
        val fs = childFragmentManager.fragments

        for (f in fs) {
            if (f is SimpleFragment<*>) {
                f.determineFragmentInvisible()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initBinding must assign binding; otherwise reading binding.root throws
        // UninitializedPropertyAccessException.
        initBinding(inflater, container)
        return binding.root
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

}
