/*
 * Saves the video marks to MMKV, then rebuilds the fragment's video data and hands it to the
 * adapter.
 */
package com.game.video.fragment

import com.game.video.bean.VideoList
import com.game.video.utils.MmkvUtils

class VideoListHandler(private val f: PlayerFragment) : (VideoList) -> Unit {
    override fun invoke(it: VideoList) {
        // Marks are stored comma-joined under "video.mark", for example [3, 7] becomes "3,7".
        MmkvUtils.put("video.mark", it.mark.joinToString(","))
        // The adapter's result is kept in mData before being pushed back into the adapter.
        f.mData = f.mAdapter.initData(it.list, f.isShowRewardVideoFlag)
        f.mAdapter.setVideoData(f.mData)
    }
}
