package com.evvevia.chatframework.socket;

/**
 * Replies about withdrawing a received red packet. type is 1 for Alipay, 2 for WeChat.
 */
public interface WithdrawCallback {
    void errAuth(String msg);

    void hasAuth(boolean authorized, int type);

    void sendMoneySuccess(Boolean success, String msg);
}
