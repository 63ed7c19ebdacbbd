/*
 * Turns any Context into an Activity. A Context that already is one is returned as is; otherwise
 * the current activity comes from ActivityContext and may be null.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class ActivityResolver {

    public static Activity resolveActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Activity activity;
        activity = com.minovik.common.core.utils.activitycontext.ActivityContext.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        return activity;
    }
}
