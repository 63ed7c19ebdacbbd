/*
 * Declares the int codes that adn_type values use. SOURCE retention means the checks run only at
 * compile time.
 */
package com.minovik.common.admore.beans;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint accepts CSJ, GDT, KS, MINT and GROMORE where the annotation applies. UNKNOWN is declared
 * but not listed, so passing it to an annotated parameter is flagged.
 */
@IntDef({AdnType.CSJ, AdnType.GDT, AdnType.KS, AdnType.MINT, AdnType.GROMORE})
@Retention(RetentionPolicy.SOURCE)
public @interface AdnType {
    /**
     * 默认
     */
    int UNKNOWN = -1;
    /**
     * 穿山甲聚合
     */
    int CSJ = 0;
    /**
     * 广点通聚合
     */
    int GDT = 1;
    /**
     * 快手聚合
     */
    int KS = 2;
    /**
     * 海外聚合
     */
    int MINT = 3;
    /**
     * GroMore聚合
     */
    int GROMORE = 4;
}
