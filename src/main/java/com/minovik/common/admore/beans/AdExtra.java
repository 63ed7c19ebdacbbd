/*
 * Carries bidding extras: an order list for same-layer bid results and a scale factor, filled by
 * Gson through the annotated field or by the constructor. The getters replace unset values lazily
 * and write the default back into the field, so the first read can change the object's state.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;
import com.minovik.common.admore.Constant;

import java.util.List;

public class AdExtra {

    /**
     * 同层次竞价返回后返回数据的顺序
     */
    @SerializedName("same_layer_bid_order")
    private List<Integer> sameLayerBidOrder;

    private double scale;

    public AdExtra(List<Integer> sameLayerBidOrder, double scale) {
        super();
        this.sameLayerBidOrder = sameLayerBidOrder;
        this.scale = scale;
    }

    /**
     * A null or empty list is replaced by Constant.ADN_TYPES and stored. Later calls then return
     * that same constant list, so adding to or removing from the returned list changes the
     * constant as well.
     */
    public List<Integer> getSameLayerBidOrder() {
        if (sameLayerBidOrder == null || sameLayerBidOrder.isEmpty()) {
            this.sameLayerBidOrder = Constant.ADN_TYPES;
        }
        return sameLayerBidOrder;
    }

    /**
     * A scale of exactly 0 is stored as 1. Gson also leaves 0 when the key is absent, so a missing
     * scale reads as 1. Negative and other non-zero values pass through unchanged.
     */
    public double getScale() {
        if (scale == 0) {
            scale = 1;
        }
        return scale;
    }

    public static AdExtra createDefault() {
        return new AdExtra(Constant.ADN_TYPES, 1);
    }

    public void setSameLayerBidOrder(List<Integer> sameLayerBidOrder) {
        this.sameLayerBidOrder = sameLayerBidOrder;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "AdExtra{" +
                "sameLayerBidOrder=" + sameLayerBidOrder +
                ", scale=" + scale +
                '}';
    }

}
