/*
 * Holds one chat message as stored in the local database. The constructor sets every field at once
 * and the class offers only getters, so an instance does not change once it is built.
 */
package com.evvevia.chatframework.models;

/**
 * A message kept in the local database.
 */
public class DBMsgData {
    private final String id;
    private final String sendAt;
    private final String content;
    private final String type;
    private final String uid;
    private final String nickname;
    private final String avatar;
    /**
     * Kept as an int rather than a boolean; the class itself puts no range on it.
     */
    private final int isAt;

    public DBMsgData(String id, String sendAt, String content, String type, String uid, String nickname, String avatar, int isAt) {
        this.id = id;
        this.sendAt = sendAt;
        this.content = content;
        this.type = type;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.isAt = isAt;
    }

    public String getId() { return id; }
    public String getSendAt() { return sendAt; }
    public String getContent() { return content; }
    public String getType() { return type; }
    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public int getIsAt() { return isAt; }
}
