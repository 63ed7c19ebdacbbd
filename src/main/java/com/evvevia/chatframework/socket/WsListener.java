package com.evvevia.chatframework.socket;

import com.evvevia.chatframework.models.NoticeRP;

import java.util.List;

/**
 * Replies and pushes of the chat socket, delivered on the socket's thread. Every callback has an
 * empty default, since each screen handles only its own part: the group room, the private chat,
 * or the conversation list.
 */
public interface WsListener {
    /** The room's timed system red packets, with the server clock (epoch seconds) as now. */
    default void SysNoticeRPResponse(SysNoticeListBean body) {}

    /** A timed system red packet announced while in the room. */
    default void SysNoticeRPResponse2(NoticeRP body) {}

    /** The unread messages that mention the user. */
    default void atMsgResponse(List<AtMsgBean> body) {}

    /** Limits for a new red packet (null when it can't be sent). */
    default void configRPResponse(RPConfigBean body) {}

    /** A history page failed to load. */
    default void errHisToast(String body) {}

    /** A request failed; code is the toast length to show it with. */
    default void errToast(String body, int code) {}

    /** A page of the online members; tag ends in "More" for pages after the first. */
    default void getOnLinesResponse(String tag, OnlineData onlineData) {}

    /** The state of a red packet the user opened. */
    default void redPacketResponse(RPMsgBean body) {}

    /** The result of grabbing a red packet. */
    default void receiveRPResponse(RPMsgBean body) {}

    /** Whether a shared box is still valid. */
    default void checkBox(CheckBoxBase body) {}

    /** The online count and the first avatars, for the title bar. */
    default void getOnLineResponse(String msgJson, OnlineData onlineData) {}

    /** The server's answer to a room message, matched by the sender's sendId. */
    default void sendMsgResponse(long sendId, boolean status, String body, MsgBaseBean baseBean) {}

    /** A new message from someone else: in the room, or in the open private chat. */
    default void getPushMsg(PushMsgData pushMsgData) {}

    /** A page of room history, newest first. */
    default void getMsgListResponse(String body, HisListData hisListData) {}

    /** A private message arrived while no private chat is open. */
    default void newSingleMsg() {}

    /** Messages were removed on the server. */
    default void batchRemoveMessageListResponse() {}

    /** A page of a private conversation, newest first. */
    default void getPrivateMessageListResponse(String code, HisListData data) {}

    /** The user's private conversations. */
    default void getPrivateMsgUserListResponse(String code, SingleChatUserListData data) {}

    /** The server's answer to a private message, matched by the sender's sendId. */
    default void sendPrivateMessageResponse(long sendId, boolean success, String message) {}
}
