package com.minovik.common.admore.network.gromore;

/**
 * A GroMore offer saved for later (GromoreInitManager.saveExtraOffer): the loaded ad and its price.
 */
public class MobrainExtraLoadInfo {
    public final Object payload;
    public final double price;

    public MobrainExtraLoadInfo(Object payload, double price) {
        this.payload = payload;
        this.price = price;
    }
}
