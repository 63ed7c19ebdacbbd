package com.minovik.common.admore.beans.bidding;

/**
 * OpenRTB impression: one per slot.
 */
public class Imp {
    public String id;
    public String tagid;

    public static Imp build(String slotId) {
        Imp imp = new Imp();
        // The impression id is always "1", so each impression built here stands for one slot.
        imp.id = "1";
        imp.tagid = slotId;
        return imp;
    }
}
