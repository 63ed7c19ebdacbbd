package event;

/**
 * Asks the placement engine to start count more load tasks (the first batch, or one more after a
 * source missed, failed or timed out; tag tells which).
 */
public class AdErrorMessage {
    public final int count;
    public final String placementId;
    public final String reqId;
    public final String tag;

    public AdErrorMessage(int count, String placementId, String reqId, String tag) {
        this.count = count;
        this.placementId = placementId;
        this.reqId = reqId;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "AdErrorMessage{count=" + count + ", placementId='" + placementId + "', reqId='" + reqId + "', tag='" + tag + "'}";
    }
}
