package com.minovik.common.admore.beans.bidding;

/**
 * Request extension: the slot the bid is for.
 */
public class Ext {
    public String tagid;

    public static Ext build(String slotId) {
        Ext ext = new Ext();
        ext.tagid = slotId;
        return ext;
    }
}
