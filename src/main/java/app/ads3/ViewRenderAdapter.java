/*
 * Same shape as ActivityRenderAdapter but with an ExpressAdListener. internalRender stores the
 * listener, then calls the subclass render.
 */
package app.ads3;

import android.app.Activity;

import app.ads2.ExpressAdListener;

public abstract class ViewRenderAdapter extends SizedAdAdapter {

    public abstract void render(Activity activity);

    public ExpressAdListener mImpressListener;

    public final void internalRender(Activity activity, ExpressAdListener listener) {
        mImpressListener = listener;
        render(activity);
    }
}
