/*
 * Shows subject categories in a vertical RecyclerView, with a loading indicator and a failure view
 * that can retry. initView wires up the list and the retry listener, and initData observes the
 * view model's categories. The first onResume calls fetchData, which shows loading and calls
 * getSubjectList. Each emitted list hides loading and failure, then either fills the adapter or,
 * when the list is empty, shows the failure view.
 */
package com.quavafen.callmodule.subject.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<FragmentSubjectListBinding>() {
    private val viewModel by viewModels<SubjectListViewModel>()
    private var isFirstLoad = true
    /**
     * Created on first access without synchronization; it is only touched from view and lifecycle
     * callbacks here.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { SubjectAdapter() }

    override fun initView() {
        binding.categoryList.layoutManager = LinearLayoutManager(requireContext())
        binding.categoryList.adapter = adapter
        // A retry hides the failure view first, so only the loading indicator is visible while the
        // reload runs.
        binding.fail.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.fail.hide()
                fetchData()

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Data is only fetched on the first resume
        if (isFirstLoad) {
            isFirstLoad = false
            fetchData()
        }
    }

    private fun fetchData() {
        binding.loading.showLoading(StringDecoder.getKey(""))
        viewModel.getSubjectList()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubjectListBinding {
        // Inflates with no parent, so the root's layout parameters are not resolved against the
        // container.
        return FragmentSubjectListBinding.inflate(inflater)
    }

    override fun initData() {
        // Tied to viewLifecycleOwner, so emissions stop once the fragment's view is destroyed.
        viewModel.getCategories().observe(viewLifecycleOwner, Observer {
            binding.loading.hideLoading()
            binding.fail.hide()
            // An empty result is treated the same as a failure and offers the retry view.
            if (!it.isEmpty()) {
                adapter.setData(it)
            } else {
                binding.fail.show()
            }
        })
    }
}
