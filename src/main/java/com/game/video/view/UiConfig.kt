/*
 * Builds the UnifyUiConfig for a one-tap login page shown in dialog mode. A custom bottom view is
 * inflated and pinned to the bottom center. Tapping its phone_code_login image calls the
 * phoneCodeLogin callback, which lets the caller switch to SMS-code login. The dialog size comes
 * from the screen size: 80 percent of the width and 50 percent of the height. The privacy checkbox
 * uses the same check images as the code-login dialog and starts unchecked.
 */
package com.game.video.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.game.video.R
import com.game.video.ext.dip2px
import com.game.video.ext.getScreenHeight
import com.game.video.ext.getScreenWidth
import com.netease.nis.quicklogin.helper.UnifyUiConfig

object UiConfig {

    fun getFConfig(context: Context, phoneCodeLogin: () -> Unit): UnifyUiConfig {
        // 添加底部控件
        val customView1 = LayoutInflater.from(context).inflate(R.layout.custom_other_login, null)
        val relativeLayoutParam1 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Only this bottom margin goes through dip2px. The builder sizes below are passed as plain
        // numbers.
        relativeLayoutParam1.setMargins(0, 0, 0, 100f.dip2px(context))
        relativeLayoutParam1.addRule(RelativeLayout.CENTER_HORIZONTAL)
        relativeLayoutParam1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        customView1.layoutParams = relativeLayoutParam1
        //手机验证码登录
        customView1.findViewById<ImageView>(R.id.phone_code_login).setOnClickListener {
            phoneCodeLogin()
        }

        val width = getScreenWidth(context)
        // toInt truncates any fraction. For example, a 1080 x 2340 screen gives a dialog of 864 x
        // 1170.
        val dialogWidth = (width * 0.80).toInt()
        val height = getScreenHeight(context)
        val dialogHeight = (height * 0.50).toInt()
        // Unlike the R references, btn_quick_login, dialog_base_bg and the check images are passed
        // as name strings. Renaming those resources is therefore not caught at compile time.
        val mBuilder: UnifyUiConfig.Builder = UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavigationTitle("登录后即可听歌答题")
            .setNavigationIcon("1")
            .setNavigationIconGravity(Gravity.END)
            .setNavTitleBold(true)
            .setNavigationIconMargin(16f.dip2px(context))
            .setLogoIconDrawable(context.getDrawable(R.mipmap.ic_launcher))
            .setLogoHeight(55)
            .setLogoWidth(55)
            .setLogoTopYOffset(10)
            .setHideLogo(true)
            .setMaskNumberColor(Color.BLACK)
            .setMaskNumberSize(25)
            .setMaskNumberTopYOffset(30)
            .setSloganSize(13)
            .setSloganColor(Color.parseColor("#9A9A9A"))
            .setSloganTopYOffset(70)
            .setLoginBtnText("1")
            .setLoginBtnTextColor(0)
            .setLoginBtnBackgroundRes("btn_quick_login")
            .setLoginBtnWidth(240)
            .setLoginBtnHeight(45)
            .setLoginBtnTextSize(1)
            .setLoginBtnBottomYOffset(160)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("用户协议")
            .setProtocolLink("http://docs.example/user_agreement.html")
            .setProtocol2Text("隐私政策")
            .setProtocol2Link("http://docs.example/privacy_policy.html")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#292929"))
            .setPrivacyProtocolColor(Color.parseColor("#3F51B5"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(40)
            .setPrivacyMarginRight(40)
            .setPrivacyTextMarginLeft(8)
            .setPrivacyTextGravityCenter(false)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setPrivacyState(false)
            .setHidePrivacySmh(true)
            .setCheckedImageName("login_check_select")
            .setUnCheckedImageName("login_check_normal")
            .setProtocolPageNavTitle(
                "移动服务及隐私协议",
                "联通服务及隐私协议",
                "电信服务及隐私协议"
            )
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(true, dialogWidth, dialogHeight, 0, 0, false)
            .setProtocolDialogMode(true)
            .setBackgroundImage("dialog_base_bg")
            .setProtocolBackgroundImage("dialog_base_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .setBackPressedAvailable(false)
            .addCustomView(customView1, "relative", 0, null);
        // The config is built with the same context that inflated customView1. That view was
        // inflated with no parent, so its placement comes only from relativeLayoutParam1.
        return mBuilder.build(context)
    }

}
