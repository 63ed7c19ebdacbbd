package app.ads3;

/**
 * Callbacks through which a network adapter's bid query reports its outcome.
 */
public interface BidListener {

    void onBidCompiled();

    void onBidFailed(int code, String msg);

    void onC2SBidRequest(BidResponse2 response);
}
