/*
 * Shows a centered confirmation dialog for logging out. Cancel only closes it. Confirm calls
 * logout, and inside that call's callback clears the stored login state, empties the activity
 * stack, opens SplashActivity and runs preLogin again before dismissing.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.App
import com.game.video.R
import com.game.video.activity.SplashActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.base.startActivity
import com.game.video.base.toast
import com.game.video.databinding.DialogLogoutBinding
import com.game.video.http.logout
import com.game.video.utils.MmkvUtils

class LogoutDialog : BaseDialogFragment<DialogLogoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_logout
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        binding.msg.text = "是否退出登录?"
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnSure.setOnClickListener {
            logout {
                // These four MMKV writes reset the login flag and blank the token, invite code and
                // cached user info, so later reads see a logged-out user.
                MmkvUtils.put("is_Login",false)
                MmkvUtils.put("user.token", "")
                MmkvUtils.put("invita.code","")
                MmkvUtils.put("user.info","")
                "退出登录成功".toast()
                App.mActivityStack?.removeAllActivity()
                startActivity<SplashActivity>()
                App.app.preLogin()
                dismiss()
            }

        }
    }
}
