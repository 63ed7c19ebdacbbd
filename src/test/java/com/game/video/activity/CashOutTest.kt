package com.game.video.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.H5OpenAuthActivity
import com.alipay.sdk.app.OpenAuthTask
import com.game.video.utils.AlipayAuthUtil
import com.game.video.R
import com.game.video.base.withArguments
import com.game.video.bean.GameData
import com.game.video.dialog.AlipayAuthDialog
import com.game.video.dialog.AuthAliDialog
import com.game.video.dialog.DialogWithdrawalSuccess
import com.game.video.dialog.FragmentTipsDialog
import com.game.video.dialog.IntegralDialog
import com.game.video.dialog.LuckDrawTipsDialog
import com.game.video.view.LuckDialog
import com.game.video.fragment.PlayerFragment
import com.game.video.dialog.TaskGetMoneyDialog
import com.game.video.bean.Task
import com.drake.brv.BindingAdapter
import com.branoren.admore.RewardVideoAdUtlis
import com.minovik.common.admore.AdmoreTestEnv
import com.game.video.http.AnswerType
import com.game.video.http.answer
import com.game.video.http.getSpTurntableData
import com.game.video.http.playedSpTurntable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.StartFlow
import standin.awaitMain
import standin.feed
import standin.frame
import standin.loginHome
import standin.restartHome
import java.time.Duration

