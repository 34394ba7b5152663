/*
 * Binds ContactInfo rows in one of two layouts, chosen by a type code that newInstance stores in
 * the companion. convert reads that shared type on every bind and hands the row to either the
 * modify or the select binder. Both binders show the name and number, plus the theme when state is
 * 1 and decoded text otherwise. The select binder flips each item's select flag on tap and redraws
 * the row, while the modify button finishes the activity given to newInstance, so newInstance must
 * run before any bind.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

/**
 * 描述：联系人适配器（包括修改界面和选择界面）
 */
class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) :
    BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * Optional: both binders check isInitialized before calling it, so leaving it unset only skips
     * the callback.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener

    /**
     * Companion state is shared by every ContactAdapter, so the type and activity from the most
     * recent newInstance call apply to all instances.
     */
    companion object {
        // Type.MODIFY or Type.SELECT, decides which item layout is bound
        private var mType = 0
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity

        /**
         * Copies data into a new MutableList, so later changes to the caller's list do not reach
         * the adapter. Example: type 1 (MODIFY) picks item_contact_modify, and 0 or any other
         * value picks item_contact_select.
         */
        fun newInstance(
            data: List<ContactInfo>,
            type: Int,
            activity: Activity
        ): ContactAdapter {
            mActivity = activity
            mType = type
            return if (mType == Type.MODIFY) {
                ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            } else {
                ContactAdapter(R.layout.item_contact_select, data.toMutableList())
            }
        }
    }

    interface Type {
        companion object {
            const val SELECT = 0
            const val MODIFY = 1
        }
    }

    /**
     * The fallback matches newInstance's layout choice, so an adapter that is not MODIFY never
     * looks up the modify-only views.
     */
    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        if (mType == Type.MODIFY) {
            convertModify(holder, item)
        } else {
            convertSelect(holder, item)
        }
    }

    private fun convertModify(holder: BaseViewHolder, item: ContactInfo) {
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvPhoneNumber: TextView = holder.getView(R.id.tv_phone_number)
        val tvState: TextView = holder.getView(R.id.tv_state)
        val btnModify: TextView = holder.getView(R.id.btn_modify)

        tvName.text = item.name
        tvPhoneNumber.text = item.phoneNum
        tvState.text =
            if (item.state == 1) item.theme else StringDecoder.decode(
                ""
            )
        btnModify.text =
            StringDecoder.decode(if (item.state == 1) "" else "")
        // Finishes the activity stored by the latest newInstance call instead of reporting a
        // click.
        btnModify.setOnClickListener {
            mActivity.finish()
        }
        // adapterPosition is read at click time, so it reflects any moves since this row was
        // bound.
        holder.itemView.setOnClickListener {
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(
                    this,
                    holder.itemView,
                    holder.adapterPosition
                )
            }
        }
    }

    private fun convertSelect(holder: BaseViewHolder, item: ContactInfo) {
        // The colors are parsed on every bind, and Color.parseColor throws
        // IllegalArgumentException if the decoded text is not a color string.
        val nameColor = Color.parseColor(StringDecoder.decode(""))
        val phoneColor = Color.parseColor(StringDecoder.decode(""))
        val selectedColor = Color.parseColor(StringDecoder.decode(""))

        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvPhoneNumber: TextView = holder.getView(R.id.tv_phone_number)
        val tvState: TextView = holder.getView(R.id.tv_state)

        val ivSelect: ImageView = holder.getView(R.id.iv_select)

        tvName.text = item.name
        tvPhoneNumber.text = item.phoneNum
        tvState.text =
            if (item.state == 1) item.theme else StringDecoder.decode(
                ""
            )
        ivSelect.isSelected = item.select

        // Selected rows use one color for all three texts. Unselected rows use nameColor for the
        // name and phoneColor for the number and state.
        tvName.setTextColor(if (item.select) selectedColor else nameColor)
        tvPhoneNumber.setTextColor(if (item.select) selectedColor else phoneColor)
        tvState.setTextColor(if (item.select) selectedColor else phoneColor)

        // The flag is toggled before the listener is called, so the listener sees the new value.
        // notifyItemChanged then rebinds the row to refresh the icon and colors.
        holder.itemView.setOnClickListener {
            item.select = !item.select
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(
                    this,
                    holder.itemView,
                    holder.adapterPosition
                )
            }
            notifyItemChanged(holder.adapterPosition)
        }
    }
}
