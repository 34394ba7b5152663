package callshow.common.base

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * 使用 ViewBinding 的弹窗基类
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /** 弹窗内容与屏幕边缘的距离 */
    open fun getPadding(): Rect = Rect()

    open fun getGravity(): Int = Gravity.CENTER

    open fun isCanceledOnTouchOutsize(): Boolean = true

    open fun notCanceledOnTouchOutsize() {
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getBinding(inflater, container) ?: return null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val padding = getPadding()
            window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = getGravity()
            window.attributes = params
        }
        notCanceledOnTouchOutsize()
    }
}
