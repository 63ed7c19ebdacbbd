/*
 * Gson fills this from the data of the socket's onLine and getOnLines frames. count is the room's
 * total, and list holds only the members of that page.
 */
package com.evvevia.chatframework.socket;

import java.util.List;

/**
 * The room's online count and a page of its members.
 */
public class OnlineData {
    private int count;
    private List<OnlineUser> list;

    public int getCount() { return count; }
    public List<OnlineUser> getList() { return list; }

    public static class OnlineUser {
        private String uid;
        private String nickname;
        private String avatar;

        public String getUid() { return uid; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
    }
}
