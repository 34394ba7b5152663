/*
 * Shows a two-column grid of themes for one category, whose id, name and description arrive as
 * route extras in the three public fields. initData starts the first load through
 * SubjectDetailViewModel and observes its list and loading LiveData, while initView wires up the
 * grid, pull-to-refresh, load-more and the retry view. The refreshing and loadingMore flags are
 * set just before each request, and onDataLoaded reads them to decide whether the delivered list
 * replaces or extends the adapter data. Tapping an item copies the adapter's whole list and the
 * view model's page into ThemeListViewModel's shared state, then launches ThemeDetailAct.
 */
package com.quavafen.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.ActivityLauncher
import unnamed.EventTracker
import unnamed.RefreshLayout

/**
 * 专题详情页
 *
 */
@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {
    /**
     * Stays -1 when the intent has no matching int extra, and is passed to loadThemeList unchanged
     * in that case.
     */
    @JvmField
    @Autowired(name = "category_id")
    var categoryId = -1

    @JvmField
    @Autowired(name = "category_name")
    var categoryName = ""

    @JvmField
    @Autowired(name = "category_desc")
    var categoryDesc = ""

    private val viewModel: SubjectDetailViewModel by viewModels()
    /**
     * NONE means the lazy value is created without locking, so its first read must not race across
     * threads. Each item click reports an event with the category name, then opens the detail
     * screen at the tapped position.
     */
    private val adapter: SubjectDetailAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectDetailAdapter { pos, data ->
            EventTracker.trackEvent(StringDecoder.decode(""), this.categoryName, StringDecoder.decode(""))
            openThemeDetail(pos, data)
        }
    }

    private var refreshing = false
    private var loadingMore = false

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding =
        ActivitySubjectDetailBinding.inflate(inflater)

    override fun initData() {
        // The loading view is shown before the observers are registered, so it covers the first
        // request until onDataLoaded hides it.
        binding.loadingView.showLoading(StringDecoder.decode(""))

        viewModel.themeListData.observe(this) {
            onDataLoaded(it)
        }
        // emptyStateData is treated as a loading flag here; only false has an effect, in
        // onLoadingChanged.
        viewModel.emptyStateData.observe(this) {
            onLoadingChanged(it)
        }
        // No page argument is passed here, unlike the explicit 0 used on refresh and retry.
        viewModel.loadThemeList(categoryId)

        viewModel.showAd(this)
    }

    override fun initView() {
        AppUtils2.setStatusBarStyle(this, true)

        binding.titleText.text = categoryName
        binding.descText.text = categoryDesc
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ThemeListItemDecoration(
                binding.recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                binding.recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        categoryName,
                        StringDecoder.decode("")
                    )
                }
            }
        })

        // Auto load-more is turned off, so further pages are requested only through the load-more
        // listener below.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // Retry sets neither flag, so its result takes the first-load branch of onDataLoaded.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.loadThemeList(categoryId, 0)
            }
        })
    }

    /**
     * Example: a refresh sets refreshing, and a 20-item result replaces the adapter data and
     * closes the header. A later load-more returning 20 items appends them, giving 40. Each flag
     * is cleared once it has been used. The last branch handles the first load and retry: an empty
     * list shows the failure view instead of an empty grid.
     */
    private fun onDataLoaded(list: List<ThemeData>) {
        this.binding.loadingView.hideLoading()
        this.binding.loadFailView.hide()

        if (refreshing) {
            adapter.setData(list)
            binding.refreshLayout.finishRefresh()
            refreshing = false
        } else if (loadingMore) {
            adapter.addData(list)
            binding.refreshLayout.finishLoadMore()
            loadingMore = false
        } else {
            if (list.isEmpty()) {
                binding.loadFailView.show()
            } else {
                adapter.setData(list)
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * A false value closes whichever header or footer is open; true does nothing.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (!loading) {
            binding.refreshLayout.closeHeaderOrFooter()
        }
    }

    private fun openThemeDetail(
        pos: Int,
        data: ThemeData
    ) {
        // Clear followed by addAll makes the shared list hold exactly the adapter's current items.
        // This state and currentPage are set before the launch, so they describe this grid when
        // ThemeDetailAct starts.
        ThemeListViewModel.allThemes.clear()
        ThemeListViewModel.allThemes.addAll(adapter.getData())
        ThemeListViewModel.currentPage = viewModel.currentPage
        // The extras carry the category id, tapped position, current page and the item's id, along
        // with fixed values and flags.
        ActivityLauncher.startActivityWithExtras(
            this,
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to pos,
            StringDecoder.decode("") to viewModel.currentPage,
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to data.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
        )
    }

    /**
     * Page 0 is passed explicitly so the load restarts from the first page, and the flag makes the
     * result replace the adapter data.
     */
    private fun onRefresh(s: RefreshLayout) {
        refreshing = true
        viewModel.loadThemeList(categoryId, 0)
    }

    /**
     * No page is passed, so the view model's default decides it, and the flag makes the result
     * append.
     */
    private fun onLoadMore(s: RefreshLayout) {
        loadingMore = true
        viewModel.loadThemeList(categoryId)
    }

    companion object {
        // Runs the string decoder once per constant when the class loads.
        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }
}
