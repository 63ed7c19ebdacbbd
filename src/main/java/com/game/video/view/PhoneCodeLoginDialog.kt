/*
 * Shows a centered dialog that the user cannot cancel, where the user enters a phone number,
 * requests an SMS code and logs in with it. Tapping the code button validates the number, calls
 * sendSms and then starts a 60-second countdown on that button. A successful login saves the login
 * flag, token and invitation code, sends the login_succeed tag and dismisses the dialog. Login is
 * refused until the agreement checkbox has flipped ischeck to true. The close button runs
 * App.instance.preLogin and then the listener set through setPhoneLoginCloseListener.
 */
package com.game.video.view

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drake.channel.sendTag
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.base.toast
import com.game.video.databinding.DialogPhoneLoginBinding
import com.game.video.http.phoneLogin
import com.game.video.http.sendSms
import com.game.video.utils.MmkvUtils
import com.game.video.utils.MyClickableSpan
import com.game.video.utils.Utils

class PhoneCodeLoginDialog : BaseDialogFragment<DialogPhoneLoginBinding>() {

    private fun getSmsCode() {
        val phoneNum = binding.etPhone.text.toString()
        if (phoneNum.isEmpty()) {
            "请输入手机号码".toast()
            binding.etPhone.requestFocus()
            return
        }
        if (!Utils.checkPhoneNum(phoneNum)) {
            "手机号不合法".toast()
            return
        }
        // The countdown is created and started inside the callback given to sendSms, using 60 *
        // 1000 = 60,000 ms with a tick every second.
        sendSms(phoneNum) {
            countDownTime(binding.btnGetCode, 60 * 1000).start()
            "验证码发送成功".toast()
        }
    }

    /**
     * The checks run in this order: phone empty, phone format, code empty, then the agreement
     * flag. The user sees only the message from the first check that fails, and only the empty
     * fields get focus.
     */
    private fun phoneLogin() {
        var phoneNum = binding.etPhone.text.toString()
        if (phoneNum.isEmpty()) {
            "请输入手机号码".toast()
            binding.etPhone.requestFocus()
            return
        }
        if (!Utils.checkPhoneNum(phoneNum)) {
            "手机号不合法".toast()
            return
        }
        var smsCode = binding.etCode.text.toString()
        if (smsCode.isEmpty()) {
            "请输入验证码".toast()
            binding.etCode.requestFocus()
            return
        }
        // This call has three arguments, so it cannot match this no-argument method and goes to
        // the imported phoneLogin request. Inside the callback, it carries token and invitaCode.
        if (ischeck) {
            this.phoneLogin(phoneNum, smsCode) {
                //登录成功
                MmkvUtils.put("is_Login", true)
                MmkvUtils.put("user.token", it.token)
                MmkvUtils.put("invita.code", it.invitaCode)
                sendTag("login_succeed")
                dismiss()
            }
        } else {
            "请先阅读和勾选隐私正常和用户协议".toast()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_phone_login
    }

    /**
     * Starts false, and within this class only the checkbox click listener changes it. Login
     * therefore stays blocked until the first tap.
     */
    var ischeck = false
    override fun initView(v: View) {
        // With isCancelable set to false, the back key and touches outside the dialog do not close
        // it.
        isCancelable=false
        //设置“登录代表同意《隐私政策》与《用户协议》”
        val spannableString = SpannableString("登录代表同意《隐私政策》与《用户协议》")
        val check1 = "《隐私政策》"
        // The ranges come from calling indexOf on the same text used to build the SpannableString,
        // so they include the brackets: start 6, end 12, start2 13, end2 19. If a bracketed title
        // no longer appears in that text, indexOf returns -1 and setSpan throws.
        val start = "登录代表同意《隐私政策》与《用户协议》".indexOf(check1)
        val end = start + check1.length
        val check2 = "《用户协议》"
        val start2 = "登录代表同意《隐私政策》与《用户协议》".indexOf(check2)
        val end2 = start2 + check2.length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#C12219")),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#C12219")),
            start2,
            end2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Each range gets a color span and a MyClickableSpan. The first title is built with 0 and
        // the second with 1.
        spannableString.setSpan(
            MyClickableSpan(0, requireContext()),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            MyClickableSpan(1, requireContext()),
            start2,
            end2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod passes taps on the TextView to its clickable spans. Without it,
        // tapping the titles does nothing.
        binding.tvUserRules.movementMethod = LinkMovementMethod.getInstance();
        binding.tvUserRules.setText(spannableString)
        binding.btnLogin.setOnClickListener {
            phoneLogin()
        }
        binding.checkBox.setOnClickListener {
            ischeck = !ischeck
            // The checkbox shows its state only through its background image, which is swapped on
            // every tap to match ischeck.
            binding.checkBox.setBackgroundResource(if (ischeck) R.mipmap.login_check_select else R.mipmap.login_check_normal)
        }
        binding.btnGetCode.setOnClickListener {
            getSmsCode()
        }
        binding.btnClose.setOnClickListener {
            //预取号
            App.instance.preLogin()
            // The dialog does not dismiss itself here; closing is left to the listener. Because
            // the listener is lateinit, tapping close before setPhoneLoginCloseListener has run
            // throws UninitializedPropertyAccessException.
            onPhoneLoginCloseListener.invoke()
        }
    }

    /*倒计时*/
    private fun countDownTime(view: TextView, timeMillisFuture: Long): CountDownTimer {
        return object : CountDownTimer(timeMillisFuture, 1000) {
            override fun onFinish() {
                view.text = "获取验证码"
                view.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                view.text = "${millisUntilFinished / 1000}S"
                view.isEnabled = false
            }
        }
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }

    private lateinit var onPhoneLoginCloseListener: () -> Unit

    fun setPhoneLoginCloseListener(onPhoneLoginCloseListener: () -> Unit) {
        this.onPhoneLoginCloseListener = onPhoneLoginCloseListener
    }

}
