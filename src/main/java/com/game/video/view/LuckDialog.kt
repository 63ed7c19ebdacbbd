/*
 * Full-screen lottery dialog built on view binding that lays out prize entries on a
 * LuckTurntableView. onCreate inflates the views, starts a hand-guide animation, wires the
 * listeners and reorders the prizes. Tapping the lottery image passes the stored index to the
 * turntable and starts it. The finish callback then calls the win listener, so setOnWinListener
 * must be called before the draw ends. Closing the dialog dismisses it and sends the
 * "dialog_dismiss" tag.
 */
package com.game.video.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.drake.channel.sendTag
import com.game.video.R
import com.game.video.bean.LotteryBean
import com.game.video.ext.playMp3
import com.game.video.utils.AnimUtils
import com.game.video.utils.Utils
import com.game.video.databinding.LuckViewBinding

class LuckDialog(context: Context,private var arrayList: List<LotteryBean>,var index: Int)
    : Dialog(context, R.style.BaseDialog), LuckTurntableView.LotteryFinishCallback {
    /**
     * lateinit: calling it before setOnWinListener has run throws at runtime.
     */
    private lateinit var onWinListener: () -> Unit
    private lateinit var binding: LuckViewBinding
    /**
     * These getters read binding, so they work only after onCreate has inflated it.
     */
    private val luck_turntable_view get() = binding.luckTurntableView
    private val img_guide get() = binding.imgGuide
    private val iv_lottery get() = binding.ivLottery
    private val iv_close get() = binding.ivClose
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LuckViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stretches the window to fill the screen in both directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        luck_turntable_view.setDraw(false)
        AnimUtils.showHandGuide(img_guide)
        initListener();
        // setData runs here, after binding exists, so the constructor list is applied when the
        // dialog is created.
        setData()
    }

    private fun initListener() {
        luck_turntable_view.setOnLotteryFinishCallBack(this)
        iv_lottery.setOnClickListener {
            // Disables the button after the first tap, so a single dialog starts the turntable
            // once.
            it.isClickable=false
            context?.playMp3(R.raw.lucking)
            // The target index must be set before startLottery, which spins toward it.
            luck_turntable_view.setmLuckNum(index)
            luck_turntable_view.startLottery()
            img_guide.clearAnimation()
            img_guide.visibility=View.GONE
        }
        iv_close.setOnClickListener {
            dismiss()
            // Broadcasts the tag through the channel library so subscribers can react to the
            // close.
            sendTag("dialog_dismiss")
        }
    }


    override fun onLotteryFinish() {
        onWinListener()
    }

    override fun onStart() {
        super.onStart()
        // Hides the navigation bar every time the dialog starts.
        window?.let { Utils.setNavBarVisibility(it,false) }
    }

    /**
     * Builds nine slots: slots 0–2 take items 0–2, slot 3 takes item 7, slot 4 is an empty
     * placeholder, and slots 5–8 take items 3, 6, 5, 4. The source list needs at least eight
     * items, or indexing throws, and any items past index 7 are ignored.
     */
    fun setData(){
        val list = ArrayList<LotteryBean>()
        for (i in 0..8){
            if (i<3){
                list.add(i,arrayList[i])
            }
            if (i==3){
                list.add(i, arrayList[7])
            }
            if (i==4){
                list.add(i, LotteryBean("", "", 0, 0,""))
            }
            if (i==5){
                list.add(i, arrayList[3])
            }
            if (i==6){
                list.add(i, arrayList[6])
            }
            if (i==7){
                list.add(i, arrayList[5])
            }
            if (i==8){
                list.add(i, arrayList[4])
            }
        }
        luck_turntable_view.setLuckConfs(list)
    }

    fun setOnWinListener(onWinListener: () -> Unit) {
        this.onWinListener = onWinListener
    }
}
