package com.evvevia.chatframework.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Locale
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stand-in for the chat framework's servers, which can't be had: the forum HTTP API
 * (disc-api.example), the chat HTTP API (api.example: presigned uploads) with the upload store,
 * and the chat WebSocket. It runs on an ephemeral loopback port; start() points the system
 * properties chat.api.host and chat.ws.url at it.
 *
 * Users are named by their token (the Client-Token header, or a token= query parameter on the
 * socket) and numbered in order of first sight. Posts with their comments and likes, room and
 * private messages, mentions, red packets and orders are kept in memory. There is no payment
 * service: an order stays unpaid until confirmPayment (a test's own call, standing for the payment
 * provider's notification).
 */
class ChatServer private constructor() {
    class User(val token: String, val uid: String) {
        val nickname = "用户$uid"
        val avatar get() = "${instance!!.base}/files/avatar_$uid.png"
    }

    private class Conn(val user: User, val socket: WebSocket) {
        var inRoom = false
        var peer: String? = null
    }

    private class Msg(val id: String, val sendAt: String, val from: User, val type: String, val content: String, val to: String? = null) {
        val atIds = HashMap<String, Int>()
        var read = false
    }

    private class Moment(val id: String, val author: User, val type: String, val content: String, val src: JsonArray, val box: JsonObject?, val time: String) {
        val comments = ArrayList<Comment>()
        val likes = LinkedHashSet<User>()
    }

    private class Comment(val id: String, val user: User, val content: String, val time: String)

    private class RedPacket(val id: String, val sender: User, val amount: Int, val count: Int, val remark: String) {
        val shares = LinkedHashMap<String, Int>()
    }

    private class Order(val id: String, val user: User, val amount: Int, val count: Int, val remark: String) {
        var paid = false
    }

    private val server = MockWebServer()
    val base get() = "http://127.0.0.1:${server.port}"
    private val lock = Any()
    private var nextUid = 100001
    private var nextId = 1
    private val users = LinkedHashMap<String, User>()
    private val conns = ArrayList<Conn>()
    private val room = ArrayList<Msg>()
    private val privates = ArrayList<Msg>()
    private val moments = ArrayList<Moment>()
    private val files = HashMap<String, ByteArray>()
    private val redPackets = HashMap<String, RedPacket>()
    private val orders = HashMap<String, Order>()
    /** The timed red-packet notices the room's sysNotice reply lists (empty unless a test fills it). */
    val notices = JsonArray()
    private val boxes by lazy { listOf(box("1", "新手盲盒", "9.90", "5.00", "1"), box("2", "欧气宝箱", "29.00", "10.00", "2"), box("3", "热卖宝箱", "59.00", "20.00", "3")) }

    /** The user a token stands for, created on first sight. */
    fun user(token: String): User = synchronized(lock) { users.getOrPut(token) { User(token, (nextUid++).toString()) } }

    /** The payment provider's notice that the order is paid: the red packet goes into the room. */
    fun confirmPayment(orderId: String): Boolean = synchronized(lock) {
        val order = orders[orderId] ?: return false
        if (order.paid) return false
        order.paid = true
        val rp = RedPacket(id(), order.user, order.amount, order.count, order.remark).also { redPackets[it.id] = it }
        val content = JsonObject().apply {
            add("content", JsonObject().apply {
                addProperty("id", rp.id); addProperty("amount", rp.amount.toString()); addProperty("number", rp.count.toString())
                addProperty("remarks", rp.remark); addProperty("forecastDuration", "86400")
            })
            addProperty("duration", 0)
        }
        val msg = Msg(id(), now(), order.user, "5", content.toString()).also { room.add(it) }
        conns.filter { it.inRoom }.forEach { push(it, "push", msg) }
        true
    }

    /** The orders placed so far, oldest first. */
    fun orderIds(): List<String> = synchronized(lock) { orders.keys.toList() }

    private fun id() = (nextId++).toString()
    private fun now() = String.format(Locale.US, "%.3f", System.currentTimeMillis() / 1000.0)

    private fun box(id: String, name: String, price: String, cost: String, label: String) = JsonObject().apply {
        addProperty("id", id); addProperty("boxName", name); addProperty("boxPrice", price); addProperty("costPrice", cost)
        addProperty("quantity", "0"); addProperty("desc", name); addProperty("labelId", label); addProperty("priceRange", "¥$price")
        addProperty("image", "$base/files/box_$id.png"); add("productImage", JsonArray())
    }

    private fun reply(code: Int, data: JsonElement?, msg: String = "") = JsonObject().apply {
        addProperty("code", code); addProperty("msg", msg); add("data", data)
    }

    private fun json(body: JsonElement, status: Int = 200) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    private fun form(request: RecordedRequest): Map<String, String> = request.body.readUtf8().split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun tokenOf(request: RecordedRequest) = request.headers.values("Client-Token").lastOrNull() ?: ""

    private inner class Router : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
            val path = url.encodedPath
            return when {
                path == "/ws" -> {
                    val user = user(url.queryParameter("token") ?: tokenOf(request))
                    MockResponse().withWebSocketUpgrade(SocketHandler(user))
                }
                path == "/comment/switch.do" -> json(reply(0, JsonObject().apply { addProperty("switch", "1") }))
                path == "/moment/getList.do" -> json(momentList(user(tokenOf(request)), url.queryParameter("page")?.toIntOrNull() ?: 1,
                    url.queryParameter("perPage")?.toIntOrNull() ?: 15))
                path == "/moment/publish.do" -> json(publish(user(tokenOf(request)), form(request)))
                path == "/moment/detail.do" -> json(detail(user(tokenOf(request)), url.queryParameter("id")))
                path == "/moment/zan.do" -> json(like(user(tokenOf(request)), form(request)["id"]))
                path == "/comment/getList.do" -> json(comments(url.queryParameter("momentId"), url.queryParameter("page")?.toIntOrNull() ?: 1,
                    url.queryParameter("perPage")?.toIntOrNull() ?: 15))
                path == "/comment/publish.do" -> json(comment(user(tokenOf(request)), form(request)))
                path == "/tools/box/getBoxList.do" -> json(reply(0, JsonObject().apply {
                    add("list", JsonArray().apply { boxes.forEach { b -> add(JsonObject().apply { add("id", b["id"]); add("boxName", b["boxName"]) }) } })
                }))
                path == "/tools/oss/getPresignedUrl.do" -> json(presign(form(request)["fileType"] ?: "bin", "fileUrl"))
                path == "/adminapi/tools/oss/getPresignedUrl.do" -> json(presign((form(request)["file_key"] ?: "f").substringAfterLast('.'), "accessUrl"))
                path.startsWith("/oss/upload/") && request.method == "PUT" -> {
                    synchronized(lock) { files[path.removePrefix("/oss/upload/")] = request.body.readByteArray() }
                    MockResponse().setResponseCode(200)
                }
                path.startsWith("/files/") -> synchronized(lock) { files[path.removePrefix("/files/")] }
                    ?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
                path.startsWith("/pay/h5/") -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body>订单 ${path.removePrefix("/pay/h5/")}：请在支付平台完成支付</body></html>")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun presign(ext: String, urlName: String): JsonObject = synchronized(lock) {
        val key = "${id()}.$ext"
        reply(0, JsonObject().apply { addProperty("uploadUrl", "$base/oss/upload/$key"); addProperty(urlName, "$base/files/$key") })
    }

    private fun momentJson(m: Moment) = JsonObject().apply {
        addProperty("id", m.id); addProperty("nickname", m.author.nickname); addProperty("portrait", m.author.avatar)
        addProperty("content", m.content); add("src", m.src); add("boxInfo", m.box)
    }

    /** page 1 carries all of the user's own posts as mine; all pages the others' posts, newest first. */
    private fun momentList(user: User, page: Int, perPage: Int): JsonObject = synchronized(lock) {
        val newest = moments.reversed()
        val mine = if (page == 1) newest.filter { it.author == user } else emptyList()
        val all = newest.filter { it.author != user }.drop((page - 1) * perPage).take(perPage)
        reply(0, JsonObject().apply {
            add("mine", JsonObject().apply { add("list", JsonArray().apply { mine.forEach { add(momentJson(it)) } }) })
            add("all", JsonObject().apply { add("list", JsonArray().apply { all.forEach { add(momentJson(it)) } }) })
        })
    }

    private fun publish(user: User, form: Map<String, String>): JsonObject = synchronized(lock) {
        val content = form["content"].orEmpty().trim()
        val type = form["type"].orEmpty()
        if (content.isEmpty() || type !in setOf("1", "2", "3")) return reply(1, null, "内容不能为空")
        val src = try { JsonParser.parseString(form["src"] ?: "[]").asJsonArray } catch (e: Exception) { return reply(1, null, "src 格式错误") }
        if ((type == "3") != (src.size() == 0)) return reply(1, null, "类型与文件不符")
        val box = form["boxId"]?.let { id -> boxes.firstOrNull { it["id"].asString == id } ?: return reply(1, null, "宝箱不存在") }
        val moment = Moment(id(), user, type, content, src, box, now()).also { moments.add(it) }
        reply(0, JsonObject().apply { addProperty("id", moment.id) })
    }

    private fun moment(id: String?) = moments.firstOrNull { it.id == id }

    private fun detail(user: User, id: String?): JsonObject = synchronized(lock) {
        val m = moment(id) ?: return reply(1, null, "动态不存在")
        reply(0, momentJson(m).apply {
            addProperty("uid", m.author.uid); addProperty("createTime", m.time); addProperty("commentNum", m.comments.size.toString())
            addProperty("likeNum", m.likes.size.toString()); addProperty("isLike", if (user in m.likes) "1" else "0")
        })
    }

    /** A like counts once per user. */
    private fun like(user: User, id: String?): JsonObject = synchronized(lock) {
        val m = moment(id) ?: return reply(1, null, "动态不存在")
        m.likes.add(user)
        reply(0, JsonObject().apply { addProperty("likeNum", m.likes.size.toString()); addProperty("isLike", "1") })
    }

    private fun commentJson(m: Moment, c: Comment) = JsonObject().apply {
        addProperty("id", c.id); addProperty("momentId", m.id); addProperty("content", c.content); addProperty("pid", "0")
        listOf("uid", "userId", "fromUid").forEach { addProperty(it, c.user.uid) }; addProperty("toUid", m.author.uid)
        addProperty("nickname", c.user.nickname); addProperty("portrait", c.user.avatar); addProperty("isReal", "1")
        addProperty("likeNum", "0"); addProperty("replayNum", "0"); addProperty("createTime", c.time); addProperty("updateTime", c.time)
    }

    /** A post's comments, newest first. */
    private fun comments(id: String?, page: Int, perPage: Int): JsonObject = synchronized(lock) {
        val m = moment(id) ?: return reply(1, null, "动态不存在")
        reply(0, JsonObject().apply {
            add("list", JsonArray().apply { m.comments.reversed().drop((page - 1) * perPage).take(perPage).forEach { add(commentJson(m, it)) } })
        })
    }

    private fun comment(user: User, form: Map<String, String>): JsonObject = synchronized(lock) {
        val m = moment(form["momentId"]) ?: return reply(1, null, "动态不存在")
        val content = form["content"].orEmpty().trim()
        if (content.isEmpty()) return reply(1, null, "评论不能为空")
        reply(0, commentJson(m, Comment(id(), user, content, now()).also { m.comments.add(it) }))
    }

    private inner class SocketHandler(val user: User) : WebSocketListener() {
        private var conn: Conn? = null

        override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
            synchronized(lock) { conn = Conn(user, webSocket).also { conns.add(it) } }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val c = conn ?: return
            val frame = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return }
            val data = frame["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            synchronized(lock) { handle(c, frame["action"]?.asString.orEmpty(), data) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(lock) { conns.remove(conn) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
            synchronized(lock) { conns.remove(conn) }
        }
    }

    private fun send(c: Conn, action: String, code: Int, data: JsonElement?, msg: String = "", extra: JsonObject.() -> Unit = {}) {
        c.socket.send(JsonObject().apply {
            addProperty("action", action); addProperty("code", code); addProperty("msg", msg); add("data", data); extra()
        }.toString())
    }

    private fun pushJson(m: Msg, receiver: User) = JsonObject().apply {
        addProperty("id", m.id); addProperty("content", m.content); addProperty("type", m.type); addProperty("uid", m.from.uid)
        addProperty("nickname", m.from.nickname); addProperty("avatar", m.from.avatar); addProperty("send_at", m.sendAt)
        addProperty("is_at", m.atIds[receiver.uid] ?: 0)
    }

    private fun push(c: Conn, action: String, m: Msg) = send(c, action, 0, pushJson(m, c.user))

    /** A history item: uid is left out of the reader's own messages, which self marks. */
    private fun historyJson(m: Msg, reader: User, withUid: Boolean) = JsonObject().apply {
        addProperty("id", m.id); addProperty("sendAt", m.sendAt); addProperty("content", m.content); addProperty("type", m.type)
        if (withUid || m.from != reader) addProperty("uid", m.from.uid)
        addProperty("nickname", m.from.nickname); addProperty("avatar", m.from.avatar)
        addProperty("self", if (m.from == reader) "1" else "0"); addProperty("isAt", m.atIds[reader.uid] ?: 0)
    }

    private fun page(list: List<Msg>, prevTime: String): List<Msg> {
        val before = prevTime.toDoubleOrNull()
        return list.filter { before == null || it.sendAt.toDouble() < before }.sortedByDescending { it.sendAt.toDouble() }.take(20)
    }

    private fun contentText(m: Msg): String = when (m.type) {
        "1" -> try { JsonParser.parseString(m.content).asJsonObject["content"].asString } catch (e: Exception) { m.content }
        "2" -> "[图片]"; "3" -> "[视频]"; "4" -> "[语音]"; "5" -> "[红包]"; else -> "[宝箱]"
    }

    private fun validContent(type: String, content: String): Boolean = type in setOf("1", "2", "3", "4") &&
        try { JsonParser.parseString(content).asJsonObject["content"].asString.isNotBlank() } catch (e: Exception) { false }

    private fun onlineUsers() = conns.filter { it.inRoom }.map { it.user }.distinct()

    private fun userJson(u: User) = JsonObject().apply { addProperty("uid", u.uid); addProperty("nickname", u.nickname); addProperty("avatar", u.avatar) }

    private fun rpState(rp: RedPacket, user: User) = JsonObject().apply {
        val share = rp.shares[user.uid]
        addProperty("id", rp.id)
        addProperty("status", if (share != null) "2" else if (rp.shares.size < rp.count) "1" else "5")
        addProperty("amount", (share ?: 0).toString())
    }

    private fun handle(c: Conn, action: String, d: JsonObject) {
        val me = c.user
        fun str(key: String) = d[key]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        when (action) {
            "heartbeat", "doReadMsg", "markAsRead" -> {
                if (action == "doReadMsg") room.forEach { m -> if (m.atIds[me.uid] == d["id"]?.asInt) m.atIds[me.uid] = 0 }
                if (action == "markAsRead") privates.filter { it.from.uid == str("uid") && it.to == me.uid }.forEach { it.read = true }
                send(c, action, 0, null)
            }
            "resetRoom" -> { c.inRoom = true; c.peer = null; send(c, action, 0, null) }
            "getMsgList" -> {
                c.inRoom = true; c.peer = null
                send(c, action, 0, JsonObject().apply {
                    add("list", JsonArray().apply { page(room, str("prevTime")).forEach { add(historyJson(it, me, false)) } })
                    addProperty("hasNewPrivateMessage", if (privates.any { it.to == me.uid && !it.read }) "1" else "0")
                })
            }
            "loadRoomInfo" -> {
                c.inRoom = true
                val online = onlineUsers()
                send(c, "onLine", 0, JsonObject().apply {
                    addProperty("count", online.size); add("list", JsonArray().apply { online.take(3).forEach { add(userJson(it)) } })
                })
                send(c, "sysNotice", 0, JsonObject().apply { add("list", notices.deepCopy()); addProperty("now", (System.currentTimeMillis() / 1000).toString()) })
                send(c, "atMsg", 0, JsonArray().apply {
                    room.filter { (it.atIds[me.uid] ?: 0) > 0 }.forEach { m ->
                        add(JsonObject().apply {
                            addProperty("id", m.atIds[me.uid]); addProperty("content", m.content); addProperty("type", m.type)
                            addProperty("fromNickname", m.from.nickname); addProperty("fromAvatar", m.from.avatar); addProperty("isRead", 1)
                        })
                    }
                })
            }
            "getOnLines" -> {
                val online = onlineUsers()
                val after = str("lastUid")
                val from = if (after.isEmpty()) 0 else online.indexOfFirst { it.uid == after } + 1
                send(c, action, 0, JsonObject().apply {
                    addProperty("count", online.size); add("list", JsonArray().apply { online.drop(from).take(20).forEach { add(userJson(it)) } })
                }) { addProperty("tag", if (after.isEmpty()) "getOnLines" else "getOnLinesMore") }
            }
            "sendMsg" -> {
                val sendId = d["sendId"]?.asLong ?: 0
                val type = str("type")
                if (!validContent(type, str("content"))) {
                    send(c, action, 1, null, "消息内容无效") { addProperty("sendId", sendId) }
                    return
                }
                val msg = Msg(id(), now(), me, type, str("content")).also { room.add(it) }
                if (type == "1") {
                    val text = contentText(msg)
                    users.values.filter { it != me && text.contains("@${it.nickname}") }.forEach { msg.atIds[it.uid] = nextId++ }
                }
                send(c, action, 0, JsonObject().apply { addProperty("id", msg.id); addProperty("sendAt", msg.sendAt) }) { addProperty("sendId", sendId) }
                conns.filter { it.inRoom && it !== c }.forEach { push(it, "push", msg) }
            }
            "getPrivateMessageList" -> {
                val other = str("otherId")
                c.peer = other
                val talk = privates.filter { (it.from == me && it.to == other) || (it.from.uid == other && it.to == me.uid) }
                talk.filter { it.to == me.uid }.forEach { it.read = true }
                send(c, action, 0, JsonObject().apply {
                    add("list", JsonArray().apply { page(talk, str("prevTime")).forEach { add(historyJson(it, me, true)) } })
                })
            }
            "sendPrivateMessage" -> {
                val sendId = d["sendId"]?.asLong ?: 0
                val to = users.values.firstOrNull { it.uid == str("otherId") }
                val type = str("type")
                when {
                    to == null -> send(c, action, 1, null, "用户不存在") { addProperty("sendId", sendId) }
                    !validContent(type, str("content")) -> send(c, action, 1, null, "消息内容无效") { addProperty("sendId", sendId) }
                    else -> {
                        val msg = Msg(id(), now(), me, type, str("content"), to.uid).also { privates.add(it) }
                        send(c, action, 0, null) { addProperty("sendId", sendId) }
                        conns.filter { it.user == to }.forEach { push(it, "privatePush", msg) }
                    }
                }
            }
            "getPrivateMsgUserList" -> {
                val mine = privates.filter { it.from == me || it.to == me.uid }.sortedByDescending { it.sendAt.toDouble() }
                val peers = LinkedHashMap<String, Msg>()
                mine.forEach { m -> peers.putIfAbsent(if (m.from == me) m.to!! else m.from.uid, m) }
                send(c, action, 0, JsonObject().apply {
                    add("list", JsonArray().apply {
                        peers.forEach { (uid, last) ->
                            val peer = users.values.first { it.uid == uid }
                            add(userJson(peer).apply {
                                addProperty("lastContent", contentText(last))
                                addProperty("unread", mine.count { it.from == peer && it.to == me.uid && !it.read })
                            })
                        }
                    })
                })
            }
            "getRPConfig" -> send(c, action, 0, JsonObject().apply {
                add("sendCount", JsonObject().apply { addProperty("min", "1"); addProperty("max", "100") })
                addProperty("sendMinAmount", "100"); addProperty("paymentMethod", "alipay,weixin")
            })
            "applyRecharge" -> {
                val amount = d["amount"]?.asInt ?: 0
                val count = d["count"]?.asInt ?: 0
                val method = str("payMethod")
                when {
                    count !in 1..100 -> send(c, action, 1, null, "红包个数应为1~100个")
                    amount < 100 || amount < count -> send(c, action, 1, null, "红包金额太少")
                    method != "alipay" && method != "weixin" -> send(c, action, 1, null, "不支持的支付方式")
                    else -> {
                        val order = Order("o${id()}", me, amount, count, str("remark")).also { orders[it.id] = it }
                        send(c, action, 0, JsonObject().apply {
                            if (method == "alipay") {
                                addProperty("type", "APP")
                                addProperty("payUrl", "out_trade_no=${order.id}&total_amount=${String.format(Locale.US, "%.2f", amount / 100.0)}&subject=红包")
                            } else {
                                addProperty("type", "H5"); addProperty("payUrl", "$base/pay/h5/${order.id}")
                            }
                            addProperty("isNativePayment", "0")
                        })
                    }
                }
            }
            "openRedPacket", "receiveRedPacket" -> {
                val rp = redPackets[str("id")]
                if (rp == null) {
                    send(c, action, 1, null, "红包不存在")
                    return
                }
                if (action == "receiveRedPacket" && me.uid !in rp.shares && rp.shares.size < rp.count) {
                    val left = rp.count - rp.shares.size
                    val rest = rp.amount - rp.shares.values.sum()
                    rp.shares[me.uid] = if (left == 1) rest else rest / left
                }
                send(c, action, 0, rpState(rp, me))
            }
            "checkBox" -> send(c, action, 0, JsonObject().apply {
                addProperty("id", str("id")); addProperty("valid", boxes.any { it["id"].asString == str("id") })
            })
            "checkAuth" -> {
                val rp = redPackets[str("id")]
                if (rp == null || me.uid !in rp.shares) send(c, action, 1, null, "没有可提现的红包")
                else send(c, action, 0, JsonObject().apply { addProperty("authorized", false); addProperty("type", 1) })
            }
            "withdraw" -> send(c, action, 1, null, if (str("credential").isEmpty()) "未授权" else "暂不支持提现")
            else -> send(c, action, 1, null, "未知请求")
        }
    }

    companion object {
        @Volatile
        private var instance: ChatServer? = null

        /** The running stand-in (started on first call), with both properties pointing at it. */
        @JvmStatic
        @Synchronized
        fun start(): ChatServer = instance ?: ChatServer().also {
            instance = it
            it.server.dispatcher = it.Router()
            it.server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("chat.api.host", it.base)
            System.setProperty("chat.ws.url", "ws://127.0.0.1:${it.server.port}/ws")
        }
    }
}
