/*
 * Describes one fallback splash ad source: id, app and slot ids, a network code, a price and a
 * name, parsed from JSON by buildFromJson. Gson fills the fields directly, mapping app_id, slot_id
 * and adn_type through annotations and the other fields by their names. The getters and setters
 * expose the values unchanged.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;
import com.minovik.common.core.utils.GsonHelper;

public class DefaultSplashAdSourceConfig {

    public static DefaultSplashAdSourceConfig buildFromJson(String jsonStr) {
        // Stays null when isValidJson rejects the input, so callers must check for null. JSON that
        // passes but lacks some keys leaves those fields at 0 or null.
        DefaultSplashAdSourceConfig splashAdSourceInfo = null;
        if (GsonHelper.getInstance().isValidJson(jsonStr)) {
            splashAdSourceInfo = GsonHelper.getInstance().fromJson(jsonStr, DefaultSplashAdSourceConfig.class);
        }
        return splashAdSourceInfo;
    }

    private int id;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("slot_id")
    private String slotId;

    /**
     * @see AdnType
     */
    @SerializedName("adn_type")
    private int adnType;
    private double price;
    private String name;

    public int getId() {
        return id;
    }

    /**
     * Meant to hold an AdnType code, but any int from JSON is accepted. An absent key gives 0,
     * which is the same as AdnType.CSJ, so a missing value cannot be told apart from CSJ.
     */
    public int getAdnType() {
        return adnType;
    }

    public double getPrice() {
        return price;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setAdnType(int adnType) {
        this.adnType = adnType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return "DefaultSplashAdSourceConfig{" +
                "id=" + id +
                ", appId='" + appId + '\'' +
                ", slotId='" + slotId + '\'' +
                ", adnType=" + adnType +
                ", price=" + price +
                ", name='" + name + '\'' +
                '}';
    }
}
