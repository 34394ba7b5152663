/*
 * Draws grouped section headers for a RecyclerView of contacts, grouped by each ContactInfo's tag.
 * getItemOffsets reserves a gap one header tall above position 0 and above every item whose tag
 * differs from the previous item's tag. onDraw paints a background and the tag text into each
 * visible gap. onDrawOver paints the first visible item's header pinned at the list top and slides
 * it up as the next group's header arrives. All three index the same contactInfos by position and
 * share one Paint and one Rect, resetting color and size before each draw.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.DeviceFlags

/**
 * Every lookup uses a RecyclerView position directly as an index into contactInfos, so the list
 * must match the adapter's order item for item.
 */
class ContactItemDecoration(
    private val context: Context,
    private val contactInfos: List<ContactInfo>
) : RecyclerView.ItemDecoration() {

    /**
     * 每个item的标题颜色
     */
    private var mTitleColor = 0

    /**
     * 每个item的标题大小
     */
    private var mTitleSize = 0

    /**
     * 每个item的背景色
     */
    private var mItemBgColor = 0

    /**
     * 每个item的画笔左边距
     */
    private var mPaddingLeft = 0

    /**
     * 每个item的高度
     */
    private var mItemHeight = 0

    /**
     * 画笔
     */
    private lateinit var mPaint: Paint

    /**
     * 构造顶部画笔item时，返回的保存文字绘制范围的矩形
     */
    private lateinit var mBounds: Rect

    init {
        init()
    }

    /**
     * Sizes are converted to pixels once here: a header height of 30dp, a left inset of 13dp and
     * 15sp title text. Color.parseColor throws IllegalArgumentException for text it cannot parse,
     * so a bad decoded value fails construction.
     */
    private fun init() {
        //每个item的高度
        mItemHeight = DeviceFlags.dpToPx(context, 30)

        //标题距左边的距离
        mPaddingLeft = DeviceFlags.dpToPx(context, 13)

        //标题的大小
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)

        //每个item的背景色
        mItemBgColor = Color.parseColor(
            StringDecoder.decode("")
        )

        //每个item的标题颜色
        mTitleColor = Color.parseColor(
            StringDecoder.decode("")
        )

        // Anti-aliasing and dithering smooth the text and the edges. Color and text size are set
        // again before each draw.
        mPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
        }

        // This Rect is reused for every getTextBounds call, so no Rect is allocated per header.
        mBounds = Rect()
    }

    fun getContactInfos(): List<ContactInfo> {
        val infos = contactInfos
        for (i in 0 until 10) {
        }
        return infos
    }

    fun getContext(): Context {
        val ctx = context
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ctx
    }

    /**
     * onDraw会直接在ItemView绘制之前就绘制,所以会被ItemView的内容遮挡
     * 通过getItemOffsets，可在view的四周添加偏移量
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        //对应Item的position（下标）
        val position = parent.getChildAdapterPosition(view)
        // Returns with the zero offset left by super for NO_POSITION (-1), for example a view
        // being removed, or for a position past the end of the list.
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }

        // Example: tags A, A, B give top offsets of one header height, 0 and one header height at
        // positions 0, 1 and 2.
        if (position == 0) {
            //下标为0的item一定要title
            outRect.set(0, mItemHeight, 0, 0)
        } else {
            //当前item的title和上一个item的title不同时，需要title
            val currentTag = contactInfos[position].tag
            val preTag = contactInfos[position - 1].tag
            if (TextUtils.equals(currentTag, preTag)) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, mItemHeight, 0, 0)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * onDraw会直接在ItemView绘制之前就绘制,所以会被ItemView的内容遮挡
     * 所以可通过getItemOffsets，在view的四周添加偏移量，然后在ItemDecoration就可以绘制了
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // childCount covers only the attached views, so only the headers now on screen are drawn.
        val itemCount = parent.childCount
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The layout position is used here, while getItemOffsets uses the adapter position.
            // Both index contactInfos.
            val position = layoutParams.viewLayoutPosition
            if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                continue
            }

            //下标为0的item一定要title
            if (position == 0) {
                // drawItem fills the gap that getItemOffsets reserved above this child.
                drawItem(c, left, right, child, contactInfos[position].tag)
            } else {
                //当前item的title和上一个item的title不同时，需要title
                val currentTag = contactInfos[position].tag
                val preTag = contactInfos[position - 1].tag
                if (TextUtils.equals(currentTag, preTag)) {
                    continue
                }
                drawItem(c, left, right, child, contactInfos[position].tag)
            }
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * onDrawOver会在ItemView的绘制流程之后进行,所以该方法绘制的元素一定是在Item的最上层
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager as LinearLayoutManager?

        // 计算出屏幕上可见的第一个item的position
        val firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
        if (contactInfos.isEmpty() || firstVisiblePosition < 0 || firstVisiblePosition > contactInfos.size - 1) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }

        //当前item对应的tag
        val tag = contactInfos[firstVisiblePosition].tag
        // Assumes the first visible position has a bound view holder.
        val itemView = parent.findViewHolderForLayoutPosition(firstVisiblePosition)!!.itemView
        // Pushes the pinned header out: say the header height is 90px and the item has top -40 and
        // height 100. Its bottom is at 60, which is below 90, so the canvas moves by 60-90 = -30.
        // The header then ends where the next group's header begins. isNeedTag is true only when
        // save was called.
        val isNeedTag = //判断之后一个item是否是相同tag
            if (firstVisiblePosition + 1 < contactInfos.size && !TextUtils.equals(contactInfos[firstVisiblePosition].tag, contactInfos[firstVisiblePosition + 1].tag)) {
                //判断当前item即将滑动出屏幕
                if (itemView.top + itemView.height < mItemHeight) {
                    c.save()
                    //将画布移动至紧贴将要显示的Item的Title处，即下一个Item上边缘往上mItemHeight距离的位置
                    c.translate(0f, (itemView.top + itemView.height - mItemHeight).toFloat())
                    true
                } else {
                    false
                }
            } else {
                false
            }

        //在列表顶部绘制标题背景
        mPaint.color = mItemBgColor
        // The background covers the parent's padded top strip, one header tall, wherever the list
        // has scrolled.
        c.drawRect(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat(),
            (parent.right - parent.paddingRight).toFloat(),
            (parent.paddingTop + mItemHeight).toFloat(),
            mPaint
        )

        //绘制标题文字
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The baseline is paddingTop + h/2 + textHeight/2, which centres the text. For h=90 and a
        // text height of 40 with no padding, that is 90-(45-20) = 65. The x position adds the
        // item's own left padding, which drawItem does not.
        c.drawText(
            tag,
            (itemView.paddingLeft + mPaddingLeft).toFloat(),
            (parent.paddingTop + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )

        //画布平移过时恢复画布
        if (isNeedTag) {
            // Restores only when the matching save happened, so save and restore stay balanced.
            c.restore()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 在item上方绘制标题
     */
    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, tag: String) {
        //绘制标题背景
        mPaint.color = mItemBgColor
        // The rectangle runs from one header height above the child's top to its top, the exact
        // gap getItemOffsets reserved.
        c.drawRect(left.toFloat(), (child.top - mItemHeight).toFloat(), right.toFloat(), child.top.toFloat(), mPaint)

        //绘制字体和字体距离最左边的距离
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // x is measured from the canvas left without the parent's padding. The baseline centres
        // the text in the gap, like the baseline in onDrawOver.
        c.drawText(tag, mPaddingLeft.toFloat(), (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
