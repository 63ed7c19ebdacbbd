/*
 * Supplier that reads identifiers from a content provider. Each query passes one key as the only
 * selection argument and reads three columns from the first row. isSupported must run first: it
 * gets a Context by reflection, queries a flag and caches the result, and until that result is
 * true the ID getters return null. ID queries use the constructor's context, while the flag check
 * uses the reflected one. Constants are encoded and recovered through this class's own decode.
 */
package cn.zenbedex.android.identifier.base.supplier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.zenbedex.android.identifier.base.ProbeConfig;
import cn.zenbedex.android.identifier.base.ReportCollector;

public class ContentProviderIdSupplier extends ReportCollector {

    private static final String KEY_OAID = decode("194e6743", 7);
    private static final String KEY_VAID = decode("1711691c", 86);
    private static final String KEY_UDID = decode("00537e5e", 3);

    private static final String CONTENT_URI = decode("157a6260736b69257c253029326a71627d71722a3a202f34277f6660736b746663716c35", 49);
    private static final String COLUMN_VALUE = decode("00627b7b6b", 50);
    private static final String COLUMN_CODE = decode("15596858", 18);
    private static final String COLUMN_TIME = decode("133b6d22763577", 97);
    private static final String KEY_FLAG = decode("05537653694e6f5f6e", 18);

    /**
     * Set only by isSupported and false until it runs.
     */
    private boolean supported;

    public ContentProviderIdSupplier(Context context, ProbeConfig config) {
        super(context, config);
    }

    @Override
    public String getSourceName() {
        return decode("3b4b41584e", 4);
    }

    @Nullable
    @Override
    public String getOaid() {
        if (!supported) {
            return null;
        }
        try {
            // Unlike the VAID and UDID getters, this one swallows any query exception and returns
            // null.
            return queryValue(KEY_OAID);
        } catch (Throwable e) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getVaid() {
        return supported ? queryValue(KEY_VAID) : null;
    }

    @Nullable
    @Override
    public String getUdid() {
        return supported ? queryValue(KEY_UDID) : null;
    }

    @Override
    public boolean isSupported() {
        Context ctx = null;
        try {
            // Obtain a Context through a static getter looked up by reflection.
            Class<?> targetClass = Class.forName(decode("170f6b19761f7b553444341a5b384c25533a4e37630b791c7d19", 71));
            Method contextGetter = targetClass.getMethod(decode("15716471737a694f584f444a4e485b555d54", 32));
            contextGetter.setAccessible(true);
            ctx = (Context) contextGetter.invoke(null);
        } catch (Throwable e) {
        }
        if (ctx == null) {
            return false;
        }
        supported = checkFlag(ctx);
        return supported;
    }

    @Override
    public void report() {
        config.report(this);
    }

    private String queryValue(String key) {
        Uri uri = Uri.parse(CONTENT_URI);
        // Selection is null and the key travels in selectionArgs. A null cursor makes the result
        // null.
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{key}, null);
        IdInfo idInfo = parseCursor(cursor);
        if (idInfo == null) {
            return null;
        }
        return idInfo.value;
    }

    private boolean checkFlag(Context context) {
        Uri uri = Uri.parse(CONTENT_URI);
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{KEY_FLAG}, null);
        if (cursor == null) {
            return false;
        }
        // An empty result closes the cursor and counts as unsupported. Otherwise support needs the
        // value column to equal one decoded constant, and the finally closes the cursor.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        try {
            String value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
            return decode("46", 49).equals(value);
        } catch (Throwable e) {
            return false;
        } finally {
            cursor.close();
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decode(String srcString, int srcKey) {
        try {
            String key = "0123456789abcdef";

            int srcLen = srcString.length() / 2;
            char[] chars = srcString.toCharArray();
            byte[] src = new byte[srcLen];
            for (int i = 0; i < srcLen; i++) {
                src[i] = (byte) ((key.indexOf(chars[2 * i]) << 4) | key.indexOf(chars[2 * i + 1]));
            }

            // Same scheme as the base decode, but with 71 and 118 as key constants, so for the
            // same input the first decoded byte always differs between the two.
            srcKey = (byte) (srcKey ^ 71);

            src[0] = (byte) (src[0] ^ 118);
            byte before = src[0];
            byte after;
            for (int i = 1; i < srcLen; i++) {
                after = src[i];
                src[i] = (byte) (before ^ src[i] ^ srcKey);
                before = after;
            }

            return new String(src, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private IdInfo parseCursor(Cursor cursor) {
        // A null or closed cursor yields null, and the IdInfo allocated here is then dropped.
        IdInfo idInfo = new IdInfo(this);
        if (cursor == null) {
            return null;
        }

        if (cursor.isClosed()) {
            return null;
        }

        try {
            // Only the first row is read, and the result of moveToFirst is not checked.
            cursor.moveToFirst();

            int index = cursor.getColumnIndex(COLUMN_VALUE);
            // A missing column is logged but the read still goes ahead, so the getter that follows
            // throws and the catch below records it.
            if (index < 0) {
                addLog(COLUMN_VALUE + decode("1f3163307e686274726a", 113));
            }
            idInfo.value = cursor.getString(index);

            index = cursor.getColumnIndex(COLUMN_CODE);
            if (index < 0) {
                addLog(COLUMN_CODE + decode("5611271b26067e1a620a7c", 31));
            }
            idInfo.code = cursor.getInt(index);

            index = cursor.getColumnIndex(COLUMN_TIME);
            if (index < 0) {
                addLog(COLUMN_TIME + decode("561b2711260c7e1062007c", 21));
            }
            idInfo.time = cursor.getLong(index);
        } catch (Throwable e) {
            addLog(decode("33515e574b53565557014d", 43) + e.toString());
        } finally {
            cursor.close();
        }

        // Partially filled on read errors.
        return idInfo;
    }
}
