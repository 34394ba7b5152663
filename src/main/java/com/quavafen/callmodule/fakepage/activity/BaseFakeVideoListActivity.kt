/*
 * Hosts a single list fragment in the activity's container and closes the screen from the back
 * button. Subclasses supply the fragment through createListFragment, which initView adds in its
 * own transaction, while initData does nothing here.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

abstract class BaseFakeVideoListActivity: AbstractActivity<ViewBinding>() {
    override fun getBinding(inflater: LayoutInflater): ViewBinding = ActivityBaseFakeVideoListBinding.inflate(inflater)

    override fun initData() {

    }

    override fun initView() {
        // The cast holds because getBinding always inflates this binding type.
        val binding = binding as ActivityBaseFakeVideoListBinding
        binding.back.setOnClickListener(FinishClickListener(this))
        supportFragmentManager.beginTransaction()
            .add(R.id.container, createListFragment())
            .commit()
    }

    abstract fun createListFragment(): BaseFakeVideoListFragment<*>

    companion object {
        const val DEFAULT_CODE = 0
    }

}
