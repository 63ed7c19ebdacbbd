/*
 * Drives the invite-friends screen: it fills the view binding from three reward and list requests,
 * plus a QR code image and locally stored user data, and handles clicks and pull-to-refresh.
 * initData reloads the three requests and can be triggered by a pull, a claimed reward or a
 * "InviteFriends_refresh" channel event. initInviteRewards stores residualIncome and withdraw, and
 * the withdraw button reads them later. share renders the clShare view into a bitmap and hands it
 * to the activity's image sharing.
 */
package com.game.video.fragment

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.StrictMode
import android.view.View
import com.bumptech.glide.Glide
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveTag
import com.game.video.R
import com.game.video.activity.InviteWithdrawActivity
import com.game.video.activity.MyInviteFriendsListActivity
import com.game.video.base.BaseApp
import com.game.video.base.BaseFragment
import com.game.video.base.shareImage
import com.game.video.base.startActivity
import com.game.video.base.toast
import com.game.video.bean.UserInfoBean
import com.game.video.bean.ValidInvitaBean
import com.game.video.databinding.FragmentInviteFriendsBinding
import com.game.video.dialog.InviteRuleDialog
import com.game.video.dialog.InviteWithdrawDialog
import com.game.video.ext.showTab
import com.game.video.http.getQrcodeImg
import com.game.video.http.inviteRewards
import com.game.video.http.perInviteRewards
import com.game.video.http.receiveInvitationProfit
import com.game.video.http.validInvitaList
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson
import m1.MessageStyle

class InviteFriendsFragment : BaseFragment<FragmentInviteFriendsBinding>() {

    /**
     * Overwritten by initInviteRewards and passed as the "money" extra when the withdraw screen
     * opens.
     */
    var residualIncome = "0"
    /**
     * Only the value "1" opens the withdraw activity. Any other value, including the initial "0"
     * before rewards load, shows the withdraw dialog instead.
     */
    var withdraw = "0"
    
    override fun getLayoutId() = R.layout.fragment_invite_friends

    /**
     * Starts at 0, so the first pull always passes the five-second check in initView.
     */
    var lastRefreshTime: Long = 0

    fun checkFileUriExposure() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    fun initData() {
        initInviteRewards()
        initPerInviteRewards()
        initInvitaList()
        // Stops the refresh indicator as soon as the three requests have been started.
        binding.refresh.finishRefresh()
    }

    override fun initView() {
        binding.setV(this)
        binding.refresh.setOnRefreshListener {
            // Throttles pulls to one reload per five seconds. A pull at 0 s reloads, a pull at 3 s
            // only closes the indicator after 1000 ms, and a pull at 6 s reloads again.
            if (System.currentTimeMillis() - lastRefreshTime > 5 * 1000) {
                lastRefreshTime = System.currentTimeMillis()
                initData()
            }else{
                it.finishRefresh(1000)
            }
        }

        binding.rvFriennds.setup {
            addType<ValidInvitaBean>(R.layout.item_myfriends)
            onClick(R.id.img_lq) {
                val bean = getModel<ValidInvitaBean>(modelPosition)
                // When isUser is "1", tapping claims this friend's profit by cid and then reloads
                // all data. Otherwise the same button shares the invite image.
                if (bean.isUser == "1") {
                    this@InviteFriendsFragment.receiveInvitationProfit(bean.cid) {
                        initData()
                    }
                }else{
                    share()
                }
            }
        }.models = mutableListOf()

        binding.tvYqm.text = "我的邀请码：${MmkvUtils.getString("invita.code")}"
        binding.tvCode.text = "我的邀请码：${MmkvUtils.getString("invita.code")}"
        // Parses the user JSON stored under "user.info". Its avatar and nickname feed the header
        // and the share text.
        val user = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
        Glide.with(BaseApp.getApplication()).load(user.avatar).apply(MessageStyle.imageOptions()).into(binding.imgIcon)
        binding.tvShareContent.text = "Hi，我是"+user.nickname + " \n一起来体验猜歌赚钱\n享受 轻松答题的快乐吧！"

        initData()
        // An external refresh event goes through autoRefresh, so it hits the same throttled
        // listener as a manual pull.
        receiveTag("InviteFriends_refresh") {
            binding.refresh.autoRefresh()
        }
        // The withdraw dialog reports back through this tag, which leads to the same share as the
        // invite button.
        receiveTag("invite_withdraw_dialog_callback") {
            share()
        }

        getQrcodeImg {
            Glide.with(BaseApp.getApplication()).load(it.fileUrl).apply(MessageStyle.imageOptions()).into(binding.imgEwm)
        }
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.tv_copy -> {
                val cmb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = binding.tvYqm.text.toString()
                toast("已复制")
            }
            R.id.btn_back->{
                requireActivity().showTab(requireActivity(),0)
            }
            R.id.img_myfirends -> {
                context?.startActivity<MyInviteFriendsListActivity>()
            }
            R.id.img_qbtx -> {
                if (withdraw == "1") {
                    context?.startActivity<InviteWithdrawActivity>("money" to residualIncome)
                }else{
                    val dialog = InviteWithdrawDialog.newInstance("")
                    dialog.show(requireFragmentManager())
                }
            }
            R.id.img_yjyq -> {
                share()
            }
            R.id.tv_rule -> {
                val dialog = InviteRuleDialog()
                dialog.show(requireFragmentManager())
            }
        }
    }

    fun share(){
        // 获取要分享视图的位图
        val bitmap = Bitmap.createBitmap(binding.clShare.width, binding.clShare.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        binding.clShare.draw(canvas)
        requireActivity().shareImage(bitmap)
    }

    fun initInvitaList(){
        validInvitaList { it->
            binding.rvFriennds.models = it.list
            // Shows the pager's itemCount as the number of invited users.
            binding.tvUserNum.text = it.pager.itemCount
        }
    }

    fun initInviteRewards(){
        inviteRewards { it->
            residualIncome = it.residualIncome
            binding.tvDqye.text = "${it.residualIncome}元"
            binding.tvLjsy.text = "${it.totalIncome}元"
            binding.tvJrsy.text = "${it.todayIncome}元"
            withdraw = it.withdraw
        }
    }

    fun initPerInviteRewards(){
        perInviteRewards { it->
            val parent = it.parent
            // With no parent inviter, the inviter card is hidden and the rest of the callback is
            // skipped.
            if (parent == null){
                binding.itemMyinvites.item.visibility = View.GONE
                return@perInviteRewards
            }
            Glide.with(BaseApp.getApplication()).load(parent.avatar).apply(MessageStyle.imageOptions()).into(binding.itemMyinvites.imgUserHead)
            binding.itemMyinvites.tvNickname.text = parent.nickName
            // invitaCount is turned to a float and then truncated to an int, so a value of 3.0 is
            // shown as 3.
            binding.itemMyinvites.tvContent.text = "他邀请了${it.income.invitaCount.toFloat().toInt()}人，累计收益${it.income.totalIncome} 元，我为他贡献了${it.income.tributeAmount}元"
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
