/*
 * Holds one message of a history page, as Gson reads it from a getMsgList or getPrivateMessageList
 * reply. Those replies wrap these messages in HisListData's list, and the fields cannot be changed
 * after parsing.
 */
package com.evvevia.chatframework.socket;

/**
 * One history message. self is "1" for the user's own messages; uid may be missing.
 */
public class HisListBean {
    private String id;
    private String sendAt;
    private String content;
    private String type;
    private String uid;
    private String nickname;
    private String avatar;
    private String self;
    /**
     * An int, the same type DBMsgData uses for isAt.
     */
    private int isAt;

    public String getId() { return id; }
    public String getSendAt() { return sendAt; }
    public String getContent() { return content; }
    public String getType() { return type; }
    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getSelf() { return self; }
    public int getIsAt() { return isAt; }
}
