package com.minovik.common.admore.beans.bidding.mint;

import java.util.List;

/**
 * OpenRTB bid response; bidid is what the SDK loads the won ad with.
 */
public class BidResponse {
    private String id;
    private String bidid;
    private List<SeatBid> seatbid;
    private int nbr;

    public List<SeatBid> getSeatbid() {
        return seatbid;
    }

    public int getNbr() {
        return nbr;
    }

    public String getBidid() {
        return bidid;
    }
}
