/*
 * Full-screen adapter base. internalShow stores the impression listener, then posts show onto the
 * UI thread through AppContext.runOnUiThread, so subclass show code can touch views.
 */
package app.ads3;

import android.app.Activity;

import app.ads2.InterstitialAdListener;
import app.util.AppContext;

public abstract class FullscreenAdAdapter extends AdAdapter {
    public abstract void show(Activity activity);

    public InterstitialAdListener mImpressListener;

    public final void internalShow(Activity activity, InterstitialAdListener listener) {
        mImpressListener = listener;
        AppContext.runOnUiThread(() ->
                doShow(activity));

    }

    private void doShow(Activity activity) {
        show(activity);
    }
}
