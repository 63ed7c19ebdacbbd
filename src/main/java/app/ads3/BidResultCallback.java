package app.ads3;

import com.minovik.common.admore.Constant;

/**
 * Lets the bidding network be told the result, the loss price or the win price, and reports its
 * currency.
 */
public interface BidResultCallback {

    void reportBidResult(boolean success, double price);

    void reportLoss(double price);

    void reportWin(String impressionId,double winPrice);

    Constant.CURRENCY getCurrency();
}
