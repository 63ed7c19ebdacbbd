package com.evvevia.chatframework.socket;

import java.io.Serializable;

/**
 * A red packet as the user sees it. status: "1" can be grabbed, "2" grabbed and withdrawable,
 * "3" withdrawn, "4" being paid out, "5" none left. amount is the user's share in cents.
 */
public class RPMsgBean implements Serializable {
    private String id;
    private String status;
    private String amount;

    public String getId() { return id; }
    public String getStatus() { return status; }
    public String getAmount() { return amount; }
}
