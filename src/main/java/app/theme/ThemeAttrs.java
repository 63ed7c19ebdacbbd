package app.theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Helper class for reading android theme attributes.
 */
public class ThemeAttrs {

    /**
     * Get android theme int attribute.
     *
     * @param context        context
     * @param attrResourceId attr resource id
     * @return the attribute value
     */
    public static int resolveIntAttr(Context context, int attrResourceId) {
        TypedValue attr = new TypedValue();
        // The found flag is ignored, so an attribute missing from the theme yields the fresh
        // TypedValue's defaults.
        context.getTheme().resolveAttribute(attrResourceId, attr, true);
        return attr.data;
    }

    /**
     * Get android theme float attribute.
     *
     * @param context        context
     * @param attrResourceId attr resource id
     * @return the attribute value
     */
    public static float resolveFloatAttr(Context context, int attrResourceId) {
        TypedValue attr = new TypedValue();
        context.getTheme().resolveAttribute(attrResourceId, attr, true);
        // getFloat reinterprets the data bits, so the result is meaningful only for float-typed
        // attributes.
        return attr.getFloat();
    }


}
