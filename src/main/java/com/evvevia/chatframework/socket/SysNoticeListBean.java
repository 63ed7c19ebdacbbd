package com.evvevia.chatframework.socket;

import com.evvevia.chatframework.models.NoticeRP;

import java.util.List;

/**
 * The room's upcoming system red packets, with the server's clock in epoch seconds.
 */
public class SysNoticeListBean {
    private List<NoticeRP> list;
    private String now;

    public List<NoticeRP> getList() { return list; }
    public String getNow() { return now; }
}
