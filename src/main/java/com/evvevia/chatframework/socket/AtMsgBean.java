/*
 * Holds one @-mention of the user, as Gson reads it from the data of the socket's atMsg frame,
 * which is a list of these. The setters let a caller change any field after parsing.
 */
package com.evvevia.chatframework.socket;

/**
 * A message that mentions the user; isRead 0 means it is already read on the server.
 */
public class AtMsgBean {
    /**
     * Numeric id of the mention, the same int type that MsgReadListener.doReadMsg and
     * WsManager.doReadMsg take to mark it as read.
     */
    private int id;
    private String content;
    private String type;
    private String fromNickname;
    private String fromAvatar;
    private int isRead;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFromNickname() { return fromNickname; }
    public void setFromNickname(String fromNickname) { this.fromNickname = fromNickname; }
    public String getFromAvatar() { return fromAvatar; }
    public void setFromAvatar(String fromAvatar) { this.fromAvatar = fromAvatar; }
    public int getIsRead() { return isRead; }
    public void setIsRead(int isRead) { this.isRead = isRead; }
}
