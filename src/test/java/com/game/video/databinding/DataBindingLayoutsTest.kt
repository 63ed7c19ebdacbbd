/*
 * Checks the generated data-binding code against the app's layouts on a bare AppCompatActivity.
 * inflate() passes a throwaway FrameLayout as the parent without attaching, so layout params
 * resolve while the root stays detached. One test walks every layout key of the mapper, one binds
 * a click listener to variable v, and one binds an item model through BR.m.
 */
package com.game.video.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.game.video.DataBinderMapperImpl
import com.game.video.R
import com.game.video.base.BaseApp
import com.game.video.bean.RedpacketItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout the app's mapper names inflates through DataBindingUtil into its own binding; clicks
 * reach the screen through variable v and BRV's model variable m fills an item. BaseApp as the
 * application gives the image-loading adapter its context without starting the whole App.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class DataBindingLayoutsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(inflater, layout, FrameLayout(activity), false)

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // The count pins the mapper at 68 layouts, so adding or removing a layout must be
        // reflected here.
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        assertEquals(68, layouts.size)
        for ((tag, layout) in layouts) {
            // Each key has the form layout/<name>_0. Stripping both ends and camel-casing the name
            // gives the binding class, so layout/item_cashing_0 must inflate to
            // ItemCashingBindingImpl; the name is the assertion message.
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val binding = inflate<ViewDataBinding>(layout)
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, expected, binding.javaClass.simpleName)
            binding.executePendingBindings()
        }
    }

    @Test
    fun clicksReachTheScreenThroughVariableV() {
        val binding = inflate<ActivitySettingBinding>(R.layout.activity_setting)
        val clicked = mutableListOf<Int>()
        // The binding passes each click to the listener with the clicked view, so the recorded ids
        // show which views the layout wires to v, in click order.
        binding.v = View.OnClickListener { clicked += it.id }
        binding.executePendingBindings()
        binding.tvLogout.performClick()
        binding.btnCheck.performClick()
        assertEquals(listOf(R.id.tv_logout, R.id.btn_check), clicked)
    }

    @Test
    fun itemModelFillsTheRow() {
        val binding = inflate<ItemCashingBinding>(R.layout.item_cashing)
        // The model built here must render as the cell text 10元 and a selected cell once the
        // pending bindings run.
        binding.setVariable(com.game.video.BR.m, RedpacketItem("10", "1", true, emptyList()))
        binding.executePendingBindings()
        val cell = binding.root.findViewById<TextView>(R.id.cash_item_root)
        assertEquals("10元", cell.text.toString())
        assertTrue(cell.isSelected)
    }
}
