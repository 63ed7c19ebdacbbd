/*
 * Shows the settings screen. It fills the layout from the user record cached in MMKV, fetching and
 * caching that record through userInfo only when the cached value parses to null, and it shows the
 * app version. Clicks routed through onClick2 do one of these: close the screen, open system
 * permission settings, open web pages in WebViewActivity, start the about, account cancellation
 * and feedback screens, show the logout dialog, or run a version check.
 */
package com.game.video.activity

import android.content.Intent
import android.view.View
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.getVerCode
import com.game.video.base.getVerName
import com.game.video.base.toast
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

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }


    override fun initView() {
        super.initView()
        setStatusBarTransparent()

        binding.v = this

        // Gson returns null when the cached text under "user.info" is null or empty, which selects
        // the fetch branch. Otherwise the cached bean is bound without a request.
        var bean : UserInfoBean? = Gson().fromJson(MmkvUtils.getString("user.info"),UserInfoBean::class.java)

        if (bean == null){

            userInfo {
                // Storing the fetched bean makes later openings take the cached branch. While a
                // bean is cached, this screen never fetches it again.
                MmkvUtils.put("user.info", Gson().toJson(it))
                binding.m = it
            }
        }else{


            binding.m = bean
        }

        // The label joins "v_", the version code, an underscore and the version name. For example,
        // code 12 and name 1.2.0 give v_12_1.2.0.
        binding.tvVersionname.setText("v_" + getVerCode() + '_' + getVerName())
    }
    override fun onClick2(v: View?) {

        var app = Gson().fromJson(
            MmkvUtils.getString("global.config"),
            GlobalConfig::class.java
        )

        when (v?.getId()) {
            R.id.btn_personal_settings_back -> {
                finish()
            }
            R.id.item_quanxian -> {
                PermissionPageManagement.goToSetting(this)
            }
            R.id.item_customer_rules -> {


                WebViewActivity.start(
                    this,
                    "隐私条款",
                    "http://share.h5.sample.example/crcgq/privacy_policy.html"
                )

            }
            R.id.item_customer_service -> {

                WebViewActivity.start(
                    this,
                    "用户协议",
                    "http://share.h5.sample.example/crcgq/user_agreement.html"
                );
            }
            R.id.item_about_us -> {
                val intent = Intent(this, AboutUsActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_logout -> {
                // This screen only shows the dialog; the logout steps themselves run inside
                // LogoutDialog.
                LogoutDialog().show(supportFragmentManager)
            }
            R.id.item_unregister_account -> {
                startActivity(
                    Intent(
                        this,
                        AccountCancellationActivity::class.java
                    )
                )
            }
            R.id.btn_feed -> {
                //前往反馈
                startActivity(
                    Intent(
                        this,
                        FeedbackActivity::class.java
                    )
                )
            }
            R.id.item_thrid_sdk -> {
                WebViewActivity.start(
                    this,
                    "第三方SDK清单",
                    "http://share.h5.sample.example/crcgq/sdk_list.html"
                )
            }
            R.id.btn_faq -> {
                WebViewActivity.start(
                    this,
                    "常见问题",
                    "http://share.app.sample.example/#/faq"
                )
            }

            R.id.btn_check -> {
                // An empty versionName in the result means there is no update, so a toast says the
                // app is current. Any non-empty name opens the download dialog built from that
                // result.
                checkVersion {
                    if (it.versionName.length > 0) {
                        //更新
                        DownLoadUpdateDialog.newInstance(it).show(supportFragmentManager)
                    }else{
                        toast("当前版本为最新版!")
                    }
                }
            }
        }
    }

}
