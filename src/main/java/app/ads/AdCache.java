/*
 * Keeps a shared tag-to-Ad map; getAdType returns the cached ad's type, or -2 when the tag has no
 * entry, and setAdMap replaces the whole map reference.
 */
package app.ads;

import com.minovik.common.admore.beans.Ad;

import java.util.concurrent.ConcurrentHashMap;

public class AdCache {

    public static ConcurrentHashMap<String, Ad> adMap = new ConcurrentHashMap<>();

    /**
     * 获取广告类型
     */
    public static int getAdType(String tag) {
        Ad ad = adMap.get(tag);
        return ad != null ? ad.getType() : -2;
    }

    public static void setAdMap(ConcurrentHashMap<String, Ad> adMap1) {
        adMap = adMap1;
    }

}
