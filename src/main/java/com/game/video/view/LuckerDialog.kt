/*
 * Lottery dialog like LuckDialog, but it finds its views with findViewById and receives the prizes
 * and target index through setData instead of the constructor. The views are assigned in onCreate,
 * so setData must run after the dialog is created (for example after show) or the lateinit
 * turntable throws. A tap spins the turntable toward the stored index. The finish callback calls
 * the win listener, which must already be set. Closing only dismisses the dialog and sends no tag.
 */
package com.game.video.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.game.video.R
import com.game.video.bean.LotteryBean
import com.game.video.ext.playMp3
import com.game.video.utils.AnimUtils

class LuckerDialog(context: Context)
    : Dialog(context, R.style.BaseDialog), LuckTurntableView.LotteryFinishCallback {
    private lateinit var onWinListener: () -> Unit

    /**
     * Stays 0 until setData stores the target slot.
     */
    private var index = 0
    
    private lateinit var luck_turntable_view:LuckTurntableView
    private lateinit var img_guide:ImageView
    private lateinit var iv_lottery:ImageView
    private lateinit var iv_close:ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.luck_view)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The view ids come from a different package's R class than the layout, so the two must
        // describe the same layout.
        luck_turntable_view = findViewById<LuckTurntableView>(com.cwcgq.android.video.R.id.luck_turntable_view)
        img_guide = findViewById<ImageView>(com.cwcgq.android.video.R.id.img_guide)
        iv_lottery = findViewById<ImageView>(com.cwcgq.android.video.R.id.iv_lottery)
        iv_close = findViewById<ImageView>(com.cwcgq.android.video.R.id.iv_close)

        setCanceledOnTouchOutside(false)
        luck_turntable_view.setDraw(false)

        AnimUtils.showHandGuide(img_guide)
        initListener();
    }

    private fun initListener() {
        luck_turntable_view.setOnLotteryFinishCallBack(this)
        iv_lottery.setOnClickListener {
            // Disables the button after one tap, so a dialog can spin only once.
            it.isClickable=false
            context?.playMp3(R.raw.lucking)
            // Reads index when tapped, so a setData call after creation but before the tap still
            // takes effect.
            luck_turntable_view.setmLuckNum(index)
            luck_turntable_view.startLottery()
            img_guide.clearAnimation()
            img_guide.visibility=View.GONE
        }
        iv_close.setOnClickListener {
            dismiss()
        }
    }


    override fun onLotteryFinish() {
        onWinListener()
    }

    /**
     * Uses the same nine-slot order as LuckDialog: items 0–2, 7, an empty placeholder, then 3, 6,
     * 5, 4. The list needs at least eight entries.
     */
    fun setData(arrayList: List<LotteryBean>,index:Int){
        this.index = index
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
