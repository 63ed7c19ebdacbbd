/*
 * Result of one bid: a success flag, CPM price, currency and source ID. It also carries either
 * network and request details or a BidResultCallback for reporting the win or loss later. Factory
 * methods build the common success and failure shapes.
 */
package app.ads3;

import com.minovik.common.admore.Constant;

public class BidResponse2 {

    public static final int TYPE_LOAD = 1;
    public static final int TYPE_SHOW = 2;
    public static final int TYPE_BID = 3;

    public boolean success;//是否成功
    public double price;//价格CPM
    public String network;
    public String errorMessage;
    public String requestId;
    public String payload;
    public Constant.CURRENCY currency;
    public String adSourceId;

    /**
     * Full form, used when network and request details are known; the callback stays null.
     */
    public BidResponse2(boolean success, double price, String adSourceId, String network, String errorMessage, String requestId, String payload, Constant.CURRENCY currency) {
        this.success = success;
        this.price = price;
        this.adSourceId = adSourceId;
        this.network = network;
        this.errorMessage = errorMessage;
        this.requestId = requestId;
        this.payload = payload;
        this.currency = currency;
    }

    public BidResultCallback callback;

    /**
     * Leaves network, errorMessage and requestId null; the callback takes their place.
     */
    public BidResponse2(boolean success, double price, String adSourceId, BidResultCallback callback, String payload, Constant.CURRENCY currency) {
        this.success = success;
        this.price = price;
        this.adSourceId = adSourceId;
        this.callback = callback;
        this.payload = payload;
        this.currency = currency;
    }

    /**
     * Carries the given payload with price 0, no source or callback, and USD currency.
     */
    public static BidResponse2 createFailure(String payload) {
        return new BidResponse2(false, 0, null, null, payload, Constant.CURRENCY.USD);
    }

    /**
     * Defaults currency to USD; use createSuccessWithCurrency for other currencies.
     */
    public static BidResponse2 createSuccess(double price, String adSourceId, BidResultCallback callback) {
        return new BidResponse2(true, price, adSourceId, callback, null, Constant.CURRENCY.USD);
    }

    public static BidResponse2 createSuccessWithCurrency(double price, String adSourceId, BidResultCallback callback, Constant.CURRENCY currency) {
        return new BidResponse2(true, price, adSourceId, callback, null, currency);
    }

    public void setCallback(BidResultCallback callback) {
        this.callback = callback;
    }
}
