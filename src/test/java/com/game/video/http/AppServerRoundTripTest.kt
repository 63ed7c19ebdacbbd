package com.game.video.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.game.video.bean.GameData
import com.game.video.bean.PhoneLogin
import com.game.video.bean.VideoList
import com.game.video.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInServers
import standin.awaitMain

/** Login, video list and answer report through the client that App's Api.initialize installs, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppServerRoundTripTest {
    /**
     * Stands in for an activity: the request extensions are called on it, and its registry is held
     * at RESUMED for the whole test.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun loginVideoListAndAnswer() {
        val phone = "13800138000"
        var sent = false
        owner.sendSms(phone) { sent = true }
        awaitMain { sent }

        var login: PhoneLogin? = null
        owner.phoneLogin(phone, StandInServers.app.smsCode(phone)!!) { login = it }
        awaitMain { login != null }
        // This is the key that InviteFriendsTest swaps to act as another user, so the calls below
        // run as this phone's account.
        MmkvUtils.put("user.token", login!!.token)

        var videos: VideoList? = null
        owner.videoList(3, "") { videos = it }
        awaitMain { videos != null }
        assertEquals(3, videos!!.list.size)
        // mark lists the returned videos' vids in the same order as list.
        assertEquals(videos!!.list.map { it.vid }, videos!!.mark)
        assertEquals(1, videos!!.list[0].answer.rightAnswer.size)

        var data: GameData? = null
        owner.answer(AnswerType.answer.name, 1, "0", 0) { data = it }
        awaitMain { data != null }
        // A fresh account's single right answer gives a balance of 0.30 and a right count of 1.
        assertEquals("0.30", data!!.redpacketBalance)
        assertEquals("1", data!!.rightAnswerCount)
    }

    @Test
    fun wrongSmsCodeReachesTheErrorHandler() {
        var sent = false
        owner.sendSms("13900139000") { sent = true }
        awaitMain { sent }
        var login: PhoneLogin? = null
        owner.phoneLogin("13900139000", "wrong") { login = it }
        awaitMain { ShadowToast.showedToast("验证码错误") } // a stray toast of an earlier test may come after it
        // The login callback never ran, so only the error path was taken.
        assertNull(login)
    }
}
