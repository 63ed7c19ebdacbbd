/*
 * Stand-in for the Mintegral SDK's bidding helper (com.mbridge.msdk, served by no registry).
 */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The buyer uid is an id made once per install and kept in the SDK's own prefs.
 */
public class BidManager {
    public static String getBuyerUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbridge_stub", Context.MODE_PRIVATE);
        String uid = prefs.getString("buyer_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("buyer_uid", uid).apply();
        }
        return uid;
    }
}
