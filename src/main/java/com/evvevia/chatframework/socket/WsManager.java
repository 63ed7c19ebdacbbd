/*
 * Keeps one OkHttp WebSocket to the chat server. Each request method builds a JSON frame and
 * passes it to send, and every incoming frame goes through dispatch to the listener that handles
 * its action. connect replaces any earlier socket. Frames sent while the socket is still opening
 * wait in pending until onOpen flushes them, and frames sent while there is no socket are dropped.
 * Every socket callback first checks that it belongs to the current socket, so a replaced
 * connection cannot change state. chatPeer, set by the room and private-chat requests, decides
 * where push frames go.
 */
package com.evvevia.chatframework.socket;

import android.content.Context;
import android.widget.Toast;

import com.evvevia.chatframework.UserConfig;
import com.evvevia.chatframework.models.NoticeRP;
import com.evvevia.chatframework.utils.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat socket. Every request is one JSON text frame {"action", "data"}; the server answers
 * with {"action", "code", "msg", "data", "sendId"} frames (code 0 is success) and pushes new
 * messages as "push" (room) and "privatePush" (private chat) frames. Replies go to the one
 * listener set, on the socket's thread. Frames sent before the socket is open wait for it.
 *
 * The server is wss://api.example/ws unless the system property chat.ws.url names another (read
 * once). The user is the one UserConfig's token names; moreParam is added to the URL's query.
 * getInstance() is the app's own connection; another instance is a connection of its own.
 */
public class WsManager {
    private static final String WS_URL = System.getProperty("chat.ws.url", "wss://api.example/ws");
    private static final WsManager INSTANCE = new WsManager();
    /**
     * Created once by client() and then shared by every instance and every reconnect.
     */
    private static OkHttpClient client;

    public interface RechargeListener {
        void onRecharge(ApplyRechargeBean bean, String errMsg);
    }

    /**
     * The current socket. It is null before connect, after disconnect, and after the socket closes
     * or fails.
     */
    private WebSocket socket;
    /**
     * True only from onOpen until a close, a failure or a disconnect. send checks it to choose
     * between writing a frame now and queuing it.
     */
    private volatile boolean connected;
    /**
     * Frames sent after connect but before onOpen, kept in the order they were sent. The list is
     * cleared on open, close, failure and disconnect.
     */
    private final List<String> pending = new ArrayList<>();
    /**
     * Volatile, so a listener set from the UI thread is seen by dispatch on the socket's thread.
     */
    private volatile WsListener listener;
    private volatile RechargeListener rechargeListener;
    private volatile WithdrawCallback withdrawCallback;
    /** The uid of the open private chat; null while the room is shown. */
    private volatile String chatPeer;

