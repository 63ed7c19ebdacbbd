/*
 * Logging entry points that AdNetworkVerifier calls for its check messages and warnings.
 * printUserLog returns at once unless AMSDK.isApkValid(), and serializes the extra map only when
 * it has entries.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.minovik.common.admore.AMSDK;
import com.minovik.common.admore.beans.UserLogBody;
import com.minovik.common.core.utils.GsonHelper;

import java.util.Map;

public class UserLogger {

    public static final String TAG = "admore_log";

    public static void printUserLog(@NonNull UserLogBody userLogBody) {
        if (!AMSDK.isApkValid()) return;

        Map<String,Object> extra = userLogBody.getExtra();
        if (AMSDK.isApkValid() && extra.size() > 0) {
            GsonHelper.getInstance().toJson(extra);
        }
    }

    public static void logWarning(String des) {
    }

    public static void logMessage(String des) {
    }

}
