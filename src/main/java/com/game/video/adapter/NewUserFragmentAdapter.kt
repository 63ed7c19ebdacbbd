/*
 * Shows the new_user_fragment_list_item layout seven times. The count is fixed and binding does
 * nothing, so each row appears exactly as inflated, with no data behind it.
 */
package com.game.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.video.R

class NewUserFragmentAdapter() :
    RecyclerView.Adapter<NewUserFragmentAdapter.NewUserFragmentVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserFragmentVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_user_fragment_list_item, parent, false)
        return NewUserFragmentVH(view)
    }

    override fun getItemCount(): Int {
        // Constant row count, independent of any data.
        return 7
    }

    override fun onBindViewHolder(holder: NewUserFragmentVH, position: Int) {

    }

    class NewUserFragmentVH(view: View) : RecyclerView.ViewHolder(view) {

    }
}
