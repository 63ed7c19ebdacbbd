/*
 * Gson fills this from the data of a getPrivateMsgUserList reply. Each Conversation pairs the
 * other user's uid, name and avatar with the last message text and an unread count.
 */
package com.evvevia.chatframework.socket;

import java.util.List;

/**
 * The user's private conversations, newest first.
 */
public class SingleChatUserListData {
    private List<Conversation> list;

    public List<Conversation> getList() { return list; }

    public static class Conversation {
        private String uid;
        private String nickname;
        private String avatar;
        private String lastContent;
        private int unread;

        public String getUid() { return uid; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public String getLastContent() { return lastContent; }
        public int getUnread() { return unread; }
    }
}
