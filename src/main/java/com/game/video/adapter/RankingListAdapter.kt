/*
 * Fills a leaderboard in list order. Each row shows a rank number from its position, a badge
 * background for the first three places, a circular avatar loaded with Glide, the nickname and the
 * amount followed by 元. setData replaces the list and redraws every row.
 */
package com.game.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.game.video.R
import com.game.video.bean.User

/**
 *description : 排行榜
 */
class RankingListAdapter() :
    RecyclerView.Adapter<RankingListAdapter.RankingListViewHolder>() {

    private var userList: MutableList<User> = ArrayList()

    fun setData(list: MutableList<User>) {
        // The adapter holds the caller's list itself, so passing a new list empties the one given
        // before. Passing the same list skips clear(), which would otherwise wipe the incoming
        // data.
        if (userList !== list) userList.clear()
        userList = list
        notifyDataSetChanged()
    }

    class RankingListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvRanking: TextView = view.findViewById(R.id.tv_ranking)
        val ivHead: ImageView = view.findViewById(R.id.iv_head)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvRedCount: TextView = view.findViewById(R.id.tv_red_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ranking_list_item_view, parent, false)
        return RankingListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RankingListViewHolder, position: Int) {
        val user: User = userList[position]
        // Rank is the position plus one: row 0 shows "1".
        holder.tvRanking.text = "${position + 1}"
        // Rows are recycled, so every branch sets a background; otherwise a top-three badge could
        // stay on a lower row.
        when (position) {
            0 -> {
                holder.tvRanking.setBackgroundResource(R.mipmap.icon_ranking_one)
            }
            1 -> {
                holder.tvRanking.setBackgroundResource(R.mipmap.icon_ranking_two)
            }
            2 -> {
                holder.tvRanking.setBackgroundResource(R.mipmap.icon_ranking_three)
            }
            else -> {
                holder.tvRanking.setBackgroundResource(R.mipmap.icon_ranking_other)
            }
        }
        // Shows black while loading and crops the avatar to a circle.
        Glide.with(holder.ivHead.context)
            .load(user.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.color.black)
            .into(holder.ivHead)
        holder.tvName.text = user.nickname
        holder.tvRedCount.text = "${user.amount}元"
    }

    override fun getItemCount() = userList.size
}
