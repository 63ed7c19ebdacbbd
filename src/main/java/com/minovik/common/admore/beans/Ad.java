/*
 * Gson maps one placement of the waterfall config here, and this class also decides which of its
 * sources may load and in what order. getAllAdSourceList merges the bidding and waterfall lists.
 * getSortedAdSourceList filters and orders that merged list, and the CSJ, non-CSJ and cheapest
 * helpers all read from the sorted list. resetBiddingAdList clears every bidding token, so a
 * source whose new bid fails drops out of the sorted list instead of keeping its old place.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.SplashAdSources;

/**
 * One placement of the waterfall config: its ad style (0 rewarded, 1 banner, 2 native, 3
 * interstitial, 4 splash), how many sources load at once, and its waterfall and bidding sources.
 */
public class Ad {
    @SerializedName("placement_id")
    private String placementId;
    private int type;
    private String name;
    private boolean enabled;
    @SerializedName("load_thread_number")
    private int loadThreadNumber;
    @SerializedName("ad_source_list")
    private List<AdSource> adSourceList;
    @SerializedName("bidding_ad_source_list")
    private List<AdSource> biddingAdSourceList;
    @SerializedName("ad_extra")
    private AdExtra adExtra;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLoadThreadNumber() {
        return loadThreadNumber;
    }

    public void setLoadThreadNumber(int loadThreadNumber) {
        this.loadThreadNumber = loadThreadNumber;
    }

    /**
     * A null list from the JSON comes back as an immutable empty list, so callers can loop without
     * a null check but must not add to the result.
     */
    public List<AdSource> getAdSourceList() {
        return adSourceList != null ? adSourceList : Collections.emptyList();
    }

    public void setAdSourceList(List<AdSource> adSourceList) {
        this.adSourceList = adSourceList;
    }

    public List<AdSource> getBiddingAdSourceList() {
        return biddingAdSourceList != null ? biddingAdSourceList : Collections.emptyList();
    }

    public void setBiddingAdSourceList(List<AdSource> biddingAdSourceList) {
        this.biddingAdSourceList = biddingAdSourceList;
    }

    public AdExtra getAdExtra() {
        // A missing ad_extra is created once with AdExtra.createDefault() and stored, so later
        // calls return the same object.
        if (adExtra == null) {
            adExtra = AdExtra.createDefault();
        }
        return adExtra;
    }

    /**
     * This checks only that the config lists a bidding source, whatever the bids returned.
     */
    public boolean isAdBidding() {
        return !getBiddingAdSourceList().isEmpty();
    }

    /**
     * Bidding and waterfall sources; a splash placement without any uses the app's default splash
     * sources (SplashAdSources).
     */
    public List<AdSource> getAllAdSourceList() {
        // Bidding sources come first in the merged list; the stable sort later keeps them ahead
        // when price and order are both equal.
        List<AdSource> all = new ArrayList<>(getBiddingAdSourceList());
        all.addAll(getAdSourceList());
        // The default splash sources are looked up only when both config lists are empty, and the
        // lookup runs twice, once to test for null and once to add.
        if (all.isEmpty() && SplashAdSources.getSourcesByType(type) != null) {
            all.addAll(SplashAdSources.getSourcesByType(type));
        }
        return all;
    }

    /**
     * The sources that may load, highest price first (equal prices by config order): every
     * waterfall source, and the bidding sources whose last bid returned a price.
     */
    public List<AdSource> getSortedAdSourceList() {
        // Example: waterfall A at 12.0 with order 2, bidding B at 15.0 holding a token, and
        // bidding C with no token give B, A; C is dropped. Equal prices go by ascending getOrder.
        return getAllAdSourceList().stream()
                .filter(source -> !source.isBidding() || source.isBiddingQuerySuccess())
                .sorted(Comparator.comparingDouble((AdSource source) -> source.getPrice()).reversed()
                        .thenComparingInt(AdSource::getOrder))
                .collect(Collectors.toList());
    }

    public List<AdSource> getSortedNonCsjAdSourceList() {
        // Keeps the sorted order and removes every CSJ source.
        return getSortedAdSourceList().stream().filter(source -> source.getNetworkType() != AdnType.CSJ)
                .collect(Collectors.toList());
    }

    public AdSource getMostExpensiveCsjAdSource() {
        // The first CSJ source in the sorted list is the highest-priced one; the result is null
        // when no CSJ source may load.
        return getSortedAdSourceList().stream().filter(source -> source.getNetworkType() == AdnType.CSJ)
                .findFirst().orElse(null);
    }

    public AdSource getMostCheaperAdSource() {
        List<AdSource> sorted = getSortedAdSourceList();
        // The last sorted entry has the lowest price and, among equal prices, the highest order;
        // the result is null when nothing may load.
        return sorted.isEmpty() ? null : sorted.get(sorted.size() - 1);
    }

    /**
     * Before a new bid: every bidding source drops its last bid and may load again.
     */
    public void resetBiddingAdList() {
        // Waterfall sources are left as they are, status included.
        for (AdSource source : getBiddingAdSourceList()) {
            source.resetBiddingQueryInfo();
            source.setStatus("init");
        }
    }

    @Override
    public String toString() {
        return "Ad{placementId='" + placementId + "', type=" + type + ", name='" + name + "', loadThreadNumber="
                + loadThreadNumber + ", adSourceList=" + adSourceList + ", biddingAdSourceList=" + biddingAdSourceList + '}';
    }
}
