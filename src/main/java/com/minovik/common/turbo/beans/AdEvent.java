/*
 * The fields of one ad impression, sent to Turbo under snake_case JSON keys.
 */
package com.minovik.common.turbo.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One ad impression for Turbo (encrypted before sending).
 */
public class AdEvent {
    /**
     * SerializedName sets the JSON key Gson uses, so renaming the Java field does not change the
     * payload.
     */
    @SerializedName("ad_source")
    public final int adSource;
    @SerializedName("ad_slot_id")
    public final String adSlotId;
    @SerializedName("ad_slot_name")
    public final String adSlotName;
    @SerializedName("ad_cpm")
    public final int adCpm;
    @SerializedName("ad_json")
    public final double adJson;

    /**
     * Every field is final, so an event is fixed once it has been built.
     */
    public AdEvent(int adSource, String adSlotId, String adSlotName, int adCpm, double adJson) {
        this.adSource = adSource;
        this.adSlotId = adSlotId;
        this.adSlotName = adSlotName;
        this.adCpm = adCpm;
        this.adJson = adJson;
    }
}
