/*
 * Reads identifiers from vivo's identifier content provider, using one URI per ID type. VAID and
 * AAID URIs carry the string from appId as a suffix. Support is decided by a system property, and
 * the UDID is the OS version property. Each query opens and closes its own cursor; query or read
 * failures are logged and yield null.
 */
package cn.zenbedex.android.identifier.base.supplier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.zenbedex.android.common.util.SystemPropertyUtil;
import cn.zenbedex.android.core.logging.LogUtil;
import cn.zenbedex.android.identifier.base.IdConfig;
import cn.zenbedex.android.identifier.base.ReportCollector;

/**
 * vivo Adaptation
 **/

public class VivoIdSupplier extends ReportCollector {

    public VivoIdSupplier(Context context, IdConfig config) {
        super(context, config);
    }

    private String getSystemId() {
        return SystemPropertyUtil.get("ro.vivo.os.version");
    }

    private String appId() {
        // Fixed literal appended to the VAID and AAID provider paths.
        return "YOUR_APP_ID";
    }

    private String queryId(String type) {
        // Used only for "oaid", whose URI does not include the app id, so the empty string has no
        // effect.
        return queryId(type, "");
    }

    private String queryId(String type, String appId) {
        Cursor cursor;
        Uri uriEx = null;
        switch (type) {
            case "oaid":
                uriEx = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case "vaid":
                uriEx = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId);
                break;
            case "aaid":
                uriEx = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId);
                break;
            // An unknown type logs and returns null before any provider query.
            default:
                log("Cannot found id type");
                return null;
        }
        try {
            // Any throwable from the resolver, for example a missing provider, is logged and
            // treated as no cursor.
            cursor = context.getContentResolver().query(uriEx, null, null, null, null);
        } catch (Throwable e) {
            cursor = null;
            LogUtil.log("vivo queryId e:" + e.toString());
        }
        // Only the first row's "value" column is read. A read error is logged and returns null,
        // and finally closes the cursor on both paths.
        if (cursor != null && cursor.moveToNext()) {
            try {
                return cursor.getString(cursor.getColumnIndex("value"));
            } catch (Throwable t) {
                log("Error when reading contentResolver in " + this.getClass().getSimpleName() + "\nException: " + t);
                return null;
            } finally {
                cursor.close();
            }
        }
        // Still closes a cursor that had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public String getBrand() {
        return "VIVO";
    }

    @Override
    public String getOAID() {
        return queryId("oaid");
    }

    @Override
    public String getVAID() {
        return queryId("vaid", appId());
    }

    @Override
    public String getAAID() {
        return queryId("aaid", appId());
    }

    @Nullable
    @Override
    public String getUDID() {
        return getSystemId();
    }

    @Override
    public boolean isSupported() {
        try {
            // Only the exact string "1" counts as supported. Any other value, or an exception from
            // the read, gives false.
            if ("1".equals(SystemPropertyUtil.get("persist.sys.identifierid.supported"))) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void register() {
        IdManager.register(this);
    }
}
