package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;
import com.minovik.common.core.utils.GsonHelper;

import java.util.Objects;

import app.util.StringUtil;

/**
 * One ad source of a placement's waterfall: a network's slot with its price (eCPM, yuan) and its
 * load status ("init", "pending", "hit", "miss", "failed", "timeout", "used"). A bidding source
 * gets its price, token and win/loss URLs from each bid.
 */
public class AdSource {
    private int id;
    private String name;
    private volatile String status = "init";
    private Double price = 0.0;
    @SerializedName("adn_type")
    private int networkType;
    @SerializedName("adn_name")
    private String networkName;
    private boolean bidding;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("slot_id")
    private String slotId;
    @SerializedName("unit_id")
    private String unitId;
    /**
     * The source's display settings as JSON (see AdSourceConf).
     */
    private String conf;
    private int order;
    @SerializedName("bidding_token")
    private String biddingToken;
    private String nurl;
    private String lurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getPrice() {
        return price != null ? price : 0.0;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getConf() {
        return conf;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getBiddingToken() {
        return biddingToken;
    }

    public void setBiddingToken(String biddingToken) {
        this.biddingToken = biddingToken;
    }

    public String getNurl() {
        return nurl;
    }

    public void setNurl(String nurl) {
        this.nurl = nurl;
    }

    public String getLurl() {
        return lurl;
    }

    public void setLurl(String lurl) {
        this.lurl = lurl;
    }

    /**
     * Clears what the last bid left (token and win/loss URLs) before a new bid.
     */
    public void resetBiddingQueryInfo() {
        biddingToken = null;
        nurl = null;
        lurl = null;
    }

    /**
     * The last bid on this source returned a price (and so a token).
     */
    public boolean isBiddingQuerySuccess() {
        return !StringUtil.isEmpty(biddingToken);
    }

    public String toJsonString() {
        return GsonHelper.getInstance().toJson(this);
    }

    /**
     * The same source of the config: id, network, app and slot (not its changing status or price).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdSource)) {
            return false;
        }
        AdSource that = (AdSource) o;
        return id == that.id && networkType == that.networkType && bidding == that.bidding
                && Objects.equals(appId, that.appId) && Objects.equals(slotId, that.slotId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, networkType, bidding, appId, slotId);
    }

    @Override
    public String toString() {
        return "AdSource{id=" + id + ", name='" + name + "', status='" + status + "', price=" + price
                + ", networkType=" + networkType + ", bidding=" + bidding + ", slotId='" + slotId + "'}";
    }
}
