package com.minovik.common.admore.beans.bidding;

/**
 * One bid: price in fen (hundredths of a yuan), win and loss notice URLs.
 */
public class BidObject {
    private long price;
    private String nurl;
    private String lurl;

    public long getPrice() {
        return price;
    }

    public String getNurl() {
        return nurl;
    }

    public String getLurl() {
        return lurl;
    }
}
