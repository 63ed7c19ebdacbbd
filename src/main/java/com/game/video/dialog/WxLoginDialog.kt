/*
 * Non-cancelable WeChat login dialog with an agreement checkbox and tappable links to the privacy
 * policy and user agreement. The ischeck flag, toggled by the checkbox, decides what the login
 * button does. When the flag is set, the button sends a WeChat authorization request with the
 * snsapi_userinfo scope; otherwise the dialog replaces itself with WxLoginCheckDialog so the
 * agreements are confirmed there.
 */
package com.game.video.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.WxLoginDialogBinding
import com.game.video.utils.MyClickableSpan
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxLoginDialog : BaseDialogFragment<WxLoginDialogBinding>() {
    /**
     * Starts false in every new instance, so the box is unticked each time a fresh dialog is
     * shown.
     */
    var ischeck = false
    override fun initView(v: View) {
        setCancelable(false)
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        iwxapi.registerApp("YOUR_WX_APP_ID")
        val string = SpannableString("登录代表同意《隐私政策》与《用户协议》")
        val index1 = "登录代表同意《隐私政策》与《用户协议》".indexOf("《隐私政策》", 0);
        // After the six-character prefix, the policy title spans 6 to 12 and the agreement spans
        // 13 to 19, end exclusive. The +2+4 is each title's length including its two brackets.
        val index2 = "登录代表同意《隐私政策》与《用户协议》".indexOf("《隐私政策》", 0) + 2 + 4;
        val index3 = "登录代表同意《隐私政策》与《用户协议》".indexOf("《用户协议》", 0);
        val index4 = "登录代表同意《隐私政策》与《用户协议》".indexOf("《用户协议》", 0) + 2 + 4;
        val span = ForegroundColorSpan(Color.parseColor("#C12219"))
        val span1 = ForegroundColorSpan(Color.parseColor("#C12219"))
        string.setSpan(span, index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(span1, index3, index4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(MyClickableSpan(0, requireContext()), index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(MyClickableSpan(1, requireContext()), index3, index4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvUserRules.movementMethod = LinkMovementMethod.getInstance()
        binding.tvUserRules.text = string

        // Both branches dismiss this dialog before starting the next step.
        binding.ibWxLoginBtn.setOnClickListener {
            if (ischeck) {
                dismiss()
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                iwxapi.sendReq(req);
            } else {
                dismiss()
                val dialog = WxLoginCheckDialog()
                dialog.show(requireFragmentManager())
            }
        }
        // Flips the flag and mirrors the new state in the checkbox background image.
        binding.checkBox.setOnClickListener {
            ischeck = !ischeck
            binding.checkBox.setBackgroundResource(if (ischeck) R.mipmap.login_check_select else R.mipmap.login_check_normal)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wx_login_dialog
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }
}
