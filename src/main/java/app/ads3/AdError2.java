package app.ads3;

/**
 * An ad error as the app sees it: the network's code and message, plus where it came from.
 */
public class AdError2 {
    public final String network;
    public final String placementId;
    public final String code;
    public final String message;

    public AdError2(String network, String placementId, String code, String message) {
        this.network = network;
        this.placementId = placementId;
        this.code = code;
        this.message = message;
    }

    public String getDescription() {
        return "code " + code + ": " + message;
    }

    @Override
    public String toString() {
        return "AdError2{network='" + network + "', placementId='" + placementId + "', code='" + code
                + "', message='" + message + "'}";
    }
}
