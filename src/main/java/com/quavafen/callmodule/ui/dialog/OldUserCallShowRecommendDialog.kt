/*
 * Shows a full-screen dialog where a returning user swipes through a looping, horizontally scaled
 * carousel of ThemeData items and opens the centred one in ThemeDetailAct. init dismisses when
 * there is no data or no listener. Otherwise it stores the current time in SettingsStore and wires
 * the carousel, the close button and the reload text. A Lottie guide temporarily replaces the
 * reload text unless a SettingsStore flag is set. stopGuideAnim ends the guide, whether it is
 * tapped or the 4-second timer fires, and sets its flag. Reload is left to DialogClickListen, and
 * fresh items come back through updateAdapter.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.SettingsStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.ActivityLauncher

/**
 * description ：老用户来电秀推荐弹窗
 */
class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.OnItemChangedListener<BaseViewHolder>,
    DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder> {
    /**
     * Nullable because the no-argument constructor leaves it unset; init dismisses the dialog in
     * that case.
     */
    private var themeData: List<ThemeData>? = null

    private var dialogClickListen: DialogClickListen? = null

    /**
     * Wraps recommendAdapter so the list loops; its getRealCurrentPosition maps the looping
     * position back to an index in themeData.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null

    private var lottieAnimationView: LottieAnimationView? = null

    private var groupLottie: Group? = null

    private var btnOk: Button? = null

    /**
     * 无参构造
     */
    constructor()

    /**
     * 有参构造
     */
    constructor(
        themeData: List<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    private val layoutId: Int = R.layout.dialog_old_user_call_show_recommend


    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * 初始化View
     */
    override fun init(view: View?) {
        // Missing or empty data dismisses the dialog before any view lookup or SettingsStore
        // write.
        if (themeData.isNullOrEmpty()) {
            dismiss()
            return
        }
        // The timestamp below is stored only when both data and listener are present.
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }

        //保存记录
        SettingsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        val itemPicker: DiscreteScrollView? = view?.findViewById(R.id.item_picker)
        val ivClose = view?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = view?.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById(R.id.g_lottie)
        // Enables a 100-pixel vertical fading edge on the confirm button.
        btnOk?.isVerticalFadingEdgeEnabled = true
        btnOk?.setFadingEdgeLength(100)
        val tvReload = view?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)
        // If the layout lacks the picker, the dialog still shows but without a carousel.
        if (this.themeData != null && itemPicker != null) {
            itemPicker.orientation = DSVOrientation.HORIZONTAL
            // The enter callback reads infiniteAdapter at click time, so the detail screen gets
            // the real index of the item centred then, not at construction.
            val adapter = OldUserCallShowRecommendAdapter(themeData!!, object : RecommendDialogClick {
                override fun enter() {
                    infiniteAdapter?.let { adapter ->

                        ActivityLauncher.startActivityWithExtras(
                            requireContext(),
                            ThemeDetailAct::class.java,
                            StringDecoder.decode("")
                            to StringDecoder.decode(""),
                            StringDecoder.decode("")
                            to adapter.getRealCurrentPosition()
                        )
                    }
                }

            })

            recommendAdapter = adapter
            // The wrapper must be built around the inner adapter before it is set on the picker,
            // or the carousel would not loop.
            infiniteAdapter = InfiniteScrollAdapter(adapter)
            itemPicker.adapter = infiniteAdapter
            itemPicker.itemTransitionTimeMillis = 200
            // Off-centre items shrink toward 78% of full size, animated over the 200 ms transition
            // set above.
            val build: ScaleTransformer = ScaleTransformer.Builder().setMinScale(0.78f).build()
            itemPicker.setItemTransformer(build)
        }
        ivClose?.setOnClickListener {
            dismiss()
        }

        // The dialog does not reload itself; new items arrive through updateAdapter.
        tvReload?.setOnClickListener {
            dialogClickListen?.reload()
        }

        // The guide starts only when both the confirm button and the reload text were found.
        if (btnOk != null && tvReload != null) {
            startGuideAnim(tvReload)
        }
    }

    private fun startGuideAnim(tvReload: TextView) {
        //如果引导动效播放过
        if (SettingsStore.getBoolean(StringDecoder.decode(""))) {
            return
        }
        //初始化动效
        lottieAnimationView = view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        // The reload text stays hidden while the guide plays; stopGuideAnim makes it visible
        // again.
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.let {
            it.setAnimation(StringDecoder.decode(""))
            // Lottie counts repeats after the first run, so the animation plays at most five
            // times.
            it.repeatCount = 4
            it.playAnimation()
        }
        //4秒后若动画仍在播放则停止
        ThreadUtils.runInUIThreadDelayed({
            // If a tap already stopped the guide, cancelAnimation left isAnimating false and this
            // delayed check does nothing.
            lottieAnimationView?.let {
                if (it.isAnimating) {
                    stopGuideAnim(tvReload)
                }
            }

        }, 4 * 1000)

        // Tapping the animation ends the guide early through the same path as the timer.
        lottieAnimationView?.setOnClickListener {
            lottieAnimationView?.let {
                stopGuideAnim(tvReload)
            }
        }
    }


    /**
     * Both the tap and the timer end here, so the flag is written whichever comes first.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.let {
            it.cancelAnimation()
            it.removeAllUpdateListeners()
        }
        //保存已经播放过的标记
        SettingsStore.putBoolean(StringDecoder.decode(""), true)
    }

    override fun onClick(position: Int) {
    }

    /**
     * 初始化方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title full-screen style after the base class has run its own onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {}

    override fun onScroll(
        currentViewScrollProgress: Float,
        currentViewPosition: Int,
        newViewPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrentHolder: BaseViewHolder?
    ) {
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {}
    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {}

    /**
     * 刷新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {
        // An empty list is ignored, so the current carousel stays as it is rather than being
        // cleared.
        if (data.isNotEmpty()) {
            recommendAdapter?.setNewData(data)
        }
    }
}
