package com.minovik.common.admore;

import com.minovik.common.admore.beans.AdnType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Constant {
    /**
     * Currency of a bid price: USD, or RMB (yuan).
     */
    public enum CURRENCY {
        USD, RMB
    }

    /**
     * Default order of networks with equal prices (see AdnType): earlier wins.
     */
    public static final List<Integer> ADN_TYPES = Collections.unmodifiableList(Arrays.asList(AdnType.CSJ, AdnType.GDT, AdnType.KS, AdnType.MINT, AdnType.GROMORE));
}
