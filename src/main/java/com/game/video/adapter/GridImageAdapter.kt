/*
 * Builds the grid in code, with no layout file. data holds the non-null picks. getItemCount adds
 * one position past the end while fewer than selectMax are held, and onBindViewHolder turns that
 * position into the add tile. Each tile is a 72 dp square ImageView, and pictures load by path
 * through GlideEngine.
 */
package com.game.video.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.game.video.R
import com.game.video.base.dip2px
import com.game.video.utils.GlideEngine
import com.luck.picture.lib.entity.LocalMedia

/** The picked pictures of a form, then an add tile while fewer than [selectMax] are picked. */
class GridImageAdapter(private val context: Context, private val onAddPicClickListener: OnAddPicClickListener) :
    RecyclerView.Adapter<GridImageAdapter.Holder>() {

    fun interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    val data = ArrayList<LocalMedia>()
    var selectMax = 9

    fun setList(list: List<LocalMedia?>?) {
        data.clear()
        // Null entries are dropped, and a null list leaves data empty, so only the add tile shows.
        // No notify call is made, so the caller must refresh the adapter.
        list?.filterNotNullTo(data)
    }

    /**
     * With selectMax 9 and 3 picks, this gives 4 items and the add tile at position 3; with 9
     * picks it gives 9 items and no add tile.
     */
    override fun getItemCount() = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = context.dip2px(72f)
        return Holder(ImageView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // This position exists only when data.size is below selectMax, so it is always the add
        // tile.
        if (position == data.size) {
            holder.image.setImageResource(R.drawable.ic_pic_add)
            holder.image.setOnClickListener { onAddPicClickListener.onAddPicClick() }
        } else {
            // Clears a listener left by a recycled add tile, so a picture tile does not open the
            // picker.
            holder.image.setOnClickListener(null)
            GlideEngine.createGlideEngine().loadGridImage(context, data[position].path, holder.image)
        }
    }
}
