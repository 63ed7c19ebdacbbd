/*
 * Shows a membership purchase screen with three fixed products in a RecyclerView built with BRV's
 * setup, one selected at a time, and a price label that follows the selection. onCreate inflates
 * the layout, makes the status bar transparent and then wires the views, so findViewById runs only
 * after setContentView. The selected index lives in selecPosition, which the item click handler
 * both reads and writes.
 */
package com.game.video.vipmodule

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.game.video.R
import com.game.video.base.toast

class VipCenterActivity : AppCompatActivity() {

    /**
     * Index of the selected product; it starts at 0 to match the first item, the only one built
     * with a true flag.
     */
    var selecPosition = 0

    fun initView() {
        var data = ArrayList<ProductBean>()
        data.add(ProductBean("年度会员","58","0.2元/天",true))
        data.add(ProductBean("季度会员","38","0.76元/天",false))
        data.add(ProductBean("月度会员","18","1.27元/天",false))
        var gridCashing = findViewById<RecyclerView>(R.id.grid_cashing)
        var tvMoney = findViewById<TextView>(R.id.tv_money)


        findViewById<ImageView>(R.id.img_bk).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.cl_open).setOnClickListener {
            toast("功能暂未开放！")
        }

        // Preset to the first product's price, since no click has happened yet.
        tvMoney.text = "￥58"

        gridCashing.setup {
            addType<ProductBean> { R.layout.item_product } // 匹配单个类型
            onClick(R.id.img_bg) {
                // Tapping the item that is already selected changes nothing, so the handler
                // returns early.
                if (modelPosition == selecPosition) return@onClick
                (getModel<ProductBean>(selecPosition)!!).isSlect = false
                selecPosition = modelPosition
                (getModel<ProductBean>(modelPosition)!!).isSlect = true
                // Two rows changed state, so the whole list is redrawn; for example, tapping index
                // 2 while index 0 is selected clears row 0 and marks row 2.
                notifyDataSetChanged()

                tvMoney.text = "￥" + (getModel<ProductBean>(modelPosition)!!).value
            }
        }.models = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        setStatusBarTransparent()
        initView()
    }

    fun setStatusBarTransparent() {
        val decorView = window.decorView
        // 去掉顶部的系统窗口内边距，使背景延伸到状态栏下方
        decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            val defaultInsets = view.onApplyWindowInsets(windowInsets)
            defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft,  // 左
                0,                                   // 顶部：0px
                defaultInsets.systemWindowInsetRight, // 右
                defaultInsets.systemWindowInsetBottom    // 底部
            )
        }

        // Forces a new inset pass so the listener above takes effect right away rather than on the
        // next layout change.
        ViewCompat.requestApplyInsets(decorView)
        // 状态栏设为透明
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }
}
