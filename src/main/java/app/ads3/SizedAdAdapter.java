/*
 * Adapter base that lets local params override the ad size. It reads "width" and "height" from the
 * MapCache entry for placementId and serves them in px or, through AppContext.pxToDp, in dp.
 */
package app.ads3;

import java.util.Map;

import app.util.AppContext;

import com.minovik.common.admore.MapCache;

public abstract class SizedAdAdapter extends AdAdapter {
    public int customWidth;
    public int customHeight;

    /**
     * Values may be of any type whose string form parses as a double; for example, 320.7 becomes
     * 320. Both must be non-zero. A parse failure is caught and yields false, though a width
     * parsed before a failing height stays in customWidth.
     */
    public boolean isCustomWidthAndHeight() {
        boolean isCustomAd = false;
        Map<String, Object> localSetMap = MapCache.getInstance().getCachedMap(placementId);
        try {
            if (localSetMap != null) {
                if (localSetMap.containsKey("width") && localSetMap.containsKey("height")) {
                    String width = String.valueOf(localSetMap.get("width"));
                    String height = String.valueOf(localSetMap.get("height"));
                    customWidth = (int) Double.parseDouble(width);
                    customHeight = (int) Double.parseDouble(height);
                    if (customWidth != 0 && customHeight != 0) {
                        isCustomAd = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isCustomAd) {
            return true;
        }
        return false;
    }

    /**
     * Re-reads the map on every call.
     */
    public int getCustomWidthPx(int defaultWidth) {
        return isCustomWidthAndHeight() ? customWidth : defaultWidth;
    }

    public int getCustomHeightPx(int defaultHeight) {
        return isCustomWidthAndHeight() ? customHeight : defaultHeight;
    }

    public int getCustomWidthDp(int defaultWidth) {
        return isCustomWidthAndHeight() ? AppContext.pxToDp(customWidth) : defaultWidth;
    }

    public int getCustomHeightDp(int defaultHeight) {
        return isCustomWidthAndHeight() ? AppContext.pxToDp(customHeight) : defaultHeight;
    }

}
