/*
 * A vertical index bar that draws the strings of mIndexDatas one per equal-height row and turns a
 * touch or drag into a row index. Row height is fixed in onSizeChanged from the laid-out height,
 * and both onDraw and onTouchEvent depend on it. A touched row shows its string in an external
 * TextView for one second. It also scrolls an external LinearLayoutManager to the first contact
 * whose tag equals that string. setDataSource, setLayoutManager and setToastView fill lateinit
 * fields, so all three must be called before the first touch or the lookup throws.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import callshow.common.util.TextConverter

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.DeviceFlags

class IndexBar : View {

    /**
     * Filled from INDEX_STRING in initData; its size is the row count used by measuring, sizing,
     * drawing and touch mapping.
     */
    private lateinit var mIndexDatas: MutableList<String>
    private var mWidth = 0
    /**
     * Height of one row in pixels, set in onSizeChanged; for example h = 540 with no vertical
     * padding and 27 rows gives 20.
     */
    private var mIndexH = 0

    /**
     * Held by reference and searched by getPositionByIndex; a match's list position is passed
     * straight to the layout manager, so this list must be in the same order as the items it
     * shows.
     */
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mPaint: Paint
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mToastView: TextView
    private val INDEX_STRING = arrayOf(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
            , StringDecoder.decode("")
    )
    private var mTextSize = 0
    private var mIndexW = 0
    private var mHeight = 0
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0
    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0
    //--------------------------------------------
    private val indexBounds = Rect()
    /**
     * A main-looper handler keeps the hide callback on the UI thread, and a single handler lets
     * showToastView cancel a pending hide.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mIndexTouchListener: OnIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            // onTouchEvent clamps index to 0..size-1 before calling, so this lookup stays in
            // range.
            val str = mIndexDatas[index]
            showToastView(str)
            //以下查找主要是为了定位RecyclerView
            var position = getPositionByIndex(str)
            // A -1 (no tag matched) or a position past the adapter's item count leaves the list
            // where it is.
            if (position >= 0 && position < mLayoutManager.itemCount) {
                // Offset 0 puts the matched item flush with the top edge.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onMotionEnd() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Linear scan that returns the first contact whose tag equals s, or -1; it runs on every
     * ACTION_MOVE row report, not only when the row changes.
     */
    private fun getPositionByIndex(s: String): Int {

        for (i in 0 until mContactThemeList.size) {
            val contact = mContactThemeList[i]
            if (TextUtils.equals(
                            s,
                            contact.tag
                    )
            ) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return i
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return -1
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * getIndex only visits attributes actually present in the set, so a text size or color left
     * out of the XML stays 0 rather than taking the defaults passed to the getters.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val count: Int = a.getIndexCount()
            for (i in 0 until count) {
                val attr: Int = a.getIndex(i)
                if (attr == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = a.getDimensionPixelSize(attr, DeviceFlags.dpToPx(getContext(), 12))
                } else if (attr == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = a.getColor(attr, Color.BLACK)
                }
            }
            a.recycle()
        }
        // initPaint reads mTextSize and mTextColor, so it must run after the attributes are
        // parsed.
        initData()
        initPaint()
    }

    /**
     * Declared below init, but all property initializers run before the secondary-constructor
     * bodies that call init, so a color read from attributes is not reset to 0 here.
     */
    private var mTextColor = 0
    private fun initData() {
        mIndexDatas = ArrayList()
        mIndexDatas.addAll(INDEX_STRING)
        // These vertical paddings only enlarge each row's natural height in onMeasure; drawing and
        // touch mapping use mIndexH instead.
        mIndexPaddingTop = DeviceFlags.dpToPx(getContext(), 5)
        mIndexPaddingBottom = DeviceFlags.dpToPx(getContext(), 5)
        mIndexPaddingLeft = DeviceFlags.dpToPx(getContext(), 1)
        mIndexPaddingRight = DeviceFlags.dpToPx(getContext(), 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        mPaint.setTextSize(mTextSize.toFloat())
        mPaint.setColor(mTextColor)
    }

    private fun showToastView(str: String) {
        // Dropping every pending callback first restarts the timer on each touch, so the view
        // hides one second after the last reported row.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = VISIBLE
        mToastView.text = str

        mHandler.postDelayed(Runnable {
            mToastView.visibility = GONE
            for (i in 0 until 10) {
            }
        }, 1000)
        for (i in 0 until 10) {
        }
    }

    // 排序结果未被使用
    private fun sortData(data: List<ContactInfo>) {
        data.sortedWith(object: Comparator<ContactInfo> {
            override fun compare(a: ContactInfo?, b: ContactInfo?): Int {
                var aCharacter = TextConverter.toPinyin(a!!.name)
                var bCharacter = TextConverter.toPinyin(b!!.name)
                var aStr = TextConverter.getFirstLetter(aCharacter)
                var bStr = TextConverter.getFirstLetter(bCharacter)
                if (TextUtils.equals(aStr, StringDecoder.decode(""))
                        && !TextUtils.equals(bStr, StringDecoder.decode(""))) {
                    for (i in 0 until 10) {
                    }
                    return  1
                } else if (!TextUtils.equals(aStr, StringDecoder.decode("")) && TextUtils.equals(bStr, StringDecoder.decode("")) ) {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return  -1
                }
                val result = aStr.compareTo(bStr)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return result
            }
        })
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    /**
     * Rows are drawn from paddingTop downward, each mIndexH tall.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var mIndexTop = paddingTop
        for (i in 0 until mIndexDatas.size) {
            val indexStr = mIndexDatas.get(i)
            mPaint.getTextBounds(
                    indexStr,
                    0,
                    indexStr.length,
                    indexBounds
            )
            //计算文字的基准线
            val fontMetrics = mPaint.fontMetrics
            // fontMetrics.top is negative, so this centers the glyphs in the row; with mIndexH =
            // 20, top = -11 and bottom = 3 the baseline sits at (20 - 3 + 11) / 2 = 14.
            val baselineY = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            //将文本水平居中显示
            val x = ((mWidth - indexBounds.width()) / 2).toFloat()
            val y = (mIndexTop + baselineY).toFloat()
            canvas.drawText(indexStr, x, y, mPaint)
            mIndexTop += mIndexH
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Natural size is the widest string's bounds plus horizontal padding, by rows times (tallest
     * bounds + top and bottom index padding).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var indexW = 0
        var indexH = 0
        for (s in mIndexDatas) {
            mPaint.getTextBounds(s, 0, s.length, indexBounds)
            indexW = Math.max(indexW, indexBounds.width())
            indexH = Math.max(indexH, indexBounds.height())
        }
        var width = indexW + paddingLeft + paddingRight
        var height = (indexH + mIndexPaddingTop + mIndexPaddingBottom) * mIndexDatas.size


        // AT_MOST caps the natural size; EXACTLY and UNSPECIFIED both take the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize)
        } else {
            width = widthSize
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize)
        } else {
            height = heightSize
        }
        setMeasuredDimension(width, height)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        // Integer division drops the remainder, so up to size - 1 pixels below the last row stay
        // unused; for example 545 / 27 = 20 leaves 5.
        mIndexH = (h - paddingTop - paddingBottom) / mIndexDatas.size
        mIndexW =  mWidth - paddingLeft - paddingRight
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    //重写touch事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: y = 65, paddingTop = 5, mIndexH = 20 gives row 3; truncation toward
                // zero maps anything just above paddingTop to 0 as well.
                var index = ((event.y - paddingTop) / mIndexH).toInt()
                // Clamping keeps drags above or below the bar pinned to the first or last row.
                if (index < 0) {
                    index = 0
                }
                if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }

                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> mIndexTouchListener.onMotionEnd()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // Claiming every event keeps the rest of the gesture, including MOVE and UP, coming to
        // this view.
        return true
    }

    /**
     * Receives a clamped row index for each DOWN or MOVE, and a single end call on UP or CANCEL.
     */
    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)
        fun onMotionEnd()
    }

    fun setDataSource(source: List<ContactInfo>) {
        // The list is kept, not copied, so later lookups see whatever the caller's list holds at
        // touch time.
        mContactThemeList = source
        sortData(source)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        // Required before the first touch, because onIndexTouch reads this lateinit field.
        mLayoutManager = layoutManager
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    fun setToastView(toastView: TextView) {
        // Required before the first touch, because showToastView writes to this view directly.
        mToastView = toastView
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }



}
