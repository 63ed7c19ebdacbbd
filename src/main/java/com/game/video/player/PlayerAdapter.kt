package com.game.video.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.video.R
import com.game.video.bean.AnswerItem
import com.game.video.bean.Video
import com.game.video.view.AnswerItemView

/** The feed's pages: one video each, with its question and answer options. */
class PlayerAdapter : RecyclerView.Adapter<PlayerAdapter.VideoHolder>() {
    var videoData: MutableList<Video> = mutableListOf()
        private set
    private var shown = 0
    private var answerClickListener: ((AnswerItemView, Int, Int, Video) -> Unit)? = null

    /**
     * Gives each video its answer options from the server's right and wrong answers, in random order. With
     * [rewardFlag] the right option carries the rewarded-video marker.
     */
    fun initData(list: List<Video>, rewardFlag: Boolean): MutableList<Video> = list.map { video ->
        val right = video.answer.rightAnswer.map { AnswerItem(it.id, it.name, wrong_status = 0, isRewardVideo = rewardFlag) }
        val wrong = video.answer.wrongAnswer.map { AnswerItem(it.id, it.name, wrong_status = 1) }
        video.answerItem = (right + wrong).shuffled()
        video.isRewardVideo = rewardFlag
        video
    }.toMutableList()

    /** Shows [list] from its start. */
    fun setData(list: MutableList<Video>) {
        videoData = list
        shown = list.size
        notifyDataSetChanged()
    }

    /** Takes [list] (the shown one, grown or with changed answers) without rebuilding the pages on screen. */
    fun setVideoData(list: List<Video>) {
        videoData = list as? MutableList<Video> ?: list.toMutableList()
        val before = shown
        shown = videoData.size
        notifyItemRangeChanged(0, minOf(before, shown), ANSWERS)
        if (shown > before) notifyItemRangeInserted(before, shown - before)
    }

    /** [listener] gets the tapped option's view, its index, the page and the page's video. */
    fun setAnswerClickListener(listener: (AnswerItemView, Int, Int, Video) -> Unit) {
        answerClickListener = listener
    }

    override fun getItemCount() = shown

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_player_video, parent, false))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    /** A change of answers ([ANSWERS]) rebinds only the options, leaving the playing video's cover alone. */
    override fun onBindViewHolder(holder: VideoHolder, position: Int, payloads: MutableList<Any>) {
        val video = videoData[position]
        if (ANSWERS !in payloads) {
            holder.mPlayerView.setCover(video.coverAddr)
            holder.question.text = video.question
        }
        val answers = holder.answers
        while (answers.childCount > video.answerItem.size) answers.removeViewAt(answers.childCount - 1)
        while (answers.childCount < video.answerItem.size) answers.addView(
            AnswerItemView(answers.context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        video.answerItem.forEachIndexed { i, item ->
            val view = answers.getChildAt(i) as AnswerItemView
            view.setAnswer(item)
            view.setOnClickListener { answerClickListener?.invoke(view, i, holder.bindingAdapterPosition, video) }
        }
    }

    /** The page's view keeps its holder as tag, so the player finds it from the RecyclerView's child. */
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mPlayerView: PlayerCoverView = view.findViewById(R.id.player_view)
        val mPlayerContainer: FrameLayout = view.findViewById(R.id.player_container)
        val question: TextView = view.findViewById(R.id.tv_question)
        val answers: LinearLayout = view.findViewById(R.id.ll_answers)

        init {
            view.tag = this
        }
    }

    private companion object {
        const val ANSWERS = "answers"
    }
}
