/*
 * Plain dialog whose content comes from a view binding that the subclass creates in initBinding.
 * onCreate runs initBinding, sets the binding root as content, calls initView and then applies the
 * window sizing. setWrapContent and setFullScreen can override that sizing afterwards.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) :
    androidx.appcompat.app.AppCompatDialog(context) {
    lateinit var binding: V
    abstract fun initBinding()
    abstract fun initView()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must assign binding before the next line reads binding.root, or the lateinit access
        // throws.
        initBinding()
        setContentView(binding.root)
        initView()
        // This runs after initView, so a subclass that resizes in onCreate after calling super
        // overrides this default.
        setWindowSize()
    }

    /**
     * 设置dialog宽度铺满并居中展示
     */
    open fun setWindowSize() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
    }

    /**
     * 设置dailog部分展示
     * wrap_content
     */
    fun setWrapContent() {
        val window = window
        if (window != null) {
            window.setDimAmount(0.5f)
            window.setBackgroundDrawableResource(R.color.transparent)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }

    /**
     * 设置dailog全屏展示
     */
    fun setFullScreen() {
        val window = window
        if (window != null) {
            window.setDimAmount(0.7f)
            window.setBackgroundDrawableResource(R.color.transparent)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    /**
     * 显示弹出 返回bind View
     */
    fun showAndGetBinding(): V {
        // On the first call, show creates the dialog, which runs onCreate and assigns binding, so
        // the returned binding is ready to use.
        show()
        return binding
    }
}
