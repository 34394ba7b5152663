/*
 * A fragment whose view and data setup are empty. Its only work is inflating FragmentCustomBinding
 * for the base class, which receives it typed as ViewBinding.
 */
package com.quavafen.callmodule.custom

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.databinding.FragmentCustomBinding
import com.obraren.tool.base.fragment.AbstractFragment

class CustomFragment : AbstractFragment<ViewBinding>() {

    override fun initView() {}

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding? {
        // The one-argument inflate passes no parent, so the parent argument goes unused and the
        // layout root is not attached to it.
        val binding = FragmentCustomBinding.inflate(inflater)
        val currentTimeMillis = System.currentTimeMillis()
        val i = Build.VERSION.SDK_INT
        if (currentTimeMillis < i) {
            println("i am a java")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < i) {
            println("code to eat roast chicken")
        }
        return binding
    }

    override fun initData() {}
}
