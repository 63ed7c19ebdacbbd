/*
 * One seat's group of bids within a bid response, read through getBid.
 */
package com.minovik.common.admore.beans.bidding.mint;

import java.util.List;

public class SeatBid {
    private List<BidObject> bid;

    public List<BidObject> getBid() {
        return bid;
    }
}
