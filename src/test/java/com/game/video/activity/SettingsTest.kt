package com.game.video.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.game.video.R
import com.game.video.dialog.DownLoadUpdateDialog
import com.game.video.dialog.LogoutDialog
import com.game.video.utils.MmkvUtils
import com.game.video.vipmodule.VipCenterActivity
import com.game.video.vipmodule.VipDialogg
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AppServer
import standin.StandInServers
import standin.StartFlow
import standin.loginHome
import standin.awaitMain
import standin.frame
import java.io.File
import java.time.Duration

/** The settings tab of Home after login, and the screens its buttons open, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The application's shadow gives the granted permission and the queue of started activities;
     * its cacheDir and filesDir hold the test pictures and the downloaded APK.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use reads StandInServers.app as it is at that
     * moment.
     */
    private val server get() = StandInServers.app

    /** Launch, consent, SMS login, then Home's settings tab ("我的"). */
    private fun settings(phone: String): HomeActivity {
        // the storage permission the feed page (Home's first tab) asks for is granted, so it starts no request screen
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = loginHome(phone)
        // idle() then runs a frame so the tab's views exist before the tests look them up by id.
        home.findViewById<View>(R.id.tab_task).performClick()
        idle()
        return home
    }

    /** Clicks through the app's 500 ms repeat guard. */
    private fun click(activity: FragmentActivity, id: Int) {
        // One second is twice the guard's window, so every call counts as a fresh tap even when
        // the same view was clicked just before, as with the repeated ll_3 clicks in the
        // cancellation test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun idle() = frame()

    /**
     * Polls the main looper until an activity start is queued and returns it; reading
     * nextStartedActivity removes it from the queue, so each start is returned once.
     */
    private fun nextStarted(): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Child fragments are searched too, so a dialog shown from inside a tab fragment is found.
     * first throws NoSuchElementException when no dialog of the type is showing, which the update
     * test catches with runCatching while it waits.
     */
    private fun <T : DialogFragment> dialog(activity: FragmentActivity, type: Class<T>): T {
        idle()
        val all = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        return all.filterIsInstance(type).first { it.dialog?.isShowing == true }
    }

    @Test
    fun feedbackWithTwoPicturesIsSavedWithBothUploaded() {
        val home = settings("13500135001")
        click(home, R.id.btn_feed)
        val feedback = StartFlow.launch(nextStarted()) as FeedbackActivity
        click(feedback, R.id.img_commit)
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.et_content).setText("视频加载慢")
        click(feedback, R.id.img_commit)
        assertEquals("请添加图片！", ShadowToast.getTextOfLatestToast())

        // The add tile opens PictureSelector's gallery, which hands the picked pictures to the listener.
        val grid = feedback.findViewById<RecyclerView>(R.id.mRecyclerView)
        // With no picture chosen yet, position 0 is the add tile.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PictureSelectorActivity::class.java.name, nextStarted().component!!.className)
        // The gallery is not driven. Its static listener gets two LocalMedia directly, each marked
        // compressed so compressPath points at a file of 100·n bytes, which makes the two uploads
        // differ in size and content.
        val pictures = (1..2).map { n ->
            val file = File(app.cacheDir, "pic$n.jpg").apply { writeBytes(ByteArray(100 * n) { n.toByte() }) }
            LocalMedia().apply { path = file.path; realPath = file.path; compressPath = file.path; isCompressed = true; mimeType = "image/jpeg" }
        }
        PictureSelectionConfig.listener.onResult(pictures)
        idle()
        // Two pictures plus the add tile give three items.
        assertEquals(3, grid.adapter!!.itemCount)

        click(feedback, R.id.img_commit)
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast())
        // Counting first means only the record added by this submit is compared.
        val before = server.feedback.size
        feedback.findViewById<EditText>(R.id.et_phone).setText("13500135001")
        click(feedback, R.id.img_commit)
        awaitMain { feedback.isFinishing }
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast())
        val saved = server.feedback.drop(before).single()
        assertEquals("视频加载慢", saved.getString("content"))
        val paths = saved.getJSONArray("paths").let { a -> (0 until a.length()).map { a.getString(it) } }
        assertEquals(2, paths.size)
        paths.zip(pictures).forEach { (url, media) ->
            assertArrayEquals(File(media.compressPath).readBytes(), server.uploads[url.substringAfter(server.url)])
        }
    }

    @Test
    fun logoutReturnsToTheSplash() {
        val home = settings("13500135002")
        click(home, R.id.tv_logout)
        dialog(home, LogoutDialog::class.java).requireView().findViewById<View>(R.id.btn_sure).performClick()
        // Logout shows as a start of SplashActivity, Home finishing, an empty token and is_Login
        // false in MMKV.
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(home.isFinishing)
        assertEquals("", MmkvUtils.getString("user.token"))
        assertEquals(false, MmkvUtils.getBoolean("is_Login"))
    }

    @Test
    fun cancellationLogsOffOnceAllTermsAreAgreed() {
        val home = settings("13500135003")
        // Kept to show that the refused attempt leaves the login untouched.
        val token = MmkvUtils.getString("user.token")
        click(home, R.id.item_unregister_account)
        val cancel = StartFlow.launch(nextStarted()) as AccountCancellationActivity
        click(cancel, R.id.ll_1)
        click(cancel, R.id.ll_2)
        click(cancel, R.id.ll_3)
        // The second click on ll_3 toggles it off, so only two of the three terms are agreed when
        // tv_ok is pressed.
        click(cancel, R.id.ll_3) // unchecked again
        click(cancel, R.id.tv_ok)
        assertEquals("请同意条款", ShadowToast.getTextOfLatestToast())
        assertEquals(token, MmkvUtils.getString("user.token"))
        click(cancel, R.id.ll_3)
        click(cancel, R.id.tv_ok)
        awaitMain { cancel.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals("", MmkvUtils.getString("user.token"))
        assertEquals(false, MmkvUtils.getBoolean("is_Login"))
    }

    @Test
    fun updateDialogDownloadsTheServedApk() {
        val home = settings("13500135004")
        click(home, R.id.btn_check)
        awaitMain { ShadowToast.getTextOfLatestToast() == "当前版本为最新版!" }

        val apk = ByteArray(64 * 1024) { (it % 251).toByte() }
        server.publish(AppServer.Release(2, "1.1.0", "修复已知问题", "1", apk))
        try {
            click(home, R.id.btn_check)
            var update: DownLoadUpdateDialog? = null
            // dialog() throws while the update dialog is not yet showing; runCatching turns that
            // into null, so awaitMain keeps polling.
            awaitMain { runCatching { dialog(home, DownLoadUpdateDialog::class.java) }.getOrNull()?.also { update = it } != null }
            val view = update!!.requireView()
            assertEquals("v1.1.0\n修复已知问题", view.findViewById<TextView>(R.id.tv_content).text.toString())
            view.findViewById<View>(R.id.img_ljgx).performClick()
            // The download ends in a VIEW intent with the APK MIME type through the app's
            // FileProvider, and the file written under filesDir must match the served bytes
            // exactly.
            val install = nextStarted()
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("com.cwcgq.android.video.fileprovider", install.data!!.authority)
            assertArrayEquals(apk, File(app.filesDir, "playgame.apk").readBytes())
        } finally {
            // Removes the release so later tests see no update.
            server.publish(null)
        }
    }

    @Test
    fun vipCenterSaysTheFeatureIsNotOpen() {
        val home = settings("13500135005")
        // The dialog is shown directly rather than reached from a settings button.
        VipDialogg().show(home.supportFragmentManager)
        dialog(home, VipDialogg::class.java).requireView().findViewById<View>(R.id.img_openvip).performClick()
        val vip = StartFlow.launch(nextStarted()) as VipCenterActivity
        val products = vip.findViewById<RecyclerView>(R.id.grid_cashing)
        // Selecting the product at position 1 sets the price shown in the open button.
        products.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_bg).performClick()
        assertEquals("￥38", vip.findViewById<View>(R.id.cl_open).findViewById<TextView>(R.id.tv_money).text.toString())
        vip.findViewById<View>(R.id.cl_open).performClick()
        assertEquals("功能暂未开放！", ShadowToast.getTextOfLatestToast())
        // Nothing is started and the VIP screen stays open.
        assertTrue(shadowOf(app).nextStartedActivity == null && !vip.isFinishing)
    }

    @Test
    fun legalPagesCloseFromTheirScriptAboutShowsTheVersionAndSupportButtonsOpenSettingsAndDialer() {
        val home = settings("13500135006")
        click(home, R.id.btn_faq)
        val web = StartFlow.launch(nextStarted()) as WebViewActivity
        assertEquals("常见问题", web.findViewById<TextView>(R.id.tv_title).text.toString())
        // The activity itself is registered as the page's JavaScript interface under playerGame,
        // so calling close() on it stands in for the page's script.
        val bridge = shadowOf(web.findViewById<android.webkit.WebView>(R.id.web_view)).getJavascriptInterface("playerGame")
        (bridge as WebViewActivity).close()
        assertTrue(web.isFinishing)

        click(home, R.id.item_about_us)
        val about = StartFlow.launch(nextStarted()) as AboutUsActivity
        assertEquals("当前版本：1.0", about.findViewById<TextView>(R.id.tv_app_version).text.toString())

        click(home, R.id.item_quanxian)
        val permissions = nextStarted()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permissions.action)
        assertEquals("package:" + app.packageName, permissions.data.toString())
        click(home, R.id.btn_kf)
        // The support button starts ACTION_DIAL with a tel: URI; the action is checked inside
        // apply before the data is compared.
        assertEquals("tel:10000000000", nextStarted().apply { assertEquals(Intent.ACTION_DIAL, action) }.data.toString())
    }
}
