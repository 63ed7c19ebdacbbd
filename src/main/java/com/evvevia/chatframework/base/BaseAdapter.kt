/*
 * Inflates every row from the single layoutId through data binding and passes the row's binding,
 * position and item to the block set with onBind. The data property is the list passed to the
 * constructor; clearAddAllData replaces its content and addAllData appends to it, each with a
 * matching change notice.
 */
package com.evvevia.chatframework.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over one data-binding item layout; onBind fills each row.
 */
open class BaseAdapter<T, VB : ViewDataBinding>(private val layoutId: Int, val data: ArrayList<T>) :
    RecyclerView.Adapter<BaseAdapter.Holder<VB>>() {

    class Holder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * Does nothing until onBind is called, so rows bound before then stay unfilled.
     */
    private var bind: (VB, Int, T) -> Unit = { _, _, _ -> }

    fun onBind(block: (vb: VB, position: Int, item: T) -> Unit) {
        bind = block
    }

    fun clearAddAllData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addAllData(list: List<T>) {
        val start = data.size
        data.addAll(list)
        // For example, five items plus three new ones notify positions five to seven as inserted.
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        bind(holder.binding, position, data[position])
    }

    override fun getItemCount() = data.size
}
