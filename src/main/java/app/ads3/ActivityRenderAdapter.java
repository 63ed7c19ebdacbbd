/*
 * Size-aware adapter base. internalRender stores the impression listener before calling the
 * subclass render, so render can report through it.
 */
package app.ads3;

import android.app.Activity;

import app.ads2.NativeAdListener;

public abstract class ActivityRenderAdapter extends SizedAdAdapter {

    public abstract void render(Activity activity);

    public NativeAdListener mImpressListener;

    public final void internalRender(Activity activity, NativeAdListener listener) {
        mImpressListener = listener;
        render(activity);
    }
}
