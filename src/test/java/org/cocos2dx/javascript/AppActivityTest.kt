/*
 * Launches AppActivity under Robolectric and calls its static bridge handlers the way the game's
 * script does. It then reads the effects: scripts sent back to the game (queued in
 * Cocos2dxJavascriptJavaBridge.evaluated), dialogs, toasts and stored preferences. Helpers log in
 * through the Api by SMS code, wait for a dialog of a given type, and finish an authorization by
 * invoking AlipayAuthDialog's private callback. The evaluated queue is cleared before each test
 * and consumed by script(), so each test matches only the scripts it triggered, in order.
 */
package org.cocos2dx.javascript

import android.widget.EditText
import android.widget.TextView
import android.os.SystemClock
import com.alipay.sdk.app.H5OpenAuthActivity
import com.alipay.sdk.app.OpenAuthTask
import com.cwcgq.android.video.R
import org.cocos2dx.javascript.http.Api
import org.cocos2dx.javascript.http.HttpListener
import org.cocos2dx.javascript.ui.AlipayAuthDialog
import org.cocos2dx.javascript.ui.DialogWithdrawalSuccess
import org.cocos2dx.javascript.ui.NewUserRedDialog
import org.cocos2dx.javascript.ui.PhoneLoginDialog
import org.cocos2dx.javascript.utils.AlipayAuthUtil
import org.cocos2dx.javascript.utils.SpUtils
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.StandInServers
import standin.awaitMain
import java.time.Duration

