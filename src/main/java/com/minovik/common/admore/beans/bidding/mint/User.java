package com.minovik.common.admore.beans.bidding.mint;

/**
 * OpenRTB user: the buyer uid the Mintegral SDK gives.
 */
public class User {
    public String buyeruid;

    public static User build(String buyerUid) {
        User user = new User();
        user.buyeruid = buyerUid;
        return user;
    }
}
