/*
 * Shows a feedback dialog with a two-column grid of options from FeedbackAdapter, and on submit
 * reports the chosen options to EventTracker. initView wires the buttons, then builds a grid whose
 * span lookup and item decoration both read the adapter's view types to size and space each cell.
 * Submitting with nothing selected only shows a toast and keeps the dialog open. Otherwise each
 * selected item is tracked, a toast is shown and the dialog dismisses itself.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder
import kotlin.LazyThreadSafetyMode
import unnamed.EventTracker

class FeedbackDialog : BaseFragmentDialog<DialogFeedbackBinding>() {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Built without synchronization on first use. In initView the first access is either the
     * adapter assignment or the span lookup, both during setup.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Records a show event each time initView runs.
        EventTracker.trackShow(StringDecoder.decode(""))
        binding.closeButton.setOnClickListener(DismissClickListener(this))
        binding.moreFeedback.setOnClickListener(FeedbackEntryListener(this))

        // The grid has 2 spans, so a row holds either two view-type-2 items or one full-width
        // item.
        val layoutManager =
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 2 take one column, all others fill the whole row
                        return if (feedbackAdapter.getItemViewType(position) == 2) {
                            1
                        } else {
                            spanCount
                        }
                    }
                }
            }
        binding.feedbackList.layoutManager = layoutManager
        val itemOffset = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        binding.feedbackList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The view type is read from the attached view rather than from an adapter
                // position, so the offsets follow the item actually being laid out.
                val type = layoutManager.getItemViewType(view)
                val lp = view.layoutParams
                    ?: throw NullPointerException(StringDecoder.decode("").toString())
                // spanIndex is 0 for the left column and 1 for the right column of the 2-span
                // grid.
                val index = (lp as GridLayoutManager.LayoutParams).spanIndex
                if (type == 2 || type == 3) {
                    // Two-column items get a gap on the side facing the other column
                    if (type == 2) {
                        // With itemOffset = 6, the left cell gets 6 on its right and the right
                        // cell gets 6 on its left, so the two columns sit 12 apart.
                        if (index == 0) {
                            outRect.right = itemOffset
                        } else {
                            outRect.left = itemOffset
                        }
                    }
                    // Types 2 and 3 get twice itemOffset below them. Every other view type gets no
                    // offset at all.
                    outRect.bottom = itemOffset * 2
                }
            }
        })
        binding.feedbackList.adapter = feedbackAdapter
        binding.submitButton.setOnClickListener { view ->
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            val selectedItems = feedbackAdapter.getSelectedItems()
            // An empty selection shows a toast and leaves the dialog open so the user can pick
            // something.
            if (selectedItems.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                selectedItems.forEach {
                    // The selected flag is checked again, so only items still marked selected are
                    // reported.
                    if (it.selected) {
                        EventTracker.trackEvent(
                            dialog_id = StringDecoder.decode(""),
                            element_title = it.title
                        )
                    }
                }
                EventTracker.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                ToastUtils.showLong(StringDecoder.decode(""))
                // Dismisses even if the dialog state has already been saved, so a late click
                // cannot throw.
                dismissAllowingStateLoss()
            }
            // Runs after either branch, so the click is recorded whether or not anything was
            // selected.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {

    }

    override fun getPadding(): Rect {
        // Gives the same horizontal padding on the left and right and no vertical padding.
        val horizonTalPadding = resources.getDimensionPixelSize(R.dimen.base_dp_32)
        return Rect(horizonTalPadding, 0, horizonTalPadding, 0)
    }
}
