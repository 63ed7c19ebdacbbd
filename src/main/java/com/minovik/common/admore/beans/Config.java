/*
 * The Gson root of the waterfall config; a missing ad_list reads as an immutable empty list, so
 * callers can loop without a null check.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The app's waterfall config: its placements.
 */
public class Config {
    @SerializedName("ad_list")
    private List<Ad> adList;

    public List<Ad> getAdList() {
        return adList != null ? adList : Collections.emptyList();
    }
}
