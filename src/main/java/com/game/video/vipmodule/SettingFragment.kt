/*
 * Drives the settings screen by filling the binding with the user profile and a version label,
 * then routing taps to web pages, activities, dialogs, a version check and the dialer. The
 * fragment itself is set as the layout's v variable. The profile is read from MMKV under
 * "user.info". Only when that parse gives null is it requested through userInfo and then cached,
 * so later opens skip the request.
 */
package com.game.video.vipmodule

import android.content.Intent
import android.net.Uri
import android.view.View
import com.game.video.R
import com.game.video.activity.AboutUsActivity
import com.game.video.activity.AccountCancellationActivity
import com.game.video.activity.FeedbackActivity
import com.game.video.activity.WebViewActivity
import com.game.video.base.BaseFragment
import com.game.video.base.toast
import com.game.video.base.getVerCode
import com.game.video.base.getVerName
import com.game.video.bean.GlobalConfig
import com.game.video.bean.UserInfoBean
import com.game.video.databinding.ActivitySettingBinding
import com.game.video.dialog.DownLoadUpdateDialog
import com.game.video.dialog.LogoutDialog
import com.game.video.http.checkVersion
import com.game.video.http.userInfo
import com.game.video.utils.MmkvUtils
import com.game.video.utils.PermissionPageManagement
import com.google.gson.Gson

class SettingFragment : BaseFragment<ActivitySettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        binding.v = this
        // Gson gives null when the stored string is null, which sends control into the userInfo
        // branch below.
        val userInfoBean = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
        if(userInfoBean  == null){
            userInfo {
                // The profile is cached before it is bound, so the next initView reads it locally.
                MmkvUtils.put("user.info", Gson().toJson(it))
                binding.m = it
            }
        }else{
            binding.m = userInfoBean
        }
        // The label puts the version code before the version name, so code 12 and name 1.2.0 give
        // v_12_1.2.0.
        binding.tvVersionname.text = "v_${requireActivity().getVerCode()}_${requireActivity().getVerName()}"
    }

    override fun onClick2(v: View?) {
        val config = Gson().fromJson<GlobalConfig>(MmkvUtils.getString("global.config"), GlobalConfig::class.java)
        // A null view or an id not listed here matches no branch and does nothing.
        when(v?.id){
            R.id.item_customer_rules ->{
                // Each web page opens in WebViewActivity with its own title and address.
                WebViewActivity.start(requireActivity(),"隐私条款","http://share.h5.example/cwcgq/privacy_policy.html")
            }
            R.id.item_customer_service ->{
               WebViewActivity.start(requireActivity(),"用户协议","http://share.h5.example/cwcgq/user_agreement.html")
            }
            R.id.item_about_us ->{
                context?.let { it.startActivity(Intent(it, AboutUsActivity::class.java)) }
            }
            R.id.tv_logout ->{
                LogoutDialog().show(requireFragmentManager())
            }
            R.id.item_unregister_account ->{
                context?.let { it.startActivity(Intent(it, AccountCancellationActivity::class.java)) }
            }
            R.id.btn_feed ->{
                context?.let { it.startActivity(Intent(it, FeedbackActivity::class.java)) }
            }
            R.id.item_thrid_sdk ->{
                WebViewActivity.start(requireActivity(), "第三方SDK清单", "http://share.h5.example/crcgq/sdk_list.html")
            }
            R.id.btn_faq ->{
                WebViewActivity.start(requireActivity(), "常见问题", "http://share.app.example/#/faq")
            }

            R.id.btn_check ->{
                checkVersion {
                    // Any non-empty versionName counts as an available update and opens the
                    // download dialog with the returned info. A null or empty one shows the
                    // up-to-date toast.
                    if(it.versionName != null && it.versionName!!.length>0){
                        DownLoadUpdateDialog.newInstance(it).show(childFragmentManager)
                    }else {
                        "当前版本为最新版!".toast()
                    }
                }
            }
            R.id.item_quanxian ->{
                PermissionPageManagement.goToSetting(requireActivity())
            }
            R.id.btn_kf ->{
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission. The user places the call.
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:10000000000")
                }.run(::startActivity)
            }
        }
    }
}
