package event;

import com.minovik.common.admore.beans.AdSource;

/**
 * The load of a placement has ended; adSource is the hit that ended it, or null.
 */
public class AdLoadEndMessage {
    public final String placementId;
    public final AdSource adSource;
    public final String reqId;
    public final String endReason;

    public AdLoadEndMessage(String placementId, AdSource adSource, String reqId, String endReason) {
        this.placementId = placementId;
        this.adSource = adSource;
        this.reqId = reqId;
        this.endReason = endReason;
    }

    @Override
    public String toString() {
        return "AdLoadEndMessage{placementId='" + placementId + "', adSource=" + adSource + ", reqId='" + reqId + "', endReason='" + endReason + "'}";
    }
}
