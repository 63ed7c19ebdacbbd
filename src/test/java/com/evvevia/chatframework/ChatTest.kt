/*
 * Drives the chat screens against ChatServer. A group room and a single chat each exchange text
 * both ways with a second WsManager session, and a tapped image opens the image browser. A red
 * packet goes from the compose screen through a failed app payment and a server confirmation into
 * the room, and is then opened. A timed notice whose start has passed leaves the notice list, and
 * the video screen plays a file. Sessions made by session() are kept in others and closed after
 * each test along with the shared WsManager instance.
 */
package com.evvevia.chatframework

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatmodel.ChatMessage
import com.evvevia.R
import com.evvevia.chatframework.imui.commons.models.IMessage.MessageStatus
import com.evvevia.chatframework.imui.commons.models.IMessage.MessageType
import com.evvevia.chatframework.imui.messages.MsgListAdapter
import com.evvevia.chatframework.socket.PushMsgData
import com.evvevia.chatframework.socket.RPMsgBean
import com.evvevia.chatframework.socket.WsListener
import com.evvevia.chatframework.socket.WsManager
import com.evvevia.chatframework.view.ChatView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import standin.StartFlow

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every session made by session() is added here, so closeSessions can disconnect each one
     * after the test.
     */
    private val others = ArrayList<WsManager>()

    /** Another user's chat session, collecting what is pushed to it. */
    private fun session(token: String, pushes: MutableList<PushMsgData>): WsManager = WsManager().also {
        // Pushes arrive on the socket's thread while the test polls on its own, so each test
        // passes a CopyOnWriteArrayList.
        it.setMsgListener(object : WsListener {
            override fun getPushMsg(pushMsgData: PushMsgData) {
                pushes.add(pushMsgData)
            }
        })
        // Connects as the server user with this token, e.g. "token=room-b".
        it.connect(app, "token=$token")
        others.add(it)
    }

    /**
     * A push's content is itself a JSON string, and its inner content field holds the text, e.g.
     * {"content":"大家好"} gives 大家好.
     */
    private fun text(push: PushMsgData) = JsonParser.parseString(push.content).asJsonObject["content"].asString

    @Suppress("UNCHECKED_CAST")
    private fun messages(chat: ChatView) = (chat.getMessageListView().adapter as MsgListAdapter<ChatMessage>).messageList

    private fun send(chat: ChatView, text: String) {
        chat.getInputEt().setText(text)
        chat.btnSend.performClick()
    }

    @After
    fun closeSessions() {
        others.forEach { it.disconnect() }
        // The shared instance is closed as well, because singleChatCarriesTextBothWays connects it
        // directly.
        WsManager.getInstance().disconnect()
    }

    /** The group chat as the start command starts it (-Dgv.start). */
    private fun startGroupChat() = StartFlow.launch(Intent(app, GroupChatActivity::class.java))

    @Test
    fun groupRoomCarriesTextBothWaysAndAnImageOpensInTheBrowser() {
        val server = ChatHost.start()
        val pushesToB = CopyOnWriteArrayList<PushMsgData>()
        val b = session("room-b", pushesToB)
        // B opens the room's history, and the test waits for B to connect before A joins, so B is
        // present when A sends.
        b.getMsgList("")
        ChatHost.waitFor("B in the room") { b.isConnected }

        val a = startGroupChat()
        val chat = a.findViewById<ChatView>(R.id.chat_view)
        // A is taken to be in the room once its online number is shown.
        ChatHost.waitFor("A in the room") { chat.getTvOnlineNum().visibility == View.VISIBLE }

        send(chat, "大家好")
        ChatHost.waitFor("B to get A's message") { pushesToB.any { text(it) == "大家好" } }
        // The message heading A's list is A's own, and the test waits until the server's
        // confirmation marks it SEND_SUCCEED.
        ChatHost.waitFor("A's message to be confirmed") { messages(chat)[0].messageStatus == MessageStatus.SEND_SUCCEED }
        assertEquals(MessageType.SEND_TEXT.ordinal, messages(chat)[0].type)

        b.sendTextMsg(1, "你好，我是B", 7L)
        ChatHost.waitFor("A to get B's message") { messages(chat)[0].text == "你好，我是B" }
        assertEquals(MessageType.RECEIVE_TEXT.ordinal, messages(chat)[0].type)
        // A shows B's message under the nickname the server holds for B's token.
        assertEquals(server.user("room-b").nickname, messages(chat)[0].fromUser.displayName)

        // an image from B, tapped, opens in the image browser
        b.sendMediaMsg(2, "${server.base}/files/photo.png", 8L, 0)
        ChatHost.waitFor("A to get B's image") { messages(chat)[0].type == MessageType.RECEIVE_IMAGE.ordinal }
        val list = chat.getMessageListView()
        // A RecyclerView has no children until it is measured and laid out, and without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.msg_media).performClick()
        // The tap starts BrowserImageActivity with the image URL as the only entry in pathList.
        val browser = shadowOf(a).nextStartedActivity
        assertEquals(BrowserImageActivity::class.java.name, browser.component!!.className)
        assertEquals(listOf("${server.base}/files/photo.png"), browser.getStringArrayListExtra("pathList"))
    }

    @Test
    fun singleChatCarriesTextBothWays() {
        val server = ChatHost.start()
        val me = server.user("YOUR_CLIENT_TOKEN")
        val peer = server.user("single-peer")
        WsManager.getInstance().connect(app, "")
        val pushesToPeer = CopyOnWriteArrayList<PushMsgData>()
        val b = session("single-peer", pushesToPeer)
        b.getPrivateMessageList("", me.uid, me.nickname, me.avatar)
        // Both sockets must be connected before A sends, or the peer could miss the message.
        ChatHost.waitFor("both connected") { b.isConnected && WsManager.getInstance().isConnected }

        val intent = Intent(app, SingleChatActivity::class.java)
            .putExtra("otherId", peer.uid).putExtra("otherNike", peer.nickname).putExtra("otherAvatar", peer.avatar)
        val a = Robolectric.buildActivity(SingleChatActivity::class.java, intent).setup().get()
        val chat = a.findViewById<ChatView>(R.id.chat_view)
        send(chat, "在吗")
        // The peer must receive the text with me as its sender, not just any push with that text.
        ChatHost.waitFor("the peer to get it") { pushesToPeer.any { text(it) == "在吗" && it.uid == me.uid } }
        ChatHost.waitFor("the message to be confirmed") { messages(chat)[0].messageStatus == MessageStatus.SEND_SUCCEED }

        b.sendPrivateMessage(me.uid, me.nickname, me.avatar, 1, "在的", 0, 9L)
        ChatHost.waitFor("the reply") { messages(chat)[0].text == "在的" }
        assertEquals(MessageType.RECEIVE_TEXT.ordinal, messages(chat)[0].type)
    }

    @Test
    fun redPacketIsSentIntoTheRoomAndOpened() {
        val server = ChatHost.start()
        val pushesToB = CopyOnWriteArrayList<PushMsgData>()
        val b = session("rp-b", pushesToB)
        b.getMsgList("")
        ChatHost.waitFor("B in the room") { b.isConnected }
        val group = startGroupChat()
        val chat = group.findViewById<ChatView>(R.id.chat_view)
        ChatHost.waitFor("A in the room") { chat.getTvOnlineNum().visibility == View.VISIBLE }

        // compose the red packet: the room's limits come first, then the payment is asked for
        group.findViewById<View>(R.id.fBtnRedPackage).performClick()
        // The compose screen starts only after the room's limits arrive, so the test waits for the
        // intent instead of reading it at once.
        ChatHost.waitFor("the red packet screen") { shadowOf(group).peekNextStartedActivity() != null }
        val compose = Robolectric.buildActivity(InputRedPackageActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        compose.findViewById<EditText>(R.id.etRPNum).setText("2")
        compose.findViewById<EditText>(R.id.etRPPrice).setText("1")
        // The price field holds the total: 2 packets with 1 entered show 1.00, and each share
        // later comes to 50 out of 100 hundredths.
        assertEquals("1.00", compose.findViewById<TextView>(R.id.tvRPPrice).text.toString())
        // Counting orders before the send makes orderIds()[orders] below the order this send
        // created.
        val orders = server.orderIds().size
        compose.findViewById<View>(R.id.btnRPSend).performClick()
        // there is no Alipay app here: the SDK's payment fails and the screen says so
        ChatHost.waitFor("the failed payment") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        // After the failed payment the compose screen stays open rather than finishing.
        assertTrue(!compose.isFinishing)

        // the payment provider confirms the order: the packet goes into the room for everyone
        assertTrue(server.confirmPayment(server.orderIds()[orders]))
        ChatHost.waitFor("the packet in the room") { messages(chat).firstOrNull()?.type == MessageType.RECEIVE_RP.ordinal }
        ChatHost.waitFor("B to see it") { pushesToB.any { it.type == "5" } }

        // open it from the list and grab a share: half of 1.00
        val list = chat.getMessageListView()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Tapping the packet's text in the list opens the red packet dialog.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.msg_text).performClick()
        ChatHost.waitFor("the red packet dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Searches the views depth first and returns the first Button found, or null if there is
        // none.
        fun find(view: View): Button? = view as? Button ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        ChatHost.waitFor("the withdraw screen") { shadowOf(group).peekNextStartedActivity()?.component?.className == OutputRedPackageActivity::class.java.name }
        val withdraw = shadowOf(group).nextStartedActivity
        // The withdraw screen gets rpStatus "2" and a bean with a share of 50, which it shows as
        // 0.50.
        assertEquals("2", withdraw.getStringExtra("rpStatus"))
        assertEquals("50", (withdraw.getSerializableExtra("rpBean") as RPMsgBean).amount)
        val output = Robolectric.buildActivity(OutputRedPackageActivity::class.java, withdraw).setup().get()
        assertEquals("0.50", output.findViewById<TextView>(R.id.tvRPPrice).text.toString())
        ChatHost.waitFor("the withdraw options") { output.findViewById<TextView>(R.id.tvInfo).text == "可提现到支付宝" }
    }

    @Test
    fun aTimedRedPacketWhoseStartHasPassedLeavesTheNoticeList() {
        val server = ChatHost.start()
        val group = startGroupChat()
        val chat = group.findViewById<ChatView>(R.id.chat_view)
        ChatHost.waitFor("A in the room") { chat.getTvOnlineNum().visibility == View.VISIBLE }
        // Counts the rows removed from the notice adapter, so the wait can tell a
        // shown-then-removed notice from one that was never listed.
        var removed = 0
        chat.rpMsgAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        server.notices.add(JsonObject().apply {
            addProperty("id", "n1"); addProperty("amount", "100"); addProperty("remarks", "整点红包")
            // The start time is in seconds and one minute in the past, so the notice is already
            // due when it loads.
            addProperty("startTime", (System.currentTimeMillis() / 1000 - 60).toString())
        })
        try {
            // coming back to the room reloads its notices: one whose start has passed is shown, then leaves the list
            StartFlow.leave(group); StartFlow.back(group)
            ChatHost.waitFor("the notice to leave") { removed >= 1 }
            ChatHost.waitFor("its row to go") { chat.rpMsgRecycler.childCount == 0 }
            assertTrue(chat.rpMsgList.isEmpty())
        } finally {
            // Removed in finally so the server's notice list is restored even when a wait times
            // out.
            server.notices.remove(0)
        }
    }

    @Test
    fun videoScreenPlaysTheFile() {
        ChatHost.start()
        // 64 zero bytes are enough, because the shadow VideoView only records the path and state
        // and never decodes the file.
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val controller = Robolectric.buildActivity(VideoActivity::class.java, Intent().putExtra(VideoActivity.EXTRA_VIDEO_PATH, file.path)).setup()
        val video = shadowOf(controller.get().videoView)
        assertEquals(file.path, video.videoPath)
        assertTrue(controller.get().loadingDialog.isShowing)
        // The shadow never prepares a player, so the test calls the listener by hand; the screen
        // must then start playback, keep the screen on and close its loading dialog.
        video.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertTrue(controller.get().videoView.keepScreenOn)
        assertTrue(!controller.get().loadingDialog.isShowing)
    }
}
