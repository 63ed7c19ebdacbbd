/*
 * Dispatches each request of the loopback MockWebServer in a fixed order. PUT uploads and the
 * published APK are answered raw. A POST whose MD5 header signature does not match, or a body
 * JiemiInterceptor.decrypt returns null for, gets 400; otherwise the body and query parameters
 * merge into one map. QR images, keep-alive reports and invitation paths are tried before the
 * login check, so the reports pass without a token. Every other path outside the open set needs a
 * token held in users. handle then falls through feed, cashout, postback and game, each giving
 * null for paths not its own, and game answers 404.
 */
package standin

import com.game.video.http.Api
import com.game.video.http.interceptor.JiemiInterceptor
import com.game.video.utils.encrypt.Fibonacci
import com.game.video.utils.encrypt.Md5Util
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.net.InetAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Base64
import java.util.UUID
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app's server (Api.HOST, which can't be had): an HTTP server on a loopback port that speaks the
 * app's wire format (bodies enciphered and signed by HeaderInterceptor, replies `{code, msg, data}` enciphered the
 * way JiemiInterceptor deciphers) and computes its replies from the request, in-memory users and the videos and
 * questions of `app-server-data.json`. SMS codes are "sent" by keeping them here ([smsCode]); the carrier gateway
 * of one-tap login can't be reached, so that login answers code 4000.
 */
class AppServer : Dispatcher() {
    private val server = MockWebServer()
    private val data = JSONObject(AppServer::class.java.getResource("/app-server-data.json")!!.readText())
    private val random = SecureRandom()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, User>() // by token
    private val phones = ConcurrentHashMap<String, User>()
    private var nextId = 1000

    class User(val id: String, val phone: String) {
        var redpacket = BigDecimal("0.00")
        var yuanbao = BigDecimal.ZERO
        var right = 0
        var total = 0
        var dailyRight = 0
        var concRight = 0
        var goalRight = 0 // right answers toward the answer goal since the last goal draw won (the mark's count)
        var goalDraws = 0 // goal draws won (the mark's withdraw)
        var signDays = 0
        var lastSign = ""
        val seen = LinkedHashSet<String>()
        val withdrawLog = ArrayList<JSONObject>()
        val tasksClaimed = HashSet<String>()
        val newUserReceived = HashSet<String>()
        // the game's (org.cocos2dx.javascript)
        var newUserRedpackReceived = false
        var aliAuthCode = ""
        var realName = ""
        val offers = HashMap<String, Int>()
        // cash-out and fragments
        var deductionInit = false
        val fragments = HashMap<String, Int>() // fragment id -> count
        var spinDay = ""
        var spins = 0
        var spinHit: JSONObject? = null
    }

    /** The feedback saved, and the files PUT to presigned URLs (by path). */
    val feedback = ArrayList<JSONObject>()
    val uploads = ConcurrentHashMap<String, ByteArray>()

    /** A setting: the game offers the membership on every n-th ask of an action (0: never). */
    var deductionOfferEvery = 0

    /** A setting: the red-packet balance the user of a phone starts with when first logging in (by phone; none: 0.00). */
    val startBalances = ConcurrentHashMap<String, BigDecimal>()

    /** URL of the server, without the trailing slash. */
    val url: String get() = server.url("/").toString().removeSuffix("/")

    /** Starts on an ephemeral loopback port and points the app at it (system property gv.api.host). */
    fun start(): AppServer {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty("gv.api.host", url)
        return this
    }

    fun stop() = server.shutdown()

