/*
 * A Gson-mapped exchange-rate reply; only the CNY rate is read, as a float inside the nested Rates
 * object.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Exchange rates against a base currency.
 */
public class ExchangeRate {
    @SerializedName("base_code")
    private String baseCode;
    private Rates rates;

    /**
     * Null when the reply has no rates object.
     */
    public Rates getRates() {
        return rates;
    }

    public static class Rates {
        @SerializedName("CNY")
        private float cny;

        public float getCNY() {
            return cny;
        }
    }
}
