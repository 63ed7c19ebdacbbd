package com.evvevia.chatframework.socket;

/**
 * The payment of a new red packet: type "APP" hands payUrl to the Alipay SDK as order info;
 * otherwise payUrl is an H5 page (isNativePayment "0") or inline HTML ("1").
 */
public class ApplyRechargeBean {
    private String type;
    private String payUrl;
    private String isNativePayment;

    public String getType() { return type; }
    public String getPayUrl() { return payUrl; }
    public String getIsNativePayment() { return isNativePayment; }
}