    /** The last SMS code "sent" to [phone], as the phone's inbox would show it. */
    fun smsCode(phone: String): String? = smsCodes[phone]

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        if (request.method == "PUT" && path.startsWith("/upload/")) {
            uploads[path] = request.body.readByteArray()
            return MockResponse().setResponseCode(200)
        }
        if (request.method == "GET" && path == "/download/" + release?.apkName) return MockResponse().setBody(okio.Buffer().write(release!!.apk))
        val raw = request.body.readUtf8()
        if (request.method == "POST" && !signed(request, raw)) return MockResponse().setResponseCode(400)
        val plain = if (raw.isEmpty()) "" else JiemiInterceptor.decrypt(raw) ?: return MockResponse().setResponseCode(400)
        val params = params(plain).apply { request.requestUrl!!.queryParameterNames.forEach { put(it, request.requestUrl!!.queryParameter(it)) } }
        val open = setOf(Api.PHONE_VERIFYCODE, Api.PHONE_LOGIN, Api.QUICK_LOGIN_WY, Api.WX_LOGIN, Api.GLOBAL_CONFIG, "/version/version/checkVersion.do")
        val user = users[request.getHeader(Api.CLIENT_TOKEN).orEmpty()]
        if (request.method == "GET" && path.startsWith("/qrcode/")) return qrcode(path)
        synchronized(this) { invite(path, params, user) }?.let { return it }
        if (path !in open && user == null) return reply(401, "登录已过期，请重新登录", null)
        if (path == "/version/version/checkVersion.do") return checkVersion(request.getHeader(Api.Client_Version_Code))
        return synchronized(this) { handle(path, params, user) }
    }

    private fun handle(path: String, p: Map<String, Any?>, user: User?): MockResponse = when (path) {
        Api.PHONE_VERIFYCODE -> {
            val phone = p["phone"]?.toString().orEmpty()
            if (!Regex("1[3-9]\\d{9}").matches(phone)) reply(1001, "手机号不合法", null)
            else {
                val length = data.getInt("smsCodeLength")
                smsCodes[phone] = (1..length).map { random.nextInt(10) }.joinToString("")
                ok(JSONObject())
            }
        }
        Api.PHONE_LOGIN -> {
            val phone = p["phone"]?.toString().orEmpty()
            val code = (p["smsCode"] ?: p["code"])?.toString()
            if (code == null || smsCodes[phone] != code) reply(4001, "验证码错误", null)
            else {
                smsCodes.remove(phone)
                val u = phones.getOrPut(phone) { User((nextId++).toString(), phone).also { u -> startBalances[phone]?.let { u.redpacket = it } } }
                val token = UUID.randomUUID().toString().replace("-", "")
                users[token] = u
                ok(JSONObject().put("token", token).put("invitaCode", "I" + u.id).put("gameData", gameData(u)))
            }
        }
        Api.QUICK_LOGIN_WY -> reply(4000, "本机号码校验失败", null)
        Api.WX_LOGIN -> {
            val code = p["code"]?.toString().orEmpty()
            if (code.isEmpty()) reply(4002, "微信授权失败", null)
            else {
                val u = phones.getOrPut("wx:$code") { User((nextId++).toString(), "").also { link(it, p["invita_code"]) } }
                val token = UUID.randomUUID().toString().replace("-", "")
                users[token] = u
                ok(JSONObject().put("token", token).put("invitaCode", "I" + u.id).put("gameData", gameData(u))
                    .put("gameConfig", gameConfig()).put("userInfo", JSONObject()))
            }
        }
        Api.GLOBAL_CONFIG -> ok(globalConfig())
        Api.VIDEO_LIST -> ok(videoList(user!!, (p["size"] ?: p["perPage"] ?: 10).toString().toInt()))
        Api.GAME_DATA -> ok(JSONObject().put("gameData", gameData(user!!)))
        Api.GAME_CONFIG -> ok(JSONObject().put("gameConfig", gameConfig()))
        Api.ANSWER_REPORT -> ok(JSONObject().put("gameData", answer(user!!, p)))
        Api.USER_INFO -> ok(userInfo(user!!))
        Api.TASK_LIST -> ok(JSONObject().put("list", JSONArray(tasks(user!!)))
            .put("pager", JSONObject().put("perPage", "50").put("currPage", "1").put("itemTotal", "3").put("pageTotal", "1")))
        Api.GET_TASK_REWARD -> {
            val task = tasks(user!!).firstOrNull { it.getString("id") == p["id"]?.toString() }
            if (task == null || task.getString("isReceived") != "1") reply(3003, "任务未完成", null)
            else {
                user.tasksClaimed += task.getString("id")
                val incr = BigDecimal(task.getString("rewardMoney"))
                user.redpacket = user.redpacket.add(incr)
                ok(JSONObject().put("gameData", gameData(user, incr)))
            }
        }
        Api.FEED_SAVE -> {
            if (p["content"]?.toString().isNullOrBlank()) reply(1004, "请填写反馈内容", null)
            else { feedback += JSONObject(p).put("user", user!!.id); ok(JSONObject()) }
        }
        Api.GETPRESIGNEDURL -> {
            val key = "/upload/" + UUID.randomUUID()
            ok(JSONObject().put("uploadUrl", url + key).put("fileUrl", url + key))
        }
        Api.IS_RECEIVED_NEWUSE_REDPACKET, Api.IS_RECEIVED_NEWUSE_FRAGMENT, Api.IS_RECEIVED_NEWUSE_YUANBAO ->
            ok(JSONObject().put("isReceived", if (path.substringAfter("isReceivedNewUser") in user!!.newUserReceived) "1" else "0"))
        Api.NEW_USER_RED, Api.GET_RECEIVED_NEWUSE_FRAGMENT, Api.GET_RECEIVED_NEWUSE_YUANBAO -> {
            val key = path.substringAfter("receiveNewUser").replace("YuanBao", "Yuanbao")
            if (!user!!.newUserReceived.add(key)) reply(3004, "已领取", null)
            else {
                val conf = data.getJSONObject("invite").getJSONObject("newUser")
                val incr = if (key.startsWith("Redpacket")) BigDecimal(conf.getString("redpacket")) else BigDecimal.ZERO
                val points = if (key.startsWith("Yuanbao")) BigDecimal(conf.getJSONObject("yuanbao").getString("profit")) else BigDecimal.ZERO
                if (key.startsWith("Fragment")) conf.getJSONArray("fragment").let { a -> (0 until a.length()).forEach { user.fragments.merge(a.getJSONObject(it).getString("id"), 1, Int::plus) } }
                user.redpacket = user.redpacket.add(incr)
                user.yuanbao = user.yuanbao.add(points)
                ok(JSONObject().put("gameData", gameData(user, incr, points)))
            }
        }
        Api.RED_PACKET_WITHDRAW, Api.YUANBAO_WITHDRAW, Api.WITHDRAW -> withdraw(user!!, path, p)
        Api.LOGOUT, Api.LOGOFF -> {
            users.values.removeAll { it == user }
            if (path == Api.LOGOFF) phones.values.removeAll { it == user }
            ok(JSONObject())
        }
        else -> feed(path, p, user!!) ?: cashout(path, p, user) ?: postback(path, p, user) ?: game(path, p, user)
    }

    /** A version of the app published for download (none until [publish]). */
    class Release(val versionCode: Int, val versionName: String, val tips: String, val updateType: String, val apk: ByteArray) {
        val apkName = "app-$versionCode.apk"
    }

    @Volatile
    private var release: Release? = null

    /** Publishes [next] (null: none): clients of a lower version code are offered it, and its APK is served under /download/. */
    fun publish(next: Release?) {
        release = next
    }

    /** The release newer than the client's version code (header Client-Version-Code), else the data file's: no update. */
    private fun checkVersion(clientVersionCode: String?): MockResponse {
        val next = release
        val client = clientVersionCode?.toIntOrNull() ?: 0
        if (next == null || next.versionCode <= client) {
            return ok(data.getJSONObject("version").put("platform", "android").put("channel", "JRTT").put("url", ""))
        }
        return ok(JSONObject().put("versionCode", next.versionCode.toString()).put("versionName", next.versionName)
            .put("tips", next.tips).put("updateType", next.updateType).put("platform", "android").put("channel", "JRTT")
            .put("url", "$url/download/${next.apkName}"))
    }

    /**
     * The paths of the game (org.cocos2dx.javascript, the other version of the app), and the Alipay ones it shares.
     * The Alipay deduction (membership) can't be signed here, so no user ever has one.
     */
    private fun game(path: String, p: Map<String, Any?>, u: User): MockResponse {
        val game = data.getJSONObject("game")
        return when (path) {
            Api.APIPAY_IS_AUTH -> ok(JSONObject().put("auth", if (u.aliAuthCode.isEmpty()) "0" else "1").put("withdrawType", "ali"))
            Api.AD_SHOW_REPORT -> ok(JSONObject())
            "/user/user/checkAliSubsOpen.do" -> ok(JSONObject().put("isOpen", "0"))
            "/user/user/getDeductionCheck.do" -> ok(JSONObject().put("isDeduct", "0"))
            "/user/user/getUserEquity.do" -> ok(JSONObject().put("isVip", "0").put("equity", JSONArray()))
            "/user/user/getDeductOrder.do", "/user/user/getAppRefund.do" -> ok(JSONObject().put("list", JSONArray()))
            "/user/user/disDeduct.do" -> reply(1006, "未开通免密支付", null)
            "/user/user/getDeductionDes.do" -> ok(game.getJSONObject("deductionDes"))
            "/user/user/getDeductSetting.do" -> ok(game.getJSONObject("deductSetting"))
            "/user/user/isShowDeductionByAction.do" -> {
                val action = p["action"]?.toString().orEmpty()
                val n = (u.offers[action] ?: 0) + 1
                u.offers[action] = n
                ok(JSONObject().put("show", if (deductionOfferEvery > 0 && n % deductionOfferEvery == 0) "1" else "0"))
            }
            "/user/user/isShowAnimation.do" -> ok(JSONObject().put("show", if (u.withdrawLog.isEmpty()) "1" else "0"))
            "/user/user/getNewUserRedpackInfo.do" -> ok(JSONObject().put("newUserRedpacketType", "ali")
                .put("newUserRedpacketAmount", game.getString("newUserRedpackAmount"))
                .put("isReceived", if (u.newUserRedpackReceived) "1" else "0"))
            "/user/user/newUserRedpackWithdraw.do" -> {
                val code = p["auth_code"]?.toString().orEmpty()
                if (u.newUserRedpackReceived) reply(1004, "已领取过新人红包", null)
                else if (code.isEmpty()) reply(1005, "请先授权支付宝", null)
                else {
                    u.newUserRedpackReceived = true
                    u.aliAuthCode = code
                    u.withdrawLog += withdrawLogEntry(game.getString("newUserRedpackAmount"), "新人红包", path)
                    ok(JSONObject().put("gameData", gameData(u)))
                }
            }
            "/user/user/getRedPackList.do" -> ok(JSONObject().put("list", JSONArray(u.withdrawLog)))
            "/user/user/checkId.do" -> {
                val valid = idCardValid(p["id_card"]?.toString().orEmpty()) && p["name"]?.toString().orEmpty().isNotBlank()
                if (valid) u.realName = p["name"].toString()
                ok(JSONObject().put("check", if (valid) "1" else "0"))
            }
            else -> reply(404, "unknown api $path", null)
        }
    }

    /** The feed's state of a user: the streak a wrong answer lost. */
    private class FeedState {
        var lostStreak: Int? = null
    }

    private val feedStates = ConcurrentHashMap<User, FeedState>()

    private fun feedState(u: User) = feedStates.getOrPut(u) { FeedState() }

    /** Days signed in a row: the streak ends when a day was skipped, and a full week starts a new one. */
    private fun signStreak(u: User): Int {
        val yesterday = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 86_400_000))
        return if (u.lastSign == today() || u.lastSign == yesterday) u.signDays else 0
    }

    /** The paths of the video feed and the dialogs it opens; null for any other path. */
    private fun feed(path: String, p: Map<String, Any?>, u: User): MockResponse? = when (path) {
        Api.PUNCH_LIST -> {
            val streak = signStreak(u) % 7
            val signedToday = u.lastSign == today()
            val need = data.getInt("signAnswerCount")
            val profits = data.getJSONArray("signProfits")
            ok(JSONObject().put("currentConcSignCount", if (signedToday) signStreak(u).toString() else streak.toString())
                .put("dailyRightAnswerCount", minOf(u.dailyRight, need).toString()).put("dailySignAnswerCount", need.toString())
                .put("signList", JSONArray((1..7).map { level ->
                    JSONObject().put("level", level.toString()).put("profit", profits.getString(level - 1)).put("concSignCount", level.toString())
                        .put("isReceived", if (level <= (if (signedToday) signStreak(u) else streak)) "1" else "0")
                        .put("canReceive", if (level == streak + 1 && !signedToday && u.dailyRight >= need) "1" else "0")
                })))
        }
        Api.GET_DAILY_PUNCH -> {
            val streak = signStreak(u) % 7
            if (u.lastSign == today()) reply(3001, "今天已签到", null)
            else if (u.dailyRight < data.getInt("signAnswerCount")) reply(3006, "今日答题未完成", null)
            else if (p["level"]?.toString() != (streak + 1).toString()) reply(3002, "签到天数不符", null)
            else {
                u.lastSign = today()
                u.signDays = streak + 1
                val incr = BigDecimal(data.getJSONArray("signProfits").getString(streak))
                u.redpacket = u.redpacket.add(incr)
                ok(JSONObject().put("gameData", gameData(u, incr)))
            }
        }
        Api.RANKING_LIST_ACTIVE, Api.RANKING_LIST_INVITATION -> {
            val active = path == Api.RANKING_LIST_ACTIVE
            val ranked = phones.values.distinct().sortedByDescending { if (active) it.redpacket else BigDecimal.ZERO }
            ok(JSONObject().put("balance", money(if (active) u.redpacket else BigDecimal.ZERO)).put("rewardMax", "10")
                .put("list", JSONArray(ranked.map {
                    JSONObject().put("nickname", "用户" + it.id).put("avatar", "").put("amount", if (active) money(it.redpacket) else "0.00")
                })))
        }
        Api.BULLET -> ok(JSONObject().put("list", JSONArray(phones.values.distinct().filter { it.right > 0 }.takeLast(20).map {
            JSONObject().put("avatar", "").put("text", "用户${it.id}答对${it.right}题，已赚${money(it.redpacket)}元")
        })))
        Api.RESURRECT -> {
            val lost = feedState(u).lostStreak
            if (lost == null) reply(3005, "没有可复活的答题", null)
            else {
                feedState(u).lostStreak = null
                u.concRight = lost
                ok(JSONObject().put("gameData", gameData(u)))
            }
        }
        Api.TURNTABLE -> {
            val amounts = data.getJSONArray("lotteryAmounts")
            val prize = BigDecimal(data.getString("lotteryPrize"))
            val slots = (0 until amounts.length()).map { JSONObject().put("id", (it + 1).toString()).put("amount", amounts.getString(it)) }
            val hit = slots.first { BigDecimal(it.getString("amount")).compareTo(prize) == 0 }
            val withdraw = u.redpacket >= prize
            ok(JSONObject().put("hitIndex", hit.getString("id")).put("withdraw", if (withdraw) "1" else "0").put("turntableData", JSONArray(slots)))
        }
        else -> null
    }

    /** A mainland ID number: 17 digits and the GB 11643 check character. */
    private fun idCardValid(id: String): Boolean {
        if (!Regex("\\d{17}[\\dXx]").matches(id)) return false
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }

    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /** The daily tasks: answer 5, 10 or 20 questions right today. */
    private fun tasks(u: User) = listOf(5 to "0.20", 10 to "0.50", 20 to "1.00").map { (n, reward) ->
        val id = "t$n"
        JSONObject().put("id", id).put("title", "今日答对${n}题").put("answerNum", n).put("answerNumRightDay", minOf(u.dailyRight, n))
            .put("answerNumRightTotal", u.right.toString()).put("rewardMoney", reward).put("rewardType", "1")
            .put("rewardYuanbao", "0").put("rewardFragment", "0").put("status", "1").put("taskMethod", "answer")
            .put("redirectPage", "").put("redirectType", "0").put("redirectUrl", "").put("createdAt", "").put("deletedTime", "")
            .put("isReceived", when { id in u.tasksClaimed -> "2"; u.dailyRight >= n -> "1"; else -> "0" })
    }

    private fun signed(request: RecordedRequest, body: String): Boolean {
        val h = { name: String -> request.getHeader(name).orEmpty() }
        val sign = h(Api.Client_Device) + h(Api.Client_Os) + h(Api.Client_App) + h(Api.Client_Version) +
            h(Api.Client_Location) + h(Api.Client_Timestamp) + Api.Client_Body + body
        return Md5Util.md5(sign) == h(Api.Client_Sign)
    }

    private fun params(plain: String): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        if (plain.trimStart().startsWith("{")) {
            val json = JSONObject(plain)
            json.keys().forEach { map[it] = json.get(it) }
        } else if (plain.isNotEmpty()) {
            "$plain".toHttpUrlParams().forEach { (k, v) -> map[k] = v }
        }
        return map
    }

    private fun String.toHttpUrlParams(): List<Pair<String, String?>> {
        val url = "http://x/?$this".toHttpUrl()
        return url.queryParameterNames.map { it to url.queryParameter(it) }
    }

    private fun ok(data: Any) = reply(0, "success", data)

    private fun reply(code: Int, msg: String, data: Any?): MockResponse {
        val json = JSONObject().put("code", code).put("msg", msg).put("data", data ?: JSONObject.NULL).toString()
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Fibonacci.sendData(0, json))
    }

    private fun money(v: BigDecimal) = v.setScale(2).toPlainString()

    private fun gameData(u: User, incr: BigDecimal = BigDecimal.ZERO, yuanbaoIncr: BigDecimal = BigDecimal.ZERO) = JSONObject()
        .put("redpacketBalance", money(u.redpacket)).put("redpacketIncrbalance", money(incr))
        .put("redpacketOriginBalance", money(u.redpacket.subtract(incr)))
        .put("yuanbaoBalance", u.yuanbao.toPlainString()).put("yuanbaoIncrbalance", yuanbaoIncr.toPlainString())
        .put("yuanbaoOriginBalance", u.yuanbao.subtract(yuanbaoIncr).toPlainString())
        .put("rightAnswerCount", u.right.toString()).put("totalAnswerCount", u.total.toString())
        .put("dailyRightAnswerCount", u.dailyRight.toString()).put("userConcAnswerRightCount", u.concRight.toString())
        .put("answerWithdrawAmount", "0.3").put("answerWithdrawStatus", if (u.redpacket >= BigDecimal("0.3")) "1" else "0")
        .put("redpacketWithdrawAmount", "0.3").put("redpacketWithdrawStatus", if (u.redpacket >= BigDecimal("0.3")) "1" else "0")
        .put("yuanbaoWithdrawAmount", pointsValue(u)).put("yuanbaoWithdrawStatus", if (u.yuanbao >= pointsFor(BigDecimal("0.1"))) "1" else "0")
        .put("fragmentWithdrawAmount", "0").put("fragmentWithdrawStatus", "0")
        .put("invitationWithdrawAmount", "0").put("invitationWithdrawStatus", "0")
        .put("doubleRedpacketReward", money(incr)).put("dailyFragmentTurntableCount", spinsLeft(u).toString())
        .put("answerWithdrawMark", JSONObject().put("count", u.goalRight.toString()).put("withdraw", u.goalDraws.toString()))
        .put("showNewUserRewardFrame", "0").put("isAuthAliDeduction", "0").put("postbackAdmore", "0")
        .put("useRiskVersion", "0")

    private fun gameConfig() = JSONObject().put("answerStep", "1").put("answerLevel", data.getJSONArray("answerLevels"))
        .put("answerWithdrawConfig", data.getJSONArray("answerWithdrawConfig")).put("dailyAnswerConfig", JSONArray()).put("withdrawType", "1")
        .put("newUserRewardAnswerRightCount", data.getString("newUserRewardAnswerRightCount")).put("aliAppId", "").put("privacyPolicy", "").put("userAgreement", "")
        .put("sdkList", "").put("deductionShowFrequency", "0").put("fragmentStep", "5").put("estimateEcpm", "0")
        .put("newUserRedpacketText", data.getJSONObject("game").getString("newUserRedpacketText"))

    private fun globalConfig(): JSONObject {
        val off = { JSONObject().put("isOpen", "0").put("config", JSONArray()) }
        return JSONObject().put("privacyPolicy", "").put("sdkList", "").put("userAgreement", "")
            .put("isFirstDeduction", "0").put("postbackType", data.getJSONObject("postback").getString("type"))
            .put("module", JSONObject().put("aliSubscription", off()).put("answerTurntable", off()).put("fragment", off())
                .put("keepAlive", JSONObject().put("isOpen", if (keepAliveOpen) "1" else "0").put("config", data.getJSONObject("invite").getJSONObject("keepAlive"))).put("lickdraw", off()).put("rankList", off()).put("sign", off()).put("task", off()))
    }

    /** The next [size] videos this user has not had yet (all again once every one was had). */
    private fun videoList(u: User, size: Int): JSONObject {
        val all = data.getJSONArray("videos").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        if (all.all { it.getString("vid") in u.seen }) u.seen.clear()
        val next = all.filter { it.getString("vid") !in u.seen }.take(size)
        val list = JSONArray()
        next.forEach { v ->
            u.seen += v.getString("vid")
            val right = JSONObject().put("id", v.getString("vid") + "-r").put("name", v.getString("right"))
            val wrong = JSONObject().put("id", v.getString("vid") + "-w").put("name", v.getString("wrong"))
            val items = if (random.nextBoolean()) listOf(right, wrong) else listOf(wrong, right)
            list.put(JSONObject().put("vid", v.getString("vid")).put("type", v.getString("type"))
                .put("question", v.getString("question")).put("playAddr", url + v.getString("playAddr"))
                .put("coverAddr", url + v.getString("coverAddr"))
                .put("answer", JSONObject().put("rightAnswer", JSONArray().put(right)).put("wrongAnswer", JSONArray().put(wrong)))
                .put("answerItem", JSONArray(items)).put("isSelect", false).put("isRewardVideo", false))
        }
        return JSONObject().put("list", list).put("pager", JSONObject().put("itemCount", all.size.toString()))
            .put("mark", JSONArray(u.seen.toList()))
    }

    /** An answer report: a right answer earns the red packet and points of the data file; a watched video its profit. */
    private fun answer(u: User, p: Map<String, Any?>): JSONObject {
        val type = p["type"]?.toString().orEmpty()
        val right = p["answer_right"]?.toString() == "1"
        var incr = BigDecimal.ZERO
        var yuanbaoIncr = BigDecimal.ZERO
        if (type == "answer" || type == "both") {
            u.total++
            if (right) {
                u.right++; u.dailyRight++; u.concRight++; u.goalRight++
                incr = BigDecimal(data.getString("rightReward"))
                yuanbaoIncr = BigDecimal(data.getString("rightYuanbao"))
            } else if (p["resurrect_answer"]?.toString() != "1") {
                feedState(u).lostStreak = u.concRight
                u.concRight = 0
            }
        }
        if (type == "video" || type == "both") {
            incr = incr.add(p["profit"]?.toString()?.toBigDecimalOrNull()?.movePointLeft(3)?.setScale(2, java.math.RoundingMode.DOWN) ?: BigDecimal.ZERO)
        }
        u.redpacket = u.redpacket.add(incr)
        u.yuanbao = u.yuanbao.add(yuanbaoIncr)
        // the new user's first cash-out is offered once: with the right answer that reaches the count, before any cash-out
        val firstCashOut = (type == "answer" || type == "both") && right && u.right == data.getInt("newUserRewardAnswerRightCount") && u.withdrawLog.isEmpty()
        return gameData(u, incr, yuanbaoIncr).put("showNewUserRewardFrame", if (firstCashOut) "1" else "0")
            .put("postbackAdmore", if (activates(u)) "1" else "0")
    }

    /** The answer goal: the step of the data file's tier whose [min, max) holds the user's right answers (max 0: no bound). */
    private fun answerGoal(u: User) = data.getJSONArray("answerWithdrawConfig").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        .first { u.right >= it.getInt("min") && (it.getInt("max") == 0 || u.right < it.getInt("max")) }.getInt("step")

    private fun userInfo(u: User) = JSONObject().put("newUserReward", newUserReward(u)).put("id", u.id).put("nickname", "用户" + u.id).put("avatar", "")
        .put("redpacketBalance", money(u.redpacket)).put("yuanbaoBalance", u.yuanbao.toPlainString())
        .put("rightAnswerCount", u.right.toString()).put("yuanbaoWithdrawAmount", pointsValue(u))
        .put("redpacketItems", JSONArray(data.getJSONArray("answerLevels").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            .map { JSONObject().put("amount", it.getString("amount")).put("withdraw", it.getString("withdraw")).put("extraCondition", JSONArray()).put("isSelect", false) }))
        .put("yuanbaoItems", JSONArray(listOf("0.1", "1").map { JSONObject().put("amount", it).put("withdraw", "1").put("isSelect", false) }))
        .put("withdrawLog", JSONArray(u.withdrawLog)).put("isCallbackAdmore", if (postedBack(u, returnReport)) "1" else "0")

    /** A record of the withdrawal history (the app's WithdrawLogBean): amount, time in epoch seconds, action and title. */
    private fun withdrawLogEntry(amount: String, title: String, action: String) = JSONObject().put("realAmount", amount)
        .put("createTime", (System.currentTimeMillis() / 1000).toString()).put("action", action).put("title", title)

    /** Payouts go to the user's authorised Alipay account: one authorised before, or the auth code sent along (kept). */
    private fun aliAuthorized(u: User, p: Map<String, Any?>): Boolean {
        p["auth_code"]?.toString()?.takeIf { it.isNotEmpty() }?.let { u.aliAuthCode = it }
        return u.aliAuthCode.isNotEmpty()
    }

    /** Points are cashed out in yuan at the data file's rate ("yuanbaoPerYuan" points for one yuan). */
    private fun pointsFor(yuan: BigDecimal) = yuan.multiply(BigDecimal(data.getString("yuanbaoPerYuan"))).setScale(0, java.math.RoundingMode.UP)

    private fun pointsValue(u: User) = money(u.yuanbao.divide(pointsFor(BigDecimal.ONE), 2, java.math.RoundingMode.DOWN))

    private fun grades() = data.getJSONArray("fragmentGrades").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun gradeFragments(grade: JSONObject) = grade.getJSONArray("fragments").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun spinsLeft(u: User) = data.getInt("dailyFragmentSpins") - if (u.spinDay == today()) u.spins else 0

    /**
     * The cash-out paths not shared with the game, the deduction agreement and the fragments (null: none of these).
     * Fragments are won on the fragment wheel, which hits the fragment the user has fewest of; a grade of the data
     * file whose fragments are all there is composed and cashed out for its bonus, using one of each.
     */
    private fun cashout(path: String, p: Map<String, Any?>, u: User): MockResponse? = when (path) {
        Api.IS_INIT_DEDUCTION -> ok(JSONObject().put("isInitDeduction", if (u.deductionInit) "1" else "0"))
        Api.INIT_DEDUCTION -> { u.deductionInit = true; ok(JSONObject()) }
        Api.AWS -> if (!u.deductionInit) reply(1007, "请先开通代扣", null)
            else ok(JSONObject().put("authUrl", "$url/deduction/sign.htm?user=${u.id}"))
        Api.FRAGMENT_LIST -> ok(JSONObject().put("list", JSONArray(grades().map { grade ->
            JSONObject(grade.toString()).put("fragments", JSONArray(gradeFragments(grade).mapIndexed { i, f ->
                JSONObject(f.toString()).put("count", (u.fragments[f.getString("id")] ?: 0).toString()).put("fragmentGradeId", grade.getString("id"))
                    .put("sort", (i + 1).toString()).put("imageUrl", "").put("emptyUrl", "").put("createTime", "")
            }))
        })).put("pager", JSONObject().put("itemCount", grades().size.toString())))
        "/fragment/fragment/getTurntableData.do" -> if (spinsLeft(u) <= 0) reply(3005, "今日次数已用完", null) else {
            val all = grades().flatMap { gradeFragments(it) }.take(8)
            val hit = all.minBy { u.fragments[it.getString("id")] ?: 0 }
            u.spinHit = hit
            ok(JSONObject().put("hitIndex", hit.getString("id")).put("fragmentDetail", JSONObject().put("name", hit.getString("name")).put("count", "1"))
                .put("turntableData", JSONArray(all.map { f -> JSONObject().put("id", f.getString("id")).put("name", f.getString("name"))
                    .put("ico", "").put("fragmentCount", (u.fragments[f.getString("id")] ?: 0).toString()) })))
        }
        "/user/user/receiveFragmentReward.do" -> {
            val hit = u.spinHit
            if (hit == null) reply(3006, "请先转动转盘", null)
            else if (spinsLeft(u) <= 0) reply(3005, "今日次数已用完", null)
            else {
                if (u.spinDay != today()) { u.spinDay = today(); u.spins = 0 }
                u.spins++
                u.spinHit = null
                u.fragments.merge(hit.getString("id"), 1, Int::plus)
                ok(JSONObject().put("gameData", gameData(u)))
            }
        }
        "/user/user/fragmentWithdraw.do" -> {
            val grade = grades().firstOrNull { it.getString("id") == p["grade_id"]?.toString() }
            if (grade == null) reply(1008, "碎片等级不存在", null)
            else if (gradeFragments(grade).any { (u.fragments[it.getString("id")] ?: 0) <= 0 }) reply(1009, "碎片未集齐", null)
            else if (p["amount"]?.toString()?.toBigDecimalOrNull()?.compareTo(BigDecimal(grade.getString("bonus"))) != 0) reply(1002, "金额不正确", null)
            else if (!aliAuthorized(u, p)) reply(1005, "请先授权支付宝", null)
            else {
                gradeFragments(grade).forEach { u.fragments.merge(it.getString("id"), -1, Int::plus) }
                u.withdrawLog += withdrawLogEntry(grade.getString("bonus"), "碎片提现", path)
                ok(JSONObject().put("gameData", gameData(u)))
            }
        }
        else -> null
    }

    private fun withdraw(u: User, path: String, p: Map<String, Any?>): MockResponse {
        val amount = p["amount"]?.toString()?.toBigDecimalOrNull() ?: return reply(1002, "金额不正确", null)
        val points = path == Api.YUANBAO_WITHDRAW
        val balance = if (points) u.yuanbao.divide(pointsFor(BigDecimal.ONE), 2, java.math.RoundingMode.DOWN) else u.redpacket
        if (amount <= BigDecimal.ZERO || amount > balance) return reply(1003, "余额不足", null)
        if (path == Api.WITHDRAW && u.goalRight < answerGoal(u)) return reply(1010, "答题目标未完成", null)
        if (!aliAuthorized(u, p)) return reply(1005, "请先授权支付宝", null)
        if (path == Api.WITHDRAW) { u.goalRight = 0; u.goalDraws++ }
        if (points) u.yuanbao = u.yuanbao.subtract(pointsFor(amount)) else u.redpacket = u.redpacket.subtract(amount)
        u.withdrawLog += withdrawLogEntry(amount.toPlainString(), if (points) "积分提现" else if (path == Api.WITHDRAW) "答题提现" else "红包提现", path)
        return ok(JSONObject().put("gameData", gameData(u)))
    }


    // ---- invite friends, the new-user reward offers, keep-alive and outer-ad reports ----

    /** A setting: the global config opens the keep-alive module (the app then starts its monitor service). */
    var keepAliveOpen = false

    /** What the keep-alive monitor and the outer-ad screen reported (path, user id and the fields sent), in order. */
    val keepAliveReports = ArrayList<JSONObject>()

    /** A user's invitations: who invited them (by the code of the link they came through), and their invite income. */
    private class Invitation(val parent: User?, val joined: Long) {
        var residual = BigDecimal("0.00")
        var total = BigDecimal("0.00")
        var today = BigDecimal("0.00")
        var day = ""
        var tribute: BigDecimal? = null // the reward the parent claimed for this user
        val withdrawLog = ArrayList<JSONObject>()
    }

    private val invitations = ConcurrentHashMap<User, Invitation>()

    private fun invitation(u: User) = invitations.getOrPut(u) { Invitation(null, System.currentTimeMillis() / 1000) }

    /** A new user who came with the invite code "I<id>" of another user becomes that user's friend. */
    private fun link(u: User, code: Any?) {
        val parent = phones.values.firstOrNull { "I" + it.id == code?.toString() }
        invitations[u] = Invitation(parent, System.currentTimeMillis() / 1000)
    }

    private fun friends(u: User) = invitations.filterValues { it.parent == u }.keys.sortedBy { it.id.toInt() }

    /** A friend counts (and can be claimed for) once they have answered as many questions right as the data file says. */
    private fun valid(friend: User) = friend.right >= data.getJSONObject("invite").getInt("validRightAnswers")

    private fun invite(path: String, p: Map<String, Any?>, user: User?): MockResponse? {
        if (path == Api.KA || path == Api.AD_SHOW_O_REPORT) {
            keepAliveReports += JSONObject(p).put("path", path).put("user", user?.id.orEmpty())
            return ok(JSONObject())
        }
        val u = user ?: return null
        val conf = data.getJSONObject("invite")
        val reward = BigDecimal(conf.getString("rewardPerFriend"))
        val mine = invitation(u)
        if (mine.day != today()) { mine.day = today(); mine.today = BigDecimal("0.00") }
        return when (path) {
            Api.INVITE_EARNING -> ok(JSONObject().put("residualIncome", money(mine.residual)).put("todayIncome", money(mine.today))
                .put("totalIncome", money(mine.total)).put("withdraw", if (mine.residual >= BigDecimal(conf.getString("minWithdraw"))) "1" else "0"))
            Api.PER_INVITE_EARNING -> {
                val parent = mine.parent
                if (parent == null) ok(JSONObject().put("parent", JSONObject.NULL).put("income", JSONObject.NULL))
                else ok(JSONObject().put("parent", JSONObject().put("avatar", "").put("nickName", "用户" + parent.id))
                    .put("income", JSONObject().put("invitaCount", friends(parent).size.toString()).put("totalIncome", money(invitation(parent).total))
                        .put("tributeAmount", money(mine.tribute ?: BigDecimal.ZERO))))
            }
            Api.VALID_INVITA_LIST -> {
                val rows = friends(u).filter { valid(it) }.map { f ->
                    val got = invitation(f).tribute
                    JSONObject().put("cid", f.id).put("title", "用户" + f.id).put("avatar", "").put("amount", money(reward))
                        .put("profit", money(got ?: BigDecimal.ZERO)).put("isReceived", if (got != null) "1" else "0")
                        .put("isUser", "1").put("viewButton", "1")
                }
                // the open place for the next friend: its button shares the invitation
                val open = JSONObject().put("cid", "").put("title", "邀请好友").put("avatar", "").put("amount", money(reward))
                    .put("profit", "0.00").put("isReceived", "0").put("isUser", "0").put("viewButton", "1")
                ok(JSONObject().put("list", JSONArray(rows + open)).put("pager", JSONObject().put("itemCount", rows.size.toString())))
            }
            Api.INVITA_LIST -> ok(JSONObject().put("list", JSONArray(friends(u).map { f ->
                val inv = invitation(f)
                JSONObject().put("uid", f.id).put("cid", f.id).put("nickname", "用户" + f.id).put("avatar", "")
                    .put("createTime", inv.joined.toString()).put("isValid", if (valid(f)) "1" else "0")
                    .put("isReceived", if (inv.tribute != null) "1" else "0").put("profit", money(inv.tribute ?: BigDecimal.ZERO))
            })).put("pager", JSONObject().put("itemCount", friends(u).size.toString())))
            Api.INVITE_FRIENDS_WITHDRAW -> {
                val friend = friends(u).firstOrNull { it.id == p["cid"]?.toString() }
                when {
                    friend == null -> reply(3007, "好友不存在", null)
                    !valid(friend) -> reply(3008, "好友还未成为有效好友", null)
                    invitation(friend).tribute != null -> reply(3009, "已领取", null)
                    else -> {
                        invitation(friend).tribute = reward
                        mine.residual = mine.residual.add(reward)
                        mine.total = mine.total.add(reward)
                        mine.today = mine.today.add(reward)
                        ok(JSONObject().put("profit", money(reward)))
                    }
                }
            }
            Api.GET_QRCODE_IMG -> ok(JSONObject().put("fileUrl", "$url/qrcode/I${u.id}.png").put("fileStream", ""))
            Api.INVITE_WITHDRAW -> {
                val amount = p["amount"]?.toString()?.toBigDecimalOrNull()
                when {
                    amount == null -> reply(1002, "金额不正确", null)
                    amount <= BigDecimal.ZERO || amount > mine.residual -> reply(1003, "余额不足", null)
                    !aliAuthorized(u, p) -> reply(1005, "请先授权支付宝", null)
                    else -> {
                        mine.residual = mine.residual.subtract(amount)
                        mine.withdrawLog += withdrawLogEntry(money(amount), "邀请收益提现", "invitation")
                        ok(JSONObject().put("gameData", gameData(u)))
                    }
                }
            }
            Api.INVITATION_WITHDRAW_LOG -> ok(JSONObject().put("list", JSONArray(mine.withdrawLog.reversed())))
            else -> null
        }
    }

    // ---- attribution postback: the return channel a user is bound to, the activation and the return report ----

    /** What the app reported for attribution (path, user id and the fields sent), in order. */
    val postbacks = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()
    private val activated = HashSet<User>()
    private val returnReport = "/user/user/AdmoreReturnReport.do"

    private fun postedBack(u: User, path: String, channel: String? = null) =
        postbacks.any { it.getString("user") == u.id && it.getString("path") == path && (channel == null || it.optString("channel") == channel) }

    /** An answer activates a user bound to the data file's postback channel once, when the user has as many right answers as it says. */
    private fun activates(u: User): Boolean {
        val conf = data.getJSONObject("postback")
        return postedBack(u, Api.BIND_USER_RETURN, conf.getString("type")) && u.right >= conf.getInt("activateRightAnswers") && activated.add(u)
    }

    /** The channel binding, and the return report of an activated user; null for any other path. */
    private fun postback(path: String, p: Map<String, Any?>, u: User): MockResponse? = when {
        path != Api.BIND_USER_RETURN && path != returnReport -> null
        path == returnReport && u !in activated -> reply(1010, "用户未激活", null)
        else -> { postbacks += JSONObject(p).put("path", path).put("user", u.id); ok(JSONObject()) }
    }

    /** The QR code of a user's invite link: the app's deep link with the invite code in Base64 (as App.getDeepLink reads it). */
    private fun qrcode(path: String): MockResponse {
        val code = path.removePrefix("/qrcode/").removeSuffix(".png")
        val link = "$url/invite?code=" + Base64.getEncoder().encodeToString(code.toByteArray())
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val png = Buffer()
        ImageIO.write(image, "png", png.outputStream())
        return MockResponse().setHeader("Content-Type", "image/png").setBody(png)
    }

    /** The new-user rewards on offer: each until it is received (the receive paths above). */
    private fun newUserReward(u: User): JSONObject {
        val conf = data.getJSONObject("invite").getJSONObject("newUser")
        val has = { reward: String -> if (reward in u.newUserReceived) "0" else "1" }
        return JSONObject()
            .put("newUserRedpacketRewardConfig", JSONObject().put("hasNewUserRedpacketReward", has("RedpacketReward.do"))
                .put("config", JSONObject().put("amount", conf.getString("redpacket"))))
            .put("newUserFragmentRewardConfig", JSONObject().put("hasNewUserFragmentReward", has("FragmentReward.do"))
                .put("showWhenRightAnswerEq", conf.getString("fragmentWhenRightAnswerEq")).put("config", conf.getJSONArray("fragment")))
            .put("newUserYuanbaoRewardConfig", JSONObject().put("hasNewUserYuanbaoReward", has("YuanbaoReward.do"))
                .put("showWhenWatchVideoEq", conf.getString("yuanbaoWhenWatchVideoEq")).put("config", conf.getJSONObject("yuanbao")))
    }
}
