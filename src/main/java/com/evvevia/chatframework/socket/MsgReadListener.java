package com.evvevia.chatframework.socket;

/**
 * Marks an @-mention as read, by its id.
 */
public interface MsgReadListener {
    void doReadMsg(int id);
}
