package com.evletec.video.game.wxapi

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.branoren.admore.RewardVideoAdUtlis
import com.game.video.R
import com.game.video.activity.HomeActivity
import com.game.video.dialog.WxLoginCheckDialog
import com.game.video.dialog.WxLoginDialog
import com.game.video.fragment.PlayerFragment
import com.game.video.player.PlayerAdapter
import com.game.video.utils.MmkvUtils
import com.google.gson.JsonObject
import com.minovik.stub.TurboServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServers
import standin.StartFlow
import standin.awaitMain
import java.time.Duration

/**
 * A 401 from the server shows the WeChat login dialog; WeChat's auth response logs in again through WXEntryActivity,
 * which registers the user with Turbo attribution.
 */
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

    /** From the start: SMS login, then the session ends on the server (a token it doesn't know) and Home's requests get a 401. */
    private fun homeAfterSessionEnds(phone: String): HomeActivity {
        val splash = StartFlow.launcher()
        StartFlow.consent(splash)
        val next = StartFlow.smsLogin(splash, phone)
        MmkvUtils.put("user.token", "expired")
        val home = StartFlow.launch(next) as HomeActivity
        awaitMain { StartFlow.dialog(home, WxLoginDialog::class.java) != null }
        // every request Home sent with the ended session has its 401 handled (each toasts) before a new login,
        // which a late 401 would clear: wait until no toast has come for half a second
        var toasts = -1
        var quietSince = 0L
        awaitMain {
            if (ShadowToast.shownToastCount() != toasts) { toasts = ShadowToast.shownToastCount(); quietSince = System.currentTimeMillis() }
            System.currentTimeMillis() - quietSince > 500
        }
        return home
    }

    @Test
    fun expiredSessionShowsWeChatDialogAndWeChatResponseLogsIn() {
        val home = homeAfterSessionEnds("13500135010")
        val dialog = StartFlow.dialog(home, WxLoginDialog::class.java)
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

    /**
     * With "admore" as the global config's postbackType, the WeChat login registers the user with Turbo, reports
     * "activate" and binds the return channel; the answer that meets the server's activation condition reports
     * key_active and the return report, and the rewarded ad after it reaches Turbo as an impression.
     */
    @Test
    fun weChatLoginRegistersWithTurboAndTheActivatingAnswerReportsBack() {
        RewardVideoAdUtlis.mRewardVideoAd = null // as in a fresh process
        val turbo = TurboServer.start()
        val postbacks = StandInServers.app.postbacks
        val home = homeAfterSessionEnds("13500135011")
        weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-2" })
        awaitMain { MmkvUtils.getString("user.info")!!.isNotEmpty() }
        val user = JSONObject(MmkvUtils.getString("user.info")!!)
        val mine = { list: List<JsonObject> -> list.filter { turbo.users()[it["token"].asString]!!["device_id"].asString == user.getString("id") } }
        awaitMain { mine(turbo.events()).isNotEmpty() && postbacks.any { it.getString("user") == user.getString("id") } }
        val registered = turbo.users().values.single { it["device_id"].asString == user.getString("id") }
        assertEquals(listOf(user.getString("nickname"), "JRTT"), listOf("receiver_name", "receiver_id").map { registered[it].asString })
        assertEquals("admore", postbacks.single { it.getString("user") == user.getString("id") }.getString("channel"))

        val feed = home.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()
        val page = feed.binding.rv.getChildAt(0).tag as PlayerAdapter.VideoHolder
        page.answers.getChildAt(feed.mData[page.bindingAdapterPosition].answerItem.indexOfFirst { it.wrong_status == 0 }).performClick()
        awaitMain { mine(turbo.events()).size == 2 && postbacks.count { it.getString("user") == user.getString("id") } == 2 }
        assertEquals(listOf("activate", "key_active"), mine(turbo.events()).map { it["code"].asString })
        assertEquals("/user/user/AdmoreReturnReport.do", postbacks.last { it.getString("user") == user.getString("id") }.getString("path"))

        // the double reward offered after the right answer plays a rewarded ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        feed.binding.rlAnswerVideo.findViewById<View>(R.id.tv_answer_video).performClick()
        awaitMain { mine(turbo.adEvents()).isNotEmpty() }
        assertEquals(MmkvUtils.getString("inner_id"), mine(turbo.adEvents()).single()["ad_slot_id"].asString)
    }
}
