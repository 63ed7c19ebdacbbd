/*
 * Keeps the chosen media URLs of a post and shows each as a 100dp square tile. While the list
 * holds no video and fewer than nine entries, one add tile follows the media tiles. The host adds
 * URLs with addUrl after a pick and reads them back with getList. Taps reach it through the
 * listener: the add tile reports whether any media is already in, and any other tile reports its
 * URL as a video or a picture.
 */
package com.evvevia.chatframework.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvevia.R
import com.evvevia.chatframework.utils.ChatUtils

/**
 * The media of a post being written: up to nine pictures or one video, then an add tile. Once a
 * picture is in, the add tile asks for pictures only (limitPic); after a video nothing more is
 * added.
 */
class PicAddAdapter(private val context: Context) : RecyclerView.Adapter<PicAddAdapter.Holder>() {

    interface OnItemClickListener {
        fun onAddClick(limitPic: Boolean)
        fun onPicClick(url: String)
        fun onVideoClick(url: String)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private val urls = ArrayList<String>()
    /**
     * Set by the latest addUrl call and applied to the whole list: while true it hides the add
     * tile and routes every tile's tap to onVideoClick.
     */
    private var isVideo = false
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun addUrl(url: String, isVideo: Boolean) {
        this.isVideo = isVideo
        urls.add(url)
        notifyDataSetChanged()
    }

    fun getList(): List<String> = urls

    /**
     * For example, three pictures give four items, the fourth being the add tile, while nine
     * pictures give nine items and no add tile.
     */
    private fun hasAddTile() = !isVideo && urls.size < 9

    override fun getItemCount() = urls.size + if (hasAddTile()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = ChatUtils.dp2px(context, 100).toInt()
        return Holder(ImageView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Index urls.size exists only when hasAddTile let getItemCount count it, so reaching it
        // means this is the add tile.
        if (position == urls.size) {
            holder.image.setImageResource(R.drawable.ic_pic_add)
            holder.image.setOnClickListener { listener?.onAddClick(urls.isNotEmpty()) }
            return
        }
        val url = urls[position]
        Glide.with(holder.image).load(url).placeholder(R.drawable.aurora_picture_not_found).into(holder.image)
        holder.image.setOnClickListener { if (isVideo) listener?.onVideoClick(url) else listener?.onPicClick(url) }
    }
}
