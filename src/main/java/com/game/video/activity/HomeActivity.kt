package com.game.video.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drake.channel.sendTag
import com.game.video.R
import com.game.video.adapter.FragmentAdapter
import com.game.video.base.BaseActivity
import com.game.video.base.toast
import com.game.video.bean.GlobalConfig
import com.game.video.databinding.ActivityHomeBinding
import com.game.video.ext.color
import com.game.video.ext.drawable
import com.game.video.fragment.InviteFriendsFragment
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson
import com.minovik.common.turbo.Turbo
import com.branoren.admore.RewardVideoAdUtlis
import com.branoren.admore.RewardVideoAdUtlisOuter

@SuppressLint("SetTextI18n")
class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    private val fragment: MutableList<Fragment> = mutableListOf()
    private lateinit var fragmentAdapter: FragmentAdapter
    override fun getLayoutResId() = R.layout.activity_home

    companion object {
        /**
         * Kept in the companion object, so the last selected tab outlives this activity instance
         * and is shared by every instance.
         */
        var currentTab: Int = 0
    }

    /**
     * 底部导航按钮点击状态变化
     */
    private fun selectTab(index: Int) {
        // Tab 0 uses a transparent bottom bar and tabs 1 and 2 a black one. Tab 3 changes only the
        // home and share icons and the bar, leaving the texts and task icon as they were. An index
        // outside 0..3 updates only currentTab.
        currentTab = index
        when (index) {
            0 -> {
                binding.tabHome.setImageDrawable(this.drawable(R.mipmap.icon_game))
                binding.tabTask.setImageDrawable(this.drawable(R.mipmap.icon_task_normal))
                binding.tabShare.setImageDrawable(this.drawable(R.mipmap.icon_share_normal))
                binding.bottomView.setBackgroundColor(this.color(R.color.transparent))
                binding.tvTabHome.setTextColor(Color.parseColor("#ffffff"))
                binding.tvTabTask.setTextColor(Color.parseColor("#979797"))
                binding.tvTabShare.setTextColor(Color.parseColor("#979797"))
            }

            1 -> {
                binding.tabHome.setImageDrawable(this.drawable(R.mipmap.icon_game_normal))
                binding.tabTask.setImageDrawable(this.drawable(R.mipmap.icon_task))
                binding.tabShare.setImageDrawable(this.drawable(R.mipmap.icon_share_normal))
                binding.bottomView.setBackgroundColor(this.color(R.color.black))
                binding.tvTabHome.setTextColor(Color.parseColor("#979797"))
                binding.tvTabTask.setTextColor(Color.parseColor("#ffffff"))
                binding.tvTabShare.setTextColor(Color.parseColor("#979797"))
            }

            2 -> {
                binding.tabHome.setImageDrawable(this.drawable(R.mipmap.icon_game_normal))
                binding.tabTask.setImageDrawable(this.drawable(R.mipmap.icon_task_normal))
                binding.tabShare.setImageDrawable(this.drawable(R.mipmap.icon_share))
                binding.bottomView.setBackgroundColor(this.color(R.color.black))
                binding.tvTabHome.setTextColor(Color.parseColor("#979797"))
                binding.tvTabTask.setTextColor(Color.parseColor("#979797"))
                binding.tvTabShare.setTextColor(Color.parseColor("#ffffff"))
            }

            3 -> {
                binding.tabHome.setImageDrawable(this.drawable(R.mipmap.icon_game_normal))
                binding.tabShare.setImageDrawable(this.drawable(R.mipmap.icon_share))
                binding.bottomView.setBackgroundColor(this.color(R.color.black))
            }
        }
    }


    override fun initView() {
        super.initView()
        checkPermission()
        // The pages are made by class name (PlayerFragment, SettingFragment); one whose class is not in this build
        // is left out of the pager.
        listOf("com.game.video.fragment.PlayerFragment", "com.game.video.vipmodule.SettingFragment").forEach { name ->
            runCatching { supportFragmentManager.fragmentFactory.instantiate(classLoader, name) }.onSuccess { fragment.add(it) }
        }
        fragment.add(InviteFriendsFragment())
        fragmentAdapter = FragmentAdapter(supportFragmentManager, fragment)
        binding.viewPager.adapter = fragmentAdapter
        // With the limit equal to the page count, every page stays created while swiping.
        binding.viewPager.offscreenPageLimit = fragment.size
        // 设置 ViewPager 页面滑动监听
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes restyle the tabs here as well, so the bar follows the pager.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The home tab listens on its whole container, while task and share listen on their icons
        // only.
        binding.llHome.setOnClickListener {
            showTab(0)
        }
        // Posts the refresh_task_home tag before switching, so subscribers to that tag can reload.
        binding.tabTask.setOnClickListener {
            sendTag("refresh_task_home")
            showTab(1)
        }
        binding.tabShare.setOnClickListener {
            showTab(2)
        }

        checkUpdate()
        val gson = Gson()
        // The stored global config is parsed each time this screen is built. Device info is
        // collected only when postbackType equals "admore".
        if (gson.fromJson(MmkvUtils.getString("global.config"), GlobalConfig::class.java).postbackType.equals("admore")) {
            Turbo.instance().collectDeviceInfo()
        }

        // Both reward video ads are preloaded with unit ids kept in MMKV under inner_id and
        // outer_id.
        RewardVideoAdUtlis.loadAd(this, "${MmkvUtils.getString("inner_id")}")
        RewardVideoAdUtlisOuter.loadAd(this, "${MmkvUtils.getString("outer_id")}")
    }

    private fun checkPermission() {
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started. The loop stops at the first denied permission.
     */
    @SuppressLint("RestrictedApi")
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.isNotEmpty()) {
                for ((_, value) in it) {
                    if (value == false) {
                        break
                    }
                }
            }
        }

    /**
     * Runs on every return to the foreground, so a deep link carrying an Id query parameter shows
     * its toast each time while this intent is kept.
     */
    override fun onStart() {
        super.onStart()
        if (intent.action != null && intent.data != null) {
            val uri: Uri? = intent.data
            val id = uri?.getQueryParameter("Id")
            val scheme = uri?.scheme
            if (id != null) {
                toast("id:$id")
            }
        }
        "token:" + MmkvUtils.getString("user.token")
    }

    /**
     * Calls selectTab directly too. When the page changes, onPageSelected restyles again with the
     * same index, which gives the same result.
     */
    fun showTab(index: Int) {
        // 选中指定页面
        binding.viewPager.currentItem = index
        selectTab(index)
    }
}
