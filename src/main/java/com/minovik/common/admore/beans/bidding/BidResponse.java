package com.minovik.common.admore.beans.bidding;

import java.util.List;

/**
 * OpenRTB bid response; nbr is the no-bid reason, token what the SDK loads the won ad with.
 */
public class BidResponse {
    private String id;
    private List<SeatBid> seatbid;
    private int nbr;
    private String token;

    public List<SeatBid> getSeatbid() {
        return seatbid;
    }

    public int getNbr() {
        return nbr;
    }

    public String getToken() {
        return token;
    }
}
