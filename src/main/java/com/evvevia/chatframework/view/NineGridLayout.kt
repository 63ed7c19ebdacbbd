/*
 * setUrlList rebuilds the grid on every call, so setIsShowAll and setIsVideo must be called first
 * for their values to count. Each cell is a square ImageView of fixed size that Glide fills from
 * the file's URL. All cells share one list of the shown URLs, and a tap passes that list and the
 * tapped index to open. open reads isVideo when it is called, at tap time, not when the grid was
 * built.
 */
package com.evvevia.chatframework.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evvevia.R
import com.evvevia.chatframework.BrowserImageActivity
import com.evvevia.chatframework.VideoActivity
import com.evvevia.chatframework.bean.ForumFileBean
import com.evvevia.chatframework.utils.ChatUtils

/**
 * A post's pictures in rows of three (all nine, or the first three unless isShowAll), or one
 * video cover. Tapping opens the picture browser or the video screen. nineLayoutHeight is the
 * height the cells need, 0 for no files.
 */
class NineGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    private var isShowAll = true
    private var isVideo = false
    /**
     * Cell side in pixels: 100dp converted once, with the view's context, when the view is built.
     */
    private val cell = ChatUtils.dp2px(context, 100).toInt()
    var nineLayoutHeight = 0
        private set

    init {
        columnCount = 3
    }

    fun setIsShowAll(showAll: Boolean) {
        isShowAll = showAll
    }

    fun setIsVideo(video: Boolean) {
        isVideo = video
    }

    fun setUrlList(list: List<ForumFileBean>) {
        removeAllViews()
        // In video mode only the first file is shown, as the cover. Otherwise the cap is 9 or 3.
        // take does not fail on a shorter list, so an empty list leaves the grid empty.
        val shown = if (isVideo) list.take(1) else list.take(if (isShowAll) 9 else 3)
        // Kept as an ArrayList because the browser intent takes it as a String ArrayList extra.
        val urls = ArrayList(shown.map { it.url })
        shown.forEachIndexed { index, file ->
            addView(ImageView(context).apply {
                layoutParams = LayoutParams().apply { width = cell; height = cell }
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this).load(file.url).placeholder(R.drawable.aurora_picture_not_found).into(this)
                setOnClickListener { open(urls, index) }
            })
        }
        // The row count is size/3 rounded up. For example, 4 files give (4+2)/3 = 2 rows, so
        // 2*cell; 3 files give 1 row; 0 files give 0.
        nineLayoutHeight = (shown.size + 2) / 3 * cell
    }

    private fun open(urls: ArrayList<String>, index: Int) {
        val intent = if (isVideo) {
            Intent(context, VideoActivity::class.java).putExtra(VideoActivity.EXTRA_VIDEO_PATH, urls[index])
        } else {
            // The browser gets the tapped position as msgId and the list positions "0", "1", … as
            // idList, so each picture is known by its index.
            Intent(context, BrowserImageActivity::class.java)
                .putExtra("msgId", index.toString())
                .putStringArrayListExtra("pathList", urls)
                .putStringArrayListExtra("idList", ArrayList(urls.indices.map { it.toString() }))
        }
        context.startActivity(intent)
    }
}
