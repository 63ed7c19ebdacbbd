/*
 * Second-chance agreement prompt shown when login is tried without ticking the agreement box. It
 * shows the privacy-policy and user-agreement titles as tappable red links and cannot be cancelled
 * by back or outside taps. Agreeing sends a WeChat authorization request, while cancelling asks
 * the host activity to reopen the login dialog.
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
import com.game.video.base.BaseActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.base.onClick
import com.game.video.databinding.WxLoginCheckDialogBinding
import com.game.video.utils.MyClickableSpan
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxLoginCheckDialog : BaseDialogFragment<WxLoginCheckDialogBinding>() {
    override fun initView(v: View) {
        setCancelable(false)
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        iwxapi.registerApp("YOUR_WX_APP_ID")
        val string = SpannableString("《隐私政策》与《用户协议》")
        // Each title is six characters including its two brackets, hence the +2+4 end offsets.
        // Here the policy spans 0 to 6 and the agreement spans 7 to 13, end exclusive.
        val index1 = "《隐私政策》与《用户协议》".indexOf("《隐私政策》", 0)
        val index2 = "《隐私政策》与《用户协议》".indexOf("《隐私政策》", 0) + 2 + 4
        val index3 = "《隐私政策》与《用户协议》".indexOf("《用户协议》", 0)
        val index4 = "《隐私政策》与《用户协议》".indexOf("《用户协议》", 0) + 2 + 4
        val span = ForegroundColorSpan(Color.parseColor("#fff5282e"))
        val span1 = ForegroundColorSpan(Color.parseColor("#fff5282e"))
        string.setSpan(span, index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(span1, index3, index4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // MyClickableSpan gets 0 for the policy span and 1 for the agreement span. The
        // LinkMovementMethod set below is what lets taps reach these spans.
        string.setSpan(MyClickableSpan(0, requireContext()), index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(MyClickableSpan(1, requireContext()), index3, index4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDec.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDec.text = string

        binding.layOk.onClick {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The request with the snsapi_userinfo scope is handed to the WeChat OpenSDK before
            // this dialog closes.
            iwxapi.sendReq(req);
            dismiss()
        }

        binding.layCancel.setOnClickListener {
            // Dismisses first, then has the host, which must be a BaseActivity, show the login
            // dialog again.
            dismiss()
            (requireActivity() as BaseActivity<*>).showWxLoginDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wx_login_check_dialog
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
