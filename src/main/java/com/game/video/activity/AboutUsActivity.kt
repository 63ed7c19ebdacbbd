/*
 * Screen showing the installed app version, read from the package manager. BaseActivity supplies
 * the layout through getLayoutResId, setup through initView, and clicks through onClick2, where
 * the back button finishes the activity.
 */
package com.game.video.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.databinding.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_about_us
    }

    //获取当前版本号
    fun getVersion(context: Context): String? {
        // Returns versionName, which may be null, hence the nullable type. Any lookup failure is
        // logged and replaced by the message "unable to get version number".
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            "无法获取到版本号"
        }
    }


    override fun initView() {
        super.initView()
        setStatusBarTransparent()
        binding.v=this
        // A null versionName is concatenated as the text "null" after the prefix.
        binding.tvAppVersion.text = "当前版本："+getVersion(this)
    }


    override fun onClick2(v: View?) {
        when(v?.id){
            R.id.btn_personal_settings_back -> {
                finish()
            }
        }
    }
}
