/*
 * Shows each box's name as a full-width padded text row and hands the tapped row's bean to the
 * listener given at construction. Closing anything after a tap is left to that listener.
 */
package com.evvevia.chatframework.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvevia.chatframework.bean.BoxListBean
import com.evvevia.chatframework.utils.ChatUtils

/**
 * The boxes a post can share, one name per row.
 */
class ShareListAdapter(private val list: List<BoxListBean>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<ShareListAdapter.Holder>() {

    interface OnItemClickListener {
        fun onClick(bean: BoxListBean)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The same 14dp value pads all four sides of each row.
        val pad = ChatUtils.dp2px(parent.context, 14).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.text.text = bean.boxName
        // The click listener is set again on each bind so a recycled row reports the bean it now
        // shows.
        holder.text.setOnClickListener { listener.onClick(bean) }
    }
}
