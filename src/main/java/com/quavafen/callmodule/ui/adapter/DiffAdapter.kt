package com.quavafen.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Desc：支持diff的adapter
 */
abstract class DiffAdapter<T, VH : RecyclerView.ViewHolder>(val callback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, VH>(callback)
