package com.minovik.common.admore.beans.bidding.mint;

/**
 * OpenRTB impression: placement (tagid) and unit of the slot.
 */
public class Imp {
    public String id;
    public String tagid;
    public String unitid;

    public static Imp build(String slotId, String unitId) {
        Imp imp = new Imp();
        imp.id = "1";
        imp.tagid = slotId;
        imp.unitid = unitId;
        return imp;
    }
}
