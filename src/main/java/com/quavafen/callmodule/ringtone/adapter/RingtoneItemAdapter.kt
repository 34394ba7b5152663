package com.quavafen.callmodule.ringtone.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import unnamed.PrefsStore

/**
 * 铃声列表适配器
 */
class RingtoneItemAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RingtoneItemAdapter.RingtoneViewHolder>() {

    /**
     * 条目点击类型
     */
    enum class RingtoneItemClickType {
        CONTENT_DETAIL,
        PREVIEW,
        STOP,
        SETTING
    }

    val data: MutableList<ThemeData> = mutableListOf()
    private var onItemClickListener: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int, type: RingtoneItemClickType, data: ThemeData) -> Unit) {
        onItemClickListener = listener
    }

    fun setData(list: MutableList<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * 播放状态变化：只有当前位置标记为播放中
     */
    fun updatePlayingState(state: PlayingState) {
        data.forEachIndexed { index, theme ->
            theme.isPlayingRingtone = state.isPlaying && index == state.position
        }
        notifyDataSetChanged()
    }

    fun resetPlayingState() {
        data.forEach { it.isPlayingRingtone = false }
        notifyDataSetChanged()
    }

    /**
     * 设置铃声成功后刷新已设置标识
     */
    fun notifySettingSuccess() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_ringtone, parent, false)
        return RingtoneViewHolder(view)
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val theme = data[position]
        holder.songName.text = theme.songName
        holder.hot.text = theme.ringtoneHot.toString()
        if (!activity.isDestroyed) {
            Glide.with(activity).load(theme.coverUrl).into(holder.cover)
        }
        holder.play.setImageResource(
            if (theme.isPlayingRingtone) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause
        )
        holder.setting.isSelected = theme.videoUrl.isNotEmpty() && theme.videoUrl == PrefsStore.storedValue
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(holder.bindingAdapterPosition, RingtoneItemClickType.CONTENT_DETAIL, theme)
        }
        holder.play.setOnClickListener {
            val type = if (theme.isPlayingRingtone) RingtoneItemClickType.STOP else RingtoneItemClickType.PREVIEW
            onItemClickListener?.invoke(holder.bindingAdapterPosition, type, theme)
        }
        holder.setting.setOnClickListener {
            onItemClickListener?.invoke(holder.bindingAdapterPosition, RingtoneItemClickType.SETTING, theme)
        }
    }

    class RingtoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val songName: TextView = itemView.findViewById(R.id.tv_song_name)
        val hot: TextView = itemView.findViewById(R.id.tv_hot)
        val play: ImageView = itemView.findViewById(R.id.iv_play)
        val setting: ImageView = itemView.findViewById(R.id.iv_setting)

        companion object {
            const val STUB_VALUE = 0
        }
    }
}
