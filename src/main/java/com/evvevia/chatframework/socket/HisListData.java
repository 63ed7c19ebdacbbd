package com.evvevia.chatframework.socket;

import java.util.List;

/**
 * A history page, newest first; hasNewPrivateMessage is "1" when private messages are unread.
 */
public class HisListData {
    private List<HisListBean> list;
    private String hasNewPrivateMessage;

    public List<HisListBean> getList() { return list; }
    public String getHasNewPrivateMessage() { return hasNewPrivateMessage; }
}
