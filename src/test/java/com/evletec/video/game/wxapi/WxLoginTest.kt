package com.evletec.video.game.wxapi

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.dialog.WxLoginCheckDialog
import com.game.video.dialog.WxLoginDialog
import com.game.video.utils.MmkvUtils
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StartFlow
import standin.awaitMain

/** A 401 from the server shows the WeChat login dialog; WeChat's auth response logs in again through WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WxLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Sends [resp] the way WeChat answers an app: through the SDK's message channel to the app's WXEntryActivity. */
    private fun weChatAnswers(resp: SendAuth.Resp): WXEntryActivity {
        val bundle = Bundle().apply { resp.toBundle(this); putString("wx_token_key", ConstantsAPI.Token.WX_TOKEN_VALUE_MSG) }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun expiredSessionShowsWeChatDialogAndWeChatResponseLogsIn() {
        val splash = StartFlow.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        StartFlow.consent(splash)
        val next = StartFlow.smsLogin(splash, "13500135010")
        // The session ends on the server (a token it doesn't know); Home's settings page asks for the user info.
        MmkvUtils.put("user.token", "expired")
        val home = StartFlow.launch(next) as HomeActivity
        var dialog: WxLoginDialog? = null
        awaitMain { StartFlow.dialog(home, WxLoginDialog::class.java)?.also { dialog = it } != null }
        assertEquals("", MmkvUtils.getString("user.token"))
        assertEquals(false, MmkvUtils.getBoolean("is_Login"))

        // Not agreed to the terms: the check dialog asks, and agreeing there sends the WeChat request.
        dialog!!.requireView().findViewById<View>(R.id.ib_wx_login_btn).performClick()
        val check = StartFlow.dialog(home, WxLoginCheckDialog::class.java)!!
        check.requireView().findViewById<View>(R.id.lay_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(check.dialog?.isShowing != true)

        // The user cancels in WeChat first: no login.
        val cancelled = weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(cancelled.isFinishing)
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast())
        assertEquals("", MmkvUtils.getString("user.token"))

        val entry = weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" })
        assertTrue(entry.isFinishing)
        awaitMain { MmkvUtils.getBoolean("is_Login") == true && ShadowToast.getTextOfLatestToast() == "登录成功" }
        assertTrue(MmkvUtils.getString("user.token")!!.isNotEmpty())
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }
}
