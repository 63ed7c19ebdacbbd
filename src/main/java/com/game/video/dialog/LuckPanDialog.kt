/*
 * Runs a prize turntable. getData fires two independent requests: one fills the remaining spin
 * count and the other builds the wheel from a FragmentBean, and either may finish first. Both
 * start buttons spin the layout toward the slot matching hitIndex. When the animation ends,
 * clickStartReport reports the spin, refreshes the count, opens LuckPanEndDialog with the prize
 * and the new game data, and dismisses this dialog.
 */
package com.game.video.dialog

import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.bean.FragmentBean
import com.game.video.bean.FragmentDetail
import com.game.video.databinding.DialogLuckPanBinding
import com.game.video.http.getGameConfig
import com.game.video.http.getSpTurntableData
import com.game.video.http.playedSpTurntable

class LuckPanDialog : BaseDialogFragment<DialogLuckPanBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_luck_pan
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        getData()
    }

    private fun getData() {
        getGameConfig { gameData ->
            binding.tvCount.text = "剩余次数:" + gameData.dailyFragmentTurntableCount
        }
        getSpTurntableData {
            setTurntableView(it)
        }
    }

    private fun setTurntableView(fragmentBean: FragmentBean) {
        val names = mutableListOf<String>()
        // Icons are picked by slot position and all eight entries are the same image, so
        // turntableData must hold at most eight entries.
        val icons = arrayListOf(
            R.mipmap.icon_cash1, R.mipmap.icon_cash1, R.mipmap.icon_cash1,
            R.mipmap.icon_cash1, R.mipmap.icon_cash1, R.mipmap.icon_cash1,
            R.mipmap.icon_cash1, R.mipmap.icon_cash1
        )
        val imgs: MutableList<Bitmap> = ArrayList()
        var index = 0
        fragmentBean.turntableData.forEachIndexed { i, it ->
            names.add(i, it.name)
            imgs.add(BitmapFactory.decodeResource(requireContext().resources, icons[i]))
            // index becomes the position whose id equals hitIndex. If no entry matches, it stays
            // 0.
            if (it.id == fragmentBean.hitIndex){
                index = i
            }
        }
        binding.rotatePan.setDatas(names, imgs)

        binding.btnStart.setOnClickListener {
            // The layout receives index - 1, so a hit found at position 3 is passed as 2.
            binding.luckpanLayout.rotate(index - 1, 100)
        }
        binding.btnStartOne.setOnClickListener {
            binding.luckpanLayout.rotate(index - 1, 100)
            // This button stays unclickable until the animation-end listener restores it, which
            // blocks a second spin mid-rotation.
            binding.btnStartOne.isClickable = false
        }

        binding.btnLuckdrawClose.setOnClickListener { dismiss() }
        binding.luckpanLayout.setAnimationEndListener {
            binding.btnStartOne.isClickable = true
            clickStartReport(fragmentBean.fragmentDetail)
        }
    }

    private fun clickStartReport(fragmentDetail: FragmentDetail) {
        playedSpTurntable { gameData ->
            binding.tvCount.text = "剩余次数:" + gameData.dailyFragmentTurntableCount
            val luckPanEndDialog = LuckPanEndDialog.newInstance(
                fragmentDetail,
                gameData
            )
            luckPanEndDialog.show(requireFragmentManager())
            dismiss()
        }
    }
}