    public static WsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Any earlier socket is torn down first, which drops its pending frames and makes its late
     * callbacks fail the identity check. Example: moreParam "room=7" is appended as "?room=7" to a
     * URL with no query, and as "&room=7" to one that already has a query.
     */
    public synchronized void connect(Context context, String moreParam) {
        disconnect();
        String url = WS_URL;
        if (moreParam != null && !moreParam.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + moreParam;
        }
        // The token is read at each connect, so a changed token takes effect only on the next
        // connect.
        Request request = new Request.Builder().url(url).header("Client-Token", UserConfig.getToken()).build();
        socket = client().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (WsManager.this) {
                    // A socket that a later connect has replaced may still open. Its callback
                    // returns here without touching the current socket's state.
                    if (webSocket != socket) return;
                    connected = true;
                    // Queued frames go out in the order they were sent and before any later frame,
                    // because send waits on this same lock.
                    for (String frame : pending) {
                        webSocket.send(frame);
                    }
                    pending.clear();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Only frames from the current socket are dispatched. dispatch runs on OkHttp's
                // reader thread, so every listener callback does too.
                if (webSocket == socket) dispatch(text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                synchronized (WsManager.this) {
                    if (webSocket != socket) return;
                    connected = false;
                    // With socket set to null, later send calls drop their frames instead of
                    // queuing them, until connect is called again.
                    socket = null;
                    pending.clear();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                synchronized (WsManager.this) {
                    if (webSocket != socket) return;
                    connected = false;
                    socket = null;
                    pending.clear();
                }
                // The listener is read once into a local, because another thread may replace it at
                // any time.
                WsListener l = listener;
                if (l != null) l.errToast("连接失败", Toast.LENGTH_SHORT);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void disconnect() {
        if (socket != null) {
            // Close code 1000 is a normal closure. Because socket is set to null here, the
            // onClosed that follows fails the identity check and changes nothing.
            socket.close(1000, null);
            socket = null;
        }
        connected = false;
        pending.clear();
    }

    /**
     * Example: send("doReadMsg", {"id":3}) builds {"action":"doReadMsg","data":{"id":3}}, and a
     * null data becomes an empty object.
     */
    private synchronized void send(String action, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("action", action);
        frame.add("data", data == null ? new JsonObject() : data);
        String text = frame.toString();
        if (connected && socket != null) {
            socket.send(text);
        } else if (socket != null) {
            pending.add(text);
        }
    }

    /**
     * Builds a flat JSON object from alternating key and value arguments. Numbers stay JSON
     * numbers, other values become strings through toString, and a null value leaves its key out.
     * Example: data("id", 3) gives {"id":3}, and data("lastUid", null) gives {}. Keys must be
     * Strings and the arguments must come in pairs.
     */
    private static JsonObject data(Object... pairs) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                data.addProperty((String) pairs[i], (Number) value);
            } else if (value != null) {
                data.addProperty((String) pairs[i], value.toString());
            }
        }
        return data;
    }

    /** A message's content as the server keeps it: {"content":…,"duration":…}. */
    private static String content(String content, long duration) {
        // Example: content("hi", 0) gives {"content":"hi","duration":0}. data() then adds it as a
        // string, so the frame carries this JSON as text inside the data object.
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("duration", duration);
        return body.toString();
    }

    /**
     * Only one listener is kept, and setting another replaces it. With null, only the recharge and
     * withdrawal replies are still delivered.
     */
    public void setMsgListener(WsListener listener) {
        this.listener = listener;
    }

    public void setRechargeListener(RechargeListener listener) {
        rechargeListener = listener;
    }

    public void setWithdrawCallback(WithdrawCallback callback) {
        withdrawCallback = callback;
    }

    // ----- group room -----

    public void sendHeartbeat() {
        send("heartbeat", null);
    }

    /** Joins the room afresh: room pushes are delivered again. */
    public void resetRoom() {
        // Clearing chatPeer makes dispatch pass room pushes to getPushMsg and turn private pushes
        // into newSingleMsg.
        chatPeer = null;
        send("resetRoom", null);
    }

    /** A page of room history older than prevTime ("" for the newest page). */
    public void getMsgList(String prevTime) {
        // Loading room history also switches back to room mode.
        chatPeer = null;
        send("getMsgList", data("prevTime", prevTime));
    }

    /** Asks for the online count, the timed system red packets and the unread mentions. */
    public void loadRoomInfo() {
        send("loadRoomInfo", null);
    }

    /** A page of online members after the member lastUid (null for the first page). */
    public void getOnLines(String lastUid) {
        send("getOnLines", data("lastUid", lastUid));
    }

    public void doReadMsg(int id) {
        // The int id is sent as a JSON number.
        send("doReadMsg", data("id", id));
    }

    public void sendTextMsg(int type, String text, long sendId) {
        // Text messages use duration 0. The server echoes sendId in its reply frame, and dispatch
        // hands it to sendMsgResponse so the caller can match the reply to the message.
        send("sendMsg", data("type", type, "content", content(text, 0), "sendId", sendId));
    }

    public void sendMediaMsg(int type, String url, long sendId, long duration) {
        send("sendMsg", data("type", type, "content", content(url, duration), "sendId", sendId));
    }

    public void getRPConfig() {
        send("getRPConfig", null);
    }

    /** Looks at a red packet: the answer is redPacketResponse. */
    public void openRedPacket(String id) {
        send("openRedPacket", data("id", id));
    }

    /** Grabs a share of a red packet: the answer is receiveRPResponse. */
    public void receiveRedPacket(String id) {
        send("receiveRedPacket", data("id", id));
    }

    public void checkBox(String id) {
        send("checkBox", data("id", id));
    }

    // ----- private chat -----

    /** A page of the private chat with otherId; private pushes from now on go to getPushMsg. */
    public void getPrivateMessageList(String prevTime, String otherId, String otherNike, String otherAvatar) {
        // chatPeer is set before the request goes out, so privatePush frames from now on reach
        // getPushMsg instead of newSingleMsg.
        chatPeer = otherId;
        send("getPrivateMessageList", data("prevTime", prevTime, "otherId", otherId));
    }

    public void sendPrivateMessage(String otherId, String otherNike, String otherAvatar, int type, String content,
                                   long duration, long sendId) {
        send("sendPrivateMessage", data("otherId", otherId, "type", type, "content", content(content, duration), "sendId", sendId));
    }

    public void markAsRead(String uid, String nickname, String avatar) {
        send("markAsRead", data("uid", uid));
    }

    /** The user's private conversations: the answer is getPrivateMsgUserListResponse. */
    public void getPrivateMsgUserList() {
        send("getPrivateMsgUserList", null);
    }

    // ----- red packet payment and withdrawal -----

    /** Orders a red packet of amount cents in count shares, paid with payMethod. */
    public void applyRecharge(int amount, int count, String remark, String payMethod) {
        // The reply goes to the RechargeListener, not to the WsListener.
        send("applyRecharge", data("amount", amount, "count", count, "remark", remark, "payMethod", payMethod));
    }

    public void checkAuth(String rpId) {
        send("checkAuth", data("id", rpId));
    }

    public void withdraw(String rpId, String credential, int type) {
        // The reply goes to sendMoneySuccess on the WithdrawCallback.
        send("withdraw", data("id", rpId, "credential", credential, "type", type));
    }

    /**
     * Parses one frame and calls one callback for it. Text that is not JSON is ignored. A missing
     * action becomes "", a missing code counts as success (0), and a missing sendId becomes 0.
     */
    private void dispatch(String text) {
        JsonObject frame;
        try {
            frame = JsonUtils.fromJson(text, JsonObject.class);
        } catch (Exception e) {
            return;
        }
        String action = frame.has("action") ? frame.get("action").getAsString() : "";
        int code = frame.has("code") ? frame.get("code").getAsInt() : 0;
        boolean ok = code == 0;
        String msg = frame.has("msg") && !frame.get("msg").isJsonNull() ? frame.get("msg").getAsString() : "";
        JsonElement data = frame.get("data");
        long sendId = frame.has("sendId") ? frame.get("sendId").getAsLong() : 0;
        WsListener l = listener;
        // Recharge and withdrawal replies go to their own listeners and return here, so they are
        // delivered even when no WsListener is set.
        switch (action) {
            case "applyRecharge":
                RechargeListener recharge = rechargeListener;
                // On success the listener gets the parsed bean and an empty message. On failure it
                // gets null and the server's msg.
                if (recharge != null) recharge.onRecharge(ok ? parse(data, ApplyRechargeBean.class) : null, ok ? "" : msg);
                return;
            case "checkAuth":
                WithdrawCallback auth = withdrawCallback;
                if (auth == null) return;
                if (ok) {
                    JsonObject a = data.getAsJsonObject();
                    auth.hasAuth(a.get("authorized").getAsBoolean(), a.get("type").getAsInt());
                } else {
                    auth.errAuth(msg);
                }
                return;
            case "withdraw":
                WithdrawCallback withdraw = withdrawCallback;
                if (withdraw != null) withdraw.sendMoneySuccess(ok, msg);
                return;
            default:
                break;
        }
        if (l == null) {
            return;
        }
        switch (action) {
            case "getMsgList":
                if (ok) l.getMsgListResponse(text, parse(data, HisListData.class));
                else l.errHisToast(msg);
                break;
            case "onLine":
                l.getOnLineResponse(text, parse(data, OnlineData.class));
                break;
            case "getOnLines":
                // tag is read from the frame itself, not from data. A missing or null tag is
                // passed as "".
                l.getOnLinesResponse(frame.has("tag") && !frame.get("tag").isJsonNull() ? frame.get("tag").getAsString() : "",
                        parse(data, OnlineData.class));
                break;
            case "sysNotice":
                l.SysNoticeRPResponse(parse(data, SysNoticeListBean.class));
                break;
            case "sysNoticeRP":
                l.SysNoticeRPResponse2(parse(data, NoticeRP.class));
                break;
            case "atMsg":
                // A TypeToken carries the generic type List<AtMsgBean>, which a plain Class cannot
                // express.
                l.atMsgResponse(JsonUtils.fromJson(data.toString(), new TypeToken<List<AtMsgBean>>() {
                }.getType()));
                break;
            case "sendMsg":
                l.sendMsgResponse(sendId, ok, msg, ok ? parse(data, MsgBaseBean.class) : null);
                break;
            case "push":
                // Room pushes reach the listener only while no private chat is open. Otherwise
                // they are dropped here.
                if (chatPeer == null) l.getPushMsg(parse(data, PushMsgData.class));
                break;
            case "privatePush":
                // While a private chat is open, the push is shown there. Otherwise the listener is
                // only told that a private message arrived.
                if (chatPeer != null) l.getPushMsg(parse(data, PushMsgData.class));
                else l.newSingleMsg();
                break;
            case "getRPConfig":
                // On failure the listener gets a null config and then the error toast, in that
                // order.
                l.configRPResponse(ok ? parse(data, RPConfigBean.class) : null);
                if (!ok) l.errToast(msg, Toast.LENGTH_SHORT);
                break;
            case "openRedPacket":
                if (ok) l.redPacketResponse(parse(data, RPMsgBean.class));
                else l.errToast(msg, Toast.LENGTH_SHORT);
                break;
            case "receiveRedPacket":
                if (ok) l.receiveRPResponse(parse(data, RPMsgBean.class));
                else l.errToast(msg, Toast.LENGTH_SHORT);
                break;
            case "checkBox":
                if (ok) l.checkBox(parse(data, CheckBoxBase.class));
                else l.errToast(msg, Toast.LENGTH_SHORT);
                break;
            case "getPrivateMessageList":
                // The code is passed as text, "0" on success, and data is parsed only on success.
                l.getPrivateMessageListResponse(String.valueOf(code), ok ? parse(data, HisListData.class) : null);
                break;
            case "sendPrivateMessage":
                l.sendPrivateMessageResponse(sendId, ok, msg);
                break;
            case "getPrivateMsgUserList":
                l.getPrivateMsgUserListResponse(String.valueOf(code), ok ? parse(data, SingleChatUserListData.class) : null);
                break;
            default:
                // An unknown action is ignored on success. If it failed, the server's msg is still
                // shown.
                if (!ok) l.errToast(msg, Toast.LENGTH_SHORT);
                break;
        }
    }

    private static <T> T parse(JsonElement data, Class<T> type) {
        // A missing or JSON-null data gives null, so a callback can receive a null bean even on
        // success. Otherwise the element is turned back into text and parsed again with JsonUtils.
        return data == null || data.isJsonNull() ? null : JsonUtils.fromJson(data.toString(), type);
    }
}