/** After login: cash-out of the red-packet balance and of points, the history, a daily task's reward, fragments composed and cashed out. */
@RunWith(RobolectricTestRunner::class)
class CashOutTest {
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        awaitMain { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { intent = it } != null }
        return type.cast(StartFlow.launch(intent!!))!!
    }

    private fun <T : DialogFragment> shown(activity: Activity, type: Class<T>): T {
        var dialog: T? = null
        awaitMain { StartFlow.dialog(activity, type)?.also { dialog = it } != null }
        return dialog!!
    }

    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else (0 until ((v as? android.view.ViewGroup)?.childCount ?: 0)).flatMap { texts((v as android.view.ViewGroup).getChildAt(it)) }

    /** A tap on a button of Home's feed page. */
    private fun tapFeed(home: HomeActivity, id: Int) =
        tap(home.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single().requireView().findViewById(id))

    /** A tap as a person makes it: a moment after the last one (the screens let through one tap per view in 500 ms). */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        frame()
    }

    /** The SDK refuses a start within 3 s of its last one (kept in a static across tests while the clock restarts). */
    private fun sdkReady() = ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(0, OpenAuthTask.f + 5000 - SystemClock.elapsedRealtime())))

    /**
     * Alipay's part: the SDK opens Alipay's H5 authorisation page (its app can't be had here) and waits; Alipay then
     * answers the SDK with [code] (9000 = authorised) and the auth code.
     */
    private fun authorizeAlipay(activity: Activity, code: Int, authCode: String) {
        sdkReady()
        val dialog = shown(activity, AlipayAuthDialog::class.java)
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        tap(dialog.requireView().findViewById(R.id.btn_enter))
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == H5OpenAuthActivity::class.java.name }
        val util = (AlipayAuthDialog::class.java.getDeclaredField("alipayAuthUtil\$delegate").apply { isAccessible = true }.get(dialog) as Lazy<*>).value
        val sdkCallback = AlipayAuthUtil::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }.get(util) as OpenAuthTask.Callback
        sdkCallback.onResult(code, if (code == 9000) "处理成功" else "用户取消", Bundle().apply { putString("auth_code", authCode); putString("scope", "auth_user") })
        frame()
    }

    /** A first cash-out: [cashOut] finds no deduction agreement, which is signed; the next one asks for Alipay, which authorises. */
    private fun agreeAndAuthorize(activity: FragmentActivity, phone: String, cashOut: () -> Unit) {
        cashOut()
        tap(shown(activity, AuthAliDialog::class.java).requireView().findViewById(R.id.btn_enter))
        awaitMain { activity.supportFragmentManager.fragments.none { it is AuthAliDialog && it.isAdded } }
        cashOut()
        authorizeAlipay(activity, 9000, "auth-$phone")
    }

    private fun successText(activity: Activity) =
        shown(activity, DialogWithdrawalSuccess::class.java).requireView().findViewById<TextView>(R.id.tv_content).text.toString()

    private fun answerRight(home: HomeActivity, times: Int) = repeat(times) {
        var earned: GameData? = null
        home.answer(AnswerType.answer.name, 1, "0", 0) { earned = it } // a right answer earns 0.30 and 10 points
        awaitMain { earned != null }
    }

    @Test
    fun cashOutWithinBalanceIsPaidAndListedAboveIsRefused() {
        val home = loginHome("13600136001")
        answerRight(home, 1)
        tapFeed(home, R.id.iv_task)
        val tasks = next(home, TaskActivity::class.java)
        tap(tasks.findViewById(R.id.tv_with_btn))
        val withdraw = next(tasks, WithdrawActivity::class.java)
        awaitMain { withdraw.findViewById<TextView>(R.id.tv_hbye).text == "0.30元" }

        val cashOut = withdraw.findViewById<View>(R.id.img_tx_redpackge) // 0.3 is selected first
        tap(cashOut) // no deduction agreement yet: it is started and the agreement dialog opens
        tap(shown(withdraw, AuthAliDialog::class.java).requireView().findViewById(R.id.btn_enter))
        awaitMain { withdraw.supportFragmentManager.fragments.none { it is AuthAliDialog && it.isAdded } }

        tap(cashOut)
        sdkReady()
        val authorize = shown(withdraw, AlipayAuthDialog::class.java).requireView().findViewById<View>(R.id.btn_enter)
        tap(authorize) // Alipay's page opens and waits
        tap(authorize) // a second start within 3 s: the SDK's own refusal reaches the error path
        awaitMain { ShadowToast.getTextOfLatestToast() == "支付宝授权失败" }

        tap(cashOut)
        authorizeAlipay(withdraw, 9000, "auth-13600136001")
        assertEquals("恭喜您提现成功0.3元现金， \n已经打款到支付宝~", successText(withdraw))
        tap(shown(withdraw, DialogWithdrawalSuccess::class.java).requireView().findViewById(R.id.img_close))
        awaitMain { withdraw.findViewById<TextView>(R.id.tv_hbye).text == "0.00元" }

        val grid = withdraw.findViewById<RecyclerView>(R.id.grid_cashing)
        awaitMain { grid.findViewHolderForAdapterPosition(1) != null } // laid out again after the refresh
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.cash_item_root)) // 1 yuan
        tap(cashOut)
        awaitMain { ShadowToast.getTextOfLatestToast() == "余额不足" }

        tap(withdraw.findViewById(R.id.tv_cashing_history))
        val history = next(withdraw, CashingRecordActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.reviewing_cashing_list)
        awaitMain { list.adapter!!.itemCount == 1 && list.isShown }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(listOf("红包提现", "0.3元"), listOf(row.first(), row.last()))
    }

    @Test
    fun metAnswerGoalIsDrawnOnTheWheelAndWithdrawn() {
        val home = loginHome("13600136005")
        answerRight(home, 3)
        val again = restartHome() // the next start finds the first goal (3 right answers) met and offers its draw
        tap(shown(again, LuckDrawTipsDialog::class.java).requireView().findViewById(R.id.btn_luckdraw))
        // no deduction agreement yet: it is started and its dialog opens
        tap(shown(again, AuthAliDialog::class.java).requireView().findViewById(R.id.btn_enter))
        awaitMain { StartFlow.dialog(again, AuthAliDialog::class.java) == null }
        tapFeed(again, R.id.rl_answer) // the goal block: Alipay's authorisation, then the wheel
        authorizeAlipay(again, 9000, "auth-13600136005")
        var wheel: LuckDialog? = null
        awaitMain { (ShadowDialog.getLatestDialog() as? LuckDialog)?.also { wheel = it } != null }
        tap(wheel!!.findViewById(R.id.iv_lottery))
        assertEquals("恭喜您提现成功0.3元现金， \n已经打款到支付宝~", successText(again))
        awaitMain { again.feed().binding.tvAnswerPro.text.toString() == "0/3" }
    }

    @Test
    fun pointsAreCashedOutFromTheIntegralDialog() {
        val home = loginHome("13600136003")
        answerRight(home, 1)
        tapFeed(home, R.id.ll_integral)
        val integral = shown(home, IntegralDialog::class.java).requireView()
        awaitMain { integral.findViewById<TextView>(R.id.tv_yuanbao_withdraw_amount).text.toString() == "10积分可兑换0.10元" }
        tap(integral.findViewById(R.id.img_ljtx))
        val points = next(home, IntegralWithdrawalActivity::class.java)
        awaitMain { points.findViewById<TextView>(R.id.tv_yuanbao_num).text == "10积分" }
        agreeAndAuthorize(points, "13600136003") { tap(points.findViewById(R.id.img_tx_jf)) } // 0.1 yuan for 10 points
        assertEquals("恭喜您提现成功0.1元现金， \n已经打款到支付宝~", successText(points))
        awaitMain { points.findViewById<TextView>(R.id.tv_yuanbao_num).text == "0积分" }
    }

    @Test
    fun taskRewardIsClaimedAfterTheRewardedAd() {
        RewardVideoAdUtlis.mRewardVideoAd = null // as in a fresh process: Home loads the ad
        val home = loginHome("13600136004")
        answerRight(home, 5) // the first task: answer 5 right today, 0.20 yuan
        tapFeed(home, R.id.iv_task)
        val tasks = next(home, TaskActivity::class.java)
        val list = tasks.findViewById<RecyclerView>(R.id.rv)
        awaitMain { list.adapter!!.itemCount == 3 && tasks.findViewById<TextView>(R.id.tv_money2).text == "5" }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ib_task_btn))
        val claim = shown(tasks, TaskGetMoneyDialog::class.java).requireView()
        assertEquals("+0.20元", claim.findViewById<TextView>(R.id.tv_money_content).text.toString())
        tap(claim.findViewById(R.id.btn_getmoney)) // the rewarded ad plays; closing it claims the reward
        AdmoreTestEnv.idleUntil { tasks.findViewById<TextView>(R.id.tv_toast_cash2).text == "+0.20元" }
        awaitMain { (list.adapter as BindingAdapter).getModel<Task>(0).isReceived == "2" }
    }

    @Test
    fun fragmentsWonOnTheWheelAreComposedAndCashedOut() {
        val home = loginHome("13600136002")
        repeat(4) { // the fragment wheel hits the fragment the user has fewest of
            var won: GameData? = null
            home.getSpTurntableData { home.playedSpTurntable { won = it } }
            awaitMain { won != null }
        }
        tapFeed(home, R.id.cl_fragment)
        val compound = next(home, FragmentCompoundActivity::class.java)
        awaitMain { compound.findViewById<TextView>(R.id.tv_num).text == "4" }
        val groups = compound.findViewById<RecyclerView>(R.id.rv_fragment)
        val compose = { group: Int ->
            awaitMain { groups.findViewHolderForAdapterPosition(group) != null } // laid out after each refresh
            tap(groups.findViewHolderForAdapterPosition(group)!!.itemView.findViewById(R.id.img_lq))
        }

        compose(1) // the second grade is not complete: the tips dialog
        tap(shown(compound, FragmentTipsDialog::class.java).requireView().findViewById(R.id.img_close))

        agreeAndAuthorize(compound, "13600136002") {
            compose(0)
            assertEquals("+0.5元", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_money).text.toString())
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_tx))
        }
        assertEquals("恭喜您提现成功0.5元现金， \n已经打款到支付宝~", successText(compound))
        awaitMain { compound.findViewById<TextView>(R.id.tv_num).text == "0" }
    }
}
