/*
 * Account cancellation screen with three agreement rows, ll_1 to ll_3. Each row stores its checked
 * state as a Boolean in its image's view tag and swaps the icon to match. tv_ok reads the three
 * tags and only calls logoff when all are true. In the logoff callback it clears the stored login
 * flag, token, invite code and user info in MMKV, then toasts and finishes. Both back controls
 * close the screen without changing anything.
 */
package com.game.video.activity

import android.view.View

import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.toast
import com.game.video.databinding.ActivityAccountCancellationBinding
import com.game.video.http.logoff
import com.game.video.utils.MmkvUtils

class AccountCancellationActivity : BaseActivity<ActivityAccountCancellationBinding>() {

    override fun getLayoutResId() = R.layout.activity_account_cancellation

    override fun initView() {
        binding.v = this
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back_firend ->
                finish()

            R.id.img_jxsy ->
                finish()

            R.id.tv_ok -> {
                // A null tag means the row was never tapped, so it counts as unchecked.
                val flag1 = if (binding.img1.tag != null) binding.img1.tag as Boolean else false
                val flag2 = if (binding.img2.tag != null) binding.img2.tag as Boolean else false
                val flag3 = if (binding.img3.tag != null) binding.img3.tag as Boolean else false
                // Example: if rows 1 and 2 are ticked but row 3 never was, flag3 is false, so the
                // user is asked to agree to the terms and logoff is not called.
                if (flag1 && flag2 && flag3) {
                    // Stored session data is cleared only inside the callback handed to logoff,
                    // not before the call.
                    logoff {
                        // These keys must match the ones written elsewhere; CashingRecordActivity,
                        // for example, writes "user.info".
                        MmkvUtils.put("is_Login", false)
                        MmkvUtils.put("user.token", "")
                        MmkvUtils.put("invita.code", "")
                        MmkvUtils.put("user.info", "")
                        toast("注销成功")
                        finish()
                    }
                } else {
                    toast("请同意条款")
                }
            }

            R.id.ll_1 -> {
                // The first tap turns the null tag into true (selected). Later taps flip it, so
                // the sequence is null, true, false, true, and the icon follows each change.
                if (binding.img1.tag == null) {
                    binding.img1.tag = true
                    binding.img1.setBackgroundResource(R.mipmap.icon_select)
                } else {
                    val oldFlag = binding.img1.tag as Boolean
                    if (oldFlag) {
                        binding.img1.setBackgroundResource(R.mipmap.icon_unselect)
                    } else {
                        binding.img1.setBackgroundResource(R.mipmap.icon_select)
                    }
                    binding.img1.tag = !oldFlag
                }
            }

            R.id.ll_2 -> {
                if (binding.img2.tag == null) {
                    binding.img2.tag = true
                    binding.img2.setBackgroundResource(R.mipmap.icon_select)
                } else {
                    val oldFlag = binding.img2.tag as Boolean
                    if (oldFlag) {
                        binding.img2.setBackgroundResource(R.mipmap.icon_unselect)
                    } else {
                        binding.img2.setBackgroundResource(R.mipmap.icon_select)
                    }
                    binding.img2.tag = !oldFlag
                }
            }

            R.id.ll_3 -> {
                if (binding.img3.tag == null) {
                    binding.img3.tag = true
                    binding.img3.setBackgroundResource(R.mipmap.icon_select)
                } else {
                    val oldFlag = binding.img3.tag as Boolean
                    if (oldFlag) {
                        binding.img3.setBackgroundResource(R.mipmap.icon_unselect)
                    } else {
                        binding.img3.setBackgroundResource(R.mipmap.icon_select)
                    }
                    binding.img3.tag = !oldFlag
                }
            }
        }
    }

}
