package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavafen.callmodule.data.model.PermissionItemInfo
import unnamed.DeviceFlags

/**
 * 权限修复列表：未开启与已开启两组
 */
class FixToolAdapter(private val context: Context) : BaseExpandableListAdapter() {

    private val groups = mutableListOf<String>()
    private val childs = mutableListOf<List<PermissionItemInfo>>()
    private var listener: ((PermissionItemInfo) -> Unit)? = null

    val headerHeight: Int = DeviceFlags.dpToPx(40)

    fun setData(groups: List<String>, childs: List<List<PermissionItemInfo>>) {
        this.groups.clear()
        this.groups.addAll(groups)
        this.childs.clear()
        this.childs.addAll(childs)
        notifyDataSetChanged()
    }

    fun setOnPermissionClickOpenListener(listener: (PermissionItemInfo) -> Unit) {
        this.listener = listener
    }

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = childs[groupPosition].size

    override fun getGroup(groupPosition: Int) = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = childs[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView ?: TextView(context).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DeviceFlags.dpToPx(16), 0, DeviceFlags.dpToPx(16), 0)
            setTextColor(Color.WHITE)
        }
        view.text = groups[groupPosition]
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? LinearLayout ?: LinearLayout(context).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceFlags.dpToPx(60))
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DeviceFlags.dpToPx(16), 0, DeviceFlags.dpToPx(16), 0)
            addView(ImageView(context), LinearLayout.LayoutParams(DeviceFlags.dpToPx(40), DeviceFlags.dpToPx(40)))
            addView(TextView(context).apply {
                setPadding(DeviceFlags.dpToPx(12), 0, 0, 0)
                setTextColor(Color.WHITE)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val item = childs[groupPosition][childPosition]
        (row.getChildAt(0) as ImageView).setImageResource(item.resId)
        (row.getChildAt(1) as TextView).text = item.name
        row.alpha = if (item.isGranted) 0.6f else 1f
        row.setOnClickListener { listener?.invoke(item) }
        return row
    }
}
