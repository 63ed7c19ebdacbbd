/*
 * Recovers the best cached bid price of a GroMore ad object by reflecting into its fields, for use
 * in client-side bidding. getBestPriceInCache finds TTAdHeaderBidingRequestCore objects one or two
 * field levels below the ad. For each one, it walks the class chain up to the class just below
 * Object and lets getMaxCpm scan that class's List fields for TTBaseAd prices. Reflection errors
 * are swallowed through logThrowable, so failures end in a partial result or 0 rather than an
 * exception.
 */
package com.minovik.common.admore.network.gromore;

import com.bytedance.msdk.base.TTBaseAd;
import com.bytedance.msdk.core.corelogic.TTAdHeaderBidingRequestCore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GromoreUtil {

    /**
     * Searches the fields of obj, and for each non-matching field also the fields of its value,
     * one level deep. A direct match stops the search, while nested matches are all collected. A
     * nested field that can't be read is skipped.
     */
    private static List<Object> findBidingRequestCores(Object obj) {
        List<Object> list = new ArrayList<>();
        // An error while reading an outer field ends the whole search and keeps the matches found
        // so far; inner errors only skip that one field.
        try {
            // Only fields declared on the runtime class itself are examined; inherited fields are
            // not.
            for (Field f : obj.getClass().getDeclaredFields()) {
                // Needed to read private fields; without it f.get throws and the outer catch ends
                // the search.
                f.setAccessible(true);
                Object object = f.get(obj);
                if (object instanceof TTAdHeaderBidingRequestCore) {
                    list.add(object);
                    break;
                } else if (object != null) {
                    for (Field f_inner : object.getClass().getDeclaredFields()) {
                        try {
                            f_inner.setAccessible(true);
                            Object object_inner = f_inner.get(object);
                            if (object_inner instanceof TTAdHeaderBidingRequestCore) {
                                list.add(object_inner);
                            }
                        } catch (Throwable e) {
                            logThrowable(e);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            logThrowable(e);
        }
        return list;
    }

    /**
     * Returns the price of the first non-null request core found, divided by 100, for example a
     * max cpm of 1500 gives 15.0. It returns 0 when adInstance is null, no core is found, or
     * reflection fails.
     */
    public static double getBestPriceInCache(Object adInstance) {
        try {
            if (adInstance != null) {
                List<Object> list = findBidingRequestCores(adInstance);
                if (list == null || list.size() == 0) {
                    return 0;
                }
                for (Object bidingRequestCore : list) {
                    if (bidingRequestCore != null) {
                        Class cls = bidingRequestCore.getClass();
                        Class bestClass = null;
                        // Walks up until the next superclass is Object. For C extends B extends A
                        // extends Object, bestClass ends as A, the topmost class, whose declared
                        // fields are the ones searched.
                        while (cls != null && !cls.getName().equals("java.lang.Object")) {
                            Class superClass = cls.getSuperclass();
                            if (superClass.getName().equals("java.lang.Object")) {
                                bestClass = cls;
                            }
                            cls = superClass;
                        }
                        if (bestClass != null) {
                            // Returns at the first core that has a topmost class, so later cores
                            // in the list are not consulted.
                            return getMaxCpm(bestClass, bidingRequestCore) / 100;
                        }
                    }

                }
            }
        } catch (Throwable e) {
            logThrowable(e);
        }
        return 0;
    }

    /**
     * Checks each List field declared directly on cls, inspecting only the first element. If that
     * element is a TTBaseAd, its price competes for the maximum; since the maximum starts at 0,
     * zero or negative prices never win.
     */
    private static Double getMaxCpm(Class cls, Object object) {
        double cpm = 0;
        try {
            for (Field f_down_req_cache : cls.getDeclaredFields()) {
                f_down_req_cache.setAccessible(true);
                Object obj_down_req_cache = f_down_req_cache.get(object);
                if (obj_down_req_cache instanceof List) {
                    if (obj_down_req_cache != null && ((List) obj_down_req_cache).size() > 0) {
                        Object obj_ad = ((List) obj_down_req_cache).get(0);
                        if (obj_ad instanceof TTBaseAd) {
                            double cpm_temp = ((TTBaseAd) obj_ad).getCpm();
                            // A non-positive cpm falls back to the server bidding load cpm; for
                            // example cpm 0 with a server value of 800 gives 800.
                            if (cpm_temp <= 0) {
                                cpm_temp = ((TTBaseAd) obj_ad).getServerBiddingLoadCpm();
                            }
                            if (cpm < cpm_temp) { // Take the maximum value among multiple types of ads
                                cpm = cpm_temp;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            logThrowable(e);
        }
        return cpm;
    }

    private static void logThrowable(Throwable e) {
        // Reflection failures are ignored
    }
}
