/*
 * Turns the per-source bidding results of one ad load into analytics events sent through
 * EventReporter. reportAdCompetition works in three steps. First it flags when the dearest non-CSJ
 * hit outbids the dearest CSJ source. Next it reports whether a higher-priced source was still
 * pending when the winner was chosen. Last it works out a second price to show how close the
 * runner-up came. The static predicates at the bottom are the stream filters those steps use; each
 * compares getStatus() with equals, so a source with a null status would throw.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.minovik.common.admore.beans.Ad;
import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.CustomEvent;
import com.minovik.common.admore.network.EventReporter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class AdAnalytics {

    public static final String ANALYST_TAG = "Analyst";

    public static void reportAdCompetition(Ad ad,String reqId,@Nullable List<AdSource> sortedTempStatusList,String tag) {
        if (sortedTempStatusList == null || ad == null) return;

        Objects.toString(sortedTempStatusList.stream().map(AdSource::getStatus).collect(Collectors.toList()));

        // Only hit sources from the non-CSJ list are considered; the result is null when none of
        // them hit.
        AdSource maxPriceA = ad.getSortedNonCsjAdSourceList().stream().filter(AdAnalytics::isHit).max(Comparator.comparingDouble(AdSource::getPrice)).orElse(null);
        AdSource csjSource = ad.getMostExpensiveCsjAdSource();

        // The truncation event needs both sides; if either is missing, nothing is reported here.
        if (csjSource != null && maxPriceA != null) {
            if (maxPriceA.getPrice() > csjSource.getPrice()) {
                double interval = maxPriceA.getPrice();
                HashMap<String, Object> params = new HashMap<>();
                params.put("adn_name",maxPriceA.getNetworkName());
                // Sent only when the non-CSJ hit is strictly dearer, e.g. 12 against a CSJ source
                // at 10; an equal price sends nothing.
                reportAnalysis("高层截断",maxPriceA.getPrice(), reqId,params,tag);
            } else {
                double interval = csjSource.getPrice();
            }

        }

        // The winner is the highest-priced hit across all sources; without one, no load_completion
        // or competitive_pressure event is sent.
        AdSource source1 = ad.getAllAdSourceList().stream().filter(AdAnalytics::isHitStatus).max(Comparator.comparingDouble(AdSource::getPrice)).orElse(null);

        if (source1 != null) {

            int networkType = source1.getNetworkType();
            double price = source1.getPrice();

            // Dearest hit from another network type at or below the winning price. 0 means none,
            // so a real price of 0 also counts as none.
            double oSource_price = ad.getAllAdSourceList().stream().filter(adSource -> isOtherNetworkHitBelow(networkType, price, adSource)).mapToDouble(AdSource::getPrice).max().orElse(0);

            // A pending source priced above the winner means a better bid had not answered when
            // the winner was taken.
            AdSource sourceHigh = ad.getAllAdSourceList().stream().filter(adSource -> isPendingAbove(price, adSource)).max(Comparator.comparingDouble(AdSource::getPrice)).orElse(null);

            if (sourceHigh != null) {
                // Gap the pending bid would have added, e.g. pending 15 against a win of 10 gives
                // 5.
                double lastInterval = sourceHigh.getPrice() - price;

                CustomEvent event = new CustomEvent.Builder()
                        .setEventType("load_completion")
                        .putExtraPair("status", "not_finished")
                        .putExtraPair("interval", lastInterval)
                        .putExtraPair("win_ecpm",price)
                        .putExtraPair("pending_ecpm",sourceHigh.getPrice())
                        .build();
                EventReporter.getInstance().reportCustomEvent(event);

            } else {
                CustomEvent event = new CustomEvent.Builder()
                        .setEventType("load_completion")
                        .putExtraPair("status", "finished")
                        .putExtraPair("win_ecpm",price)
                        .build();

                EventReporter.getInstance().reportCustomEvent(event);
            }

            // Fallback order for the second price: the cheapest missed or failed other-network
            // source at or below the win, then timed-out or pending ones, then the win price
            // itself.
            if (oSource_price == 0) {
                AdSource source = ad.getAllAdSourceList().stream().filter(adSource -> isOtherNetworkFailedBelow(networkType, price, adSource)).min(Comparator.comparingDouble(AdSource::getPrice)).orElse(null);

                if (source != null) {
                    // Takes the dearest source of the failed one's network that is strictly
                    // cheaper than it, e.g. failed at 8 with same-network sources at 5 and 6 gives
                    // 6; with none cheaper, the failed price itself is used.
                    oSource_price = ad.getAllAdSourceList().stream().filter(adSource -> isSameNetworkCheaper(source, adSource)).mapToDouble(AdSource::getPrice).max().orElse(0.0);

                    if (oSource_price == 0) {
                        oSource_price = source.getPrice();
                    }
                } else {

                    AdSource source10 = ad.getAllAdSourceList().stream().filter(adSource -> isOtherNetworkUnresolvedBelow(networkType, price, adSource))
                            .min(Comparator.comparingDouble(AdSource::getPrice)).orElse(null);
                    if (source10 != null) {
                        oSource_price = source10.getPrice();
                    } else {
                        // 没有可比较的广告源时以胜出价格本身作为第二价格
                        oSource_price = price;
                    }
                }
            }

            // Still zero here only when the chosen fallback price was itself 0, and then no
            // pressure event is sent.
            if (oSource_price != 0) {

                double interval = source1.getPrice() - oSource_price;
                double tmp = oSource_price;
                double ratio = tmp / source1.getPrice().doubleValue();
                // Second-to-winning ratio rounded half-up to four places, e.g. 2 over 3 gives
                // 0.6667; a win of 10 and a second of 7.5 give interval 2.5 and ratio 0.75.
                ratio = new BigDecimal(ratio).setScale(4, RoundingMode.HALF_UP).doubleValue();

                CustomEvent event = new CustomEvent.Builder()
                        .setEventType("competitive_pressure")
                        .putExtraPair("interval", interval)
                        .putExtraPair("win_ecpm",source1.getPrice())
                        .putExtraPair("second_ecpm",oSource_price)
                        .putExtraPair("second_high_ratio",ratio)
                        .build();
                EventReporter.getInstance().reportCustomEvent(event);

            }

        }
    }

    /**
     * Fixed fields are set first and otherParams are appended after them, so otherParams must not
     * be null; ad_style is -2 when the tag is not in AdCache.
     */
    public static void reportAnalysis(String policyName, double hideValue, String reqId, HashMap<String, Object> otherParams,String tag) {
        CustomEvent.Builder builder = new CustomEvent.Builder()
                .setEventType("analysis_data")
                .putExtraPair("policy_name", policyName)
                .putExtraPair("hide_value", hideValue)
                .putExtraPair("ad_style", AdCache.getAdType(tag))
                .putExtraPair("req_id", reqId);

        for (Map.Entry<String, Object> entry : otherParams.entrySet()) {
            builder.putExtraPair(entry.getKey(), entry.getValue());
        }
        CustomEvent event = builder.build();

        EventReporter.getInstance().reportCustomEvent(event);
    }

    /**
     * Same test as isHitStatus; both serve as stream filters above.
     */
    public static boolean isHit(AdSource adSource) {
        return adSource.getStatus().equals("hit");
    }

    /**
     * Strictly above the given price, so a pending source tied with the winner does not mark the
     * load unfinished.
     */
    public static boolean isPendingAbove(double price, AdSource adSource) {
        return adSource.getPrice() > price && adSource.getStatus().equals("pending");
    }

    /**
     * Inclusive bound: a hit from another network at the same price as the winner counts as a
     * second price.
     */
    public static boolean isOtherNetworkHitBelow(int networkType, double price, AdSource adSource) {
        return adSource.getNetworkType() != networkType && adSource.getStatus().equals("hit") && adSource.getPrice() <= price;
    }

    /**
     * The network comes from the target source; strictly cheaper, so the target itself and ties
     * are excluded.
     */
    public static boolean isSameNetworkCheaper(AdSource targetAdSource, AdSource adSource) {
        return adSource.getNetworkType() == targetAdSource.getNetworkType() && adSource.getPrice() < targetAdSource.getPrice();
    }

    /**
     * Missed or failed sources of a different network priced at or below the bound.
     */
    public static boolean isOtherNetworkFailedBelow(int networkType, double price, AdSource adSource) {
        return adSource.getNetworkType() != networkType && (adSource.getStatus().equals("miss") || adSource.getStatus().equals("failed")) && adSource.getPrice() <= price;
    }

    public static boolean isHitStatus(AdSource adSource) {
        return adSource.getStatus().equals("hit");
    }

    /**
     * Timed-out or still pending sources of a different network at or below the bound; used only
     * when no missed or failed one qualifies.
     */
    public static boolean isOtherNetworkUnresolvedBelow(int networkType, double price, AdSource adSource) {
        return adSource.getNetworkType() != networkType && (adSource.getStatus().equals("timeout") || adSource.getStatus().equals("pending")) && adSource.getPrice() <= price;
    }


}
