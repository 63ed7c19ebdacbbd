/*
 * Immutable event telling which ad source loaded, for which placement and which load request
 * (reqId); all fields are public and final, and toString prints all three.
 */
package event;

import com.minovik.common.admore.beans.AdSource;

/**
 * A source of the placement has loaded an ad.
 */
public class AdHitMessage {
    public final AdSource adSource;
    public final String placementId;
    public final String reqId;

    public AdHitMessage(AdSource adSource, String placementId, String reqId) {
        this.adSource = adSource;
        this.placementId = placementId;
        this.reqId = reqId;
    }

    @Override
    public String toString() {
        return "AdHitMessage{adSource=" + adSource + ", placementId='" + placementId + "', reqId='" + reqId + "'}";
    }
}
