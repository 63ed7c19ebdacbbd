package com.evvevia.chatframework.socket;

/**
 * A message pushed by the server. content is the JSON text {"content":…,"duration":…}; send_at
 * is epoch seconds; is_at is the @-mention id, 0 when the message mentions nobody.
 */
public class PushMsgData {
    private String id;
    private String content;
    private String type;
    private String uid;
    private String nickname;
    private String avatar;
    private String send_at;
    private int is_at;

    public String getId() { return id; }
    public String getContent() { return content; }
    public String getType() { return type; }
    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getSend_at() { return send_at; }
    public int getIs_at() { return is_at; }
}
