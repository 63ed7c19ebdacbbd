/*
 * Checks three rules of the chat module. EasyClient drops a repeat call to a path while the first
 * call to it runs, and it ends a failed call with onError and then onEnd. The local message table
 * answers a history window by send_at, newest first, for one owner only. The red-packet form
 * refuses counts and amounts outside the room config, and no order reaches ChatServer.
 */
package com.evvevia.chatframework

import android.content.Intent
import android.view.View
import android.widget.EditText
import chatdb.DBHelper
import com.evvevia.R
import com.evvevia.chatframework.bean.ForumConfigBean
import com.evvevia.chatframework.bean.RequestWS
import com.evvevia.chatframework.socket.PushMsgData
import com.evvevia.chatframework.socket.RPConfigBean
import com.evvevia.chatframework.utils.JsonUtils
import com.evvevia.chatframework.utils.net.EasyClient
import com.evvevia.chatframework.utils.net.NetConfig
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {

    /**
     * Builds a client for the forum config reply with the BBS settings. Each callback only appends
     * a line to events, so one equality check covers the whole order of callbacks.
     */
    private fun client(path: String, events: MutableList<String>) = EasyClient<RequestWS<ForumConfigBean>>().apply {
        initTypeToken(object : TypeToken<RequestWS<ForumConfigBean>>() {})
        NetConfig.appBBSConfig(this)
        url = path
        // A result line holds the HTTP code and the config's switch value, e.g. "result 200 1".
        onResult = { _, data, _, code -> events.add("result $code ${data.data?.switch}") }
        onError = { events.add("error") }
        onEnd = { events.add("end") }
    }

    @Test
    fun easyClientDropsARepeatWhileTheFirstRunsAndEndsFailuresThroughOnError() {
        ChatHost.start()
        val events = ArrayList<String>()
        assertNotNull(client("/comment/switch.do", events).asyn())
        // The same path asked again while the first call runs gives null and adds no events, which
        // the exact two-item list below confirms.
        assertNull(client("/comment/switch.do", events).asyn())
        ChatHost.waitFor("the switch") { events == listOf("result 200 1", "end") }

        events.clear()
        // A path the server does not serve ends in "error" and then "end", with no result line.
        client("/comment/missing.do", events).asyn()
        ChatHost.waitFor("the failure") { events == listOf("error", "end") }
    }

    @Test
    fun localMessagesAreQueriedWithinTheHistoryPageNewestFirst() {
        val db = DBHelper.getInstance(RuntimeEnvironment.getApplication())
        db.init("me")
        fun push(id: String, sendAt: String, owner: String) = db.savePushMsg(JsonUtils.fromJson(
            """{"id":"$id","content":"{\"content\":\"$id\"}","type":"1","uid":"7","nickname":"n","avatar":"a","send_at":"$sendAt","is_at":0}""",
            PushMsgData::class.java), owner)
        // The send_at values are strings, some with fractions; row x belongs to another owner and
        // must never appear in queries for "me".
        push("a", "100.5", "me"); push("b", "200.25", "me"); push("c", "300", "me"); push("x", "250", "someone else")
        // Saving b a second time must not add a row; if it did, the first query would list b
        // twice.
        push("b", "200.25", "me")
        // With "300" and "100.5", c at 300 is left out and a at 100.5 is kept, so the first bound
        // is exclusive and the second inclusive; newest first gives b, then a.
        assertEquals(listOf("b", "a"), db.queryMsgList("me", "300", "100.5").map { it.id })
        // An empty first bound sets no upper limit, so everything for "me" above 150 comes back:
        // c, then b; x at 250 belongs to another owner.
        assertEquals(listOf("c", "b"), db.queryMsgList("me", "", "150").map { it.id })
    }

    @Test
    fun redPacketFormRefusesCountsAndAmountsOutsideTheRoomLimits() {
        val server = ChatHost.start()
        // The room allows 2 to 5 packets and a minimum total of 300, which the toast shows as 3.00
        // yuan, so amounts are in hundredths.
        val config = JsonUtils.fromJson("""{"sendCount":{"min":"2","max":"5"},"sendMinAmount":"300","paymentMethod":"weixin"}""", RPConfigBean::class.java)
        val form = Robolectric.buildActivity(InputRedPackageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), InputRedPackageActivity::class.java).putExtra("config", config)).setup().get()
        // The order count taken before the attempts must be unchanged at the end, which shows no
        // refused send reached the server.
        val orders = server.orderIds().size
        fun trySend(count: String, price: String): String? {
            form.findViewById<EditText>(R.id.etRPNum).setText(count)
            form.findViewById<EditText>(R.id.etRPPrice).setText(price)
            form.findViewById<View>(R.id.btnRPSend).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // Each call breaks one limit: 6 is above the maximum of 5, 1 is below the minimum of 2, 0
        // is zero, and 2.99 is below 3.00.
        assertEquals("红包不能大于5个", trySend("6", "5"))
        assertEquals("红包不能小于2个", trySend("1", "5"))
        assertEquals("红包不能为0元", trySend("3", "0"))
        assertEquals("红包总金额不能小于3.00元", trySend("3", "2.99"))
        assertEquals(orders, server.orderIds().size)
        // With weixin as the only payment method, the Alipay option stays hidden.
        assertEquals(View.GONE, form.findViewById<View>(R.id.tvZfb).visibility)
        assertTrue(form.payMethod == "weixin")
    }
}
