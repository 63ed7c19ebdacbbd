package com.minovik.common.admore.beans.bidding.mint;

/**
 * One bid: price in US dollars, win and loss notice URLs.
 */
public class BidObject {
    private double price;
    private String nurl;
    private String lurl;

    public double getPrice() {
        return price;
    }

    public String getNurl() {
        return nurl;
    }

    public String getLurl() {
        return lurl;
    }
}