/** The game activity on the engine stand-in; its bridge handlers called as the game's script calls them, against the app server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppActivityTest {
    @Before
    fun clearScripts() = Cocos2dxJavascriptJavaBridge.evaluated.clear()

    /** The next script the Java side sends to the game that starts with [prefix]. */
    private fun script(prefix: String): String {
        var found: String? = null
        awaitMain {
            // Scripts that don't match are removed from the queue, so a later call cannot match
            // them either.
            Cocos2dxJavascriptJavaBridge.evaluated.poll()?.let { if (it.startsWith(prefix)) found = it }
            found != null
        }
        return found!!
    }

    private fun launch(): AppActivity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun login(phone: String) {
        var token: String? = null
        // Builds an HttpListener that passes the reply body on and throws on failure.
        val listener = { then: (String) -> Unit -> object : HttpListener {
            override fun success(data: String) = then(data)
            override fun fail(e: Exception) = throw e
        } }
        // Requests a code, then logs in with the code the server issued for this phone; token
        // receives the raw login reply.
        Api.sendVerifyCode(phone, listener { Api.phoneLogin(phone, StandInServers.app.smsCode(phone), listener { token = it }) })
        awaitMain { token != null }
        // The token sits at data.token in the reply JSON and is handed to Api.initToken.
        Api.initToken(org.json.JSONObject(token!!).getJSONObject("data").getString("token"))
    }

    private inline fun <reified T> shownDialog(): T {
        // Only the most recently created dialog is checked; it must be of type T and showing.
        awaitMain { ShadowDialog.getLatestDialog().let { it is T && it.isShowing } }
        return ShadowDialog.getLatestDialog() as T
    }

    /**
     * Alipay's part: the real SDK opens Alipay's H5 page (its app can't be had here, so nothing comes back);
     * the authorization then ends as Alipay would end it, with [code] (9000 = authorized) and [authCode].
     */
    private fun authorizeAlipay(code: Int, authCode: String) {
        // the SDK refuses a start within 3 s of its last one (OpenAuthTask.f, kept across tests while the clock restarts)
        ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(0, OpenAuthTask.f + 5000 - SystemClock.elapsedRealtime())))
        val dialog = shownDialog<AlipayAuthDialog>()
        // btn_enter starts the authorization; the wait below confirms that the H5 page activity
        // was started.
        dialog.findViewById<TextView>(R.id.btn_enter).performClick()
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == H5OpenAuthActivity::class.java.name }
        // The private onAuthCallback is read by reflection and invoked with the given result only
        // after the dialog is dismissed.
        val callback = AlipayAuthDialog::class.java.getDeclaredField("onAuthCallback").apply { isAccessible = true }
        dialog.dismiss()
        (callback.get(dialog) as AlipayAuthUtil.onAuthCallback).callback(code, "", authCode)
    }

    @Test
    fun startsOnTheEngineStandInAndLoadsTheGameConfig() {
        // Login runs before launch, so a token is already set when the activity starts.
        login("13800000001")
        val activity = launch()
        // The content view's first child must be a ViewGroup whose own first child is the
        // Cocos2dxGLSurfaceView.
        assertTrue(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
            .let { it is android.view.ViewGroup && it.getChildAt(0) is Cocos2dxGLSurfaceView })
        // newRedNum and the stored text both arrive asynchronously, so each is awaited.
        awaitMain { AppActivity.newRedNum == "0.5" }
        awaitMain { SpUtils.getInstance().getString("newUserRedpacketText", "") == "新人红包已到账，授权支付宝即可提现" }
    }

    @Test
    fun loginThroughThePhoneDialog() {
        launch()
        // Message 1 opens the phone login dialog.
        AppActivity.sendMsg(1, "")
        val dialog = shownDialog<PhoneLoginDialog>() // no one-key login on this device: no carrier app key
        val phone = "13800000002"
        dialog.findViewById<EditText>(R.id.et_phone).setText(phone)
        dialog.findViewById<TextView>(R.id.btn_get_code).performClick()
        awaitMain { StandInServers.app.smsCode(phone) != null }
        // A wrong code: the issued one with an x in front.
        dialog.findViewById<EditText>(R.id.et_code).setText("x" + StandInServers.app.smsCode(phone))
        dialog.findViewById<TextView>(R.id.btn_login).performClick()
        // This first login tap comes before the checkbox is ticked and only raises a toast.
        assertEquals("请先阅读和勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<android.view.View>(R.id.check_box).performClick()
        dialog.findViewById<TextView>(R.id.btn_login).performClick()
        // With the wrong code the login fails, the dialog closes and no client token is stored.
        awaitMain { ShadowToast.getTextOfLatestToast() == "登录失败：验证码错误" && !dialog.isShowing }
        assertEquals("", SpUtils.getInstance().getString(Api.CLIENT_TOKEN, ""))

        // A second message 1 opens a new dialog, which receives the correct code.
        AppActivity.sendMsg(1, "")
        shownDialog<PhoneLoginDialog>().findViewById<EditText>(R.id.et_code).setText(StandInServers.app.smsCode(phone))
        dialog.findViewById<TextView>(R.id.btn_login).performClick()
        awaitMain { !dialog.isShowing }
        AppActivity.getUserInfo("userInfoBack", "me")
        // The reply arrives as an escaped JSON string argument, so code 0 appears with escaped
        // quotes, followed by the second argument "me".
        assertTrue(script("userInfoBack(").let { it.contains("\\\"code\\\":0") && it.endsWith(",\"me\")") })
    }

    @Test
    fun newUserRedPacketIsPaidOutAfterAlipayAuthorization() {
        login("13800000003")
        launch()
        awaitMain { AppActivity.newRedNum == "0.5" }
        // checkNewRed is called only once newRedNum has loaded.
        AppActivity.checkNewRed()
        val red = shownDialog<NewUserRedDialog>()
        assertTrue(AppActivity.isInitDecution2()) // seen once: not offered again
        red.findViewById<TextView>(R.id.btn_get).performClick()
        // A result other than 9000, here 6001, yields the failure toast; the same dialog's button
        // is then tapped again.
        authorizeAlipay(6001, "")
        assertEquals("支付宝授权失败", ShadowToast.getTextOfLatestToast())

        red.findViewById<TextView>(R.id.btn_get).performClick()
        authorizeAlipay(9000, "alipay-auth-1")
        // After authorization, the payout reaches the game as newUserRedBack with the amount
        // "0.5".
        assertEquals("newUserRedBack(\"0.5\")", script("newUserRedBack"))
    }

    @Test
    fun withdrawPaysOutTheRedPacketBalance() {
        login("13800000004")
        launch()
        AppActivity.report("reportBack", "answer", "0", "r") // a right answer earns 0.30
        // Consuming the reply makes later matches start after it.
        script("reportBack(")
        // Withdrawing the 0.3 just earned goes through an authorization first.
        AppActivity.withdrawCoscos("0.3", true)
        authorizeAlipay(9000, "alipay-auth-2")
        // Success reaches the game first as withdrawCallback(), then shows the dialog; tapping its
        // OK sends withdrawCallback2().
        script("withdrawCallback()")
        val success = shownDialog<DialogWithdrawalSuccess>()
        assertEquals("恭喜您提现成功0.3元现金， \n已经打款到支付宝~", success.findViewById<TextView>(R.id.tv_content).text.toString())
        success.findViewById<TextView>(R.id.img_ok).performClick()
        script("withdrawCallback2()")

        AppActivity.withdrawCoscos("0.3", true) // authorized now, but nothing left
        awaitMain { ShadowToast.getTextOfLatestToast() == "余额不足" }
        // script() already consumed the earlier callbacks, so any withdrawCallback still queued
        // would have come from this second attempt.
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.none { it.startsWith("withdrawCallback") })
    }

    @Test
    fun rewardedAdSendsItsEcpmWhenClosed() {
        login("13800000005")
        launch()
        AppActivity.showAd("adBack")
        // The ad's ecpm, here 1.0, is passed as a string to the callback named in showAd.
        assertEquals("adBack(\"1.0\")", script("adBack"))
    }
}
