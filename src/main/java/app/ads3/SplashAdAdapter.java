/*
 * Splash adapter base. The listener is set through setSplashListener, and subclasses draw the ad
 * into a given container.
 */
package app.ads3;

import android.view.ViewGroup;

import app.ads2.SplashAdListener;

public abstract class SplashAdAdapter extends AdAdapter {

    public SplashAdListener mImpressListener;

    public final void setSplashListener(SplashAdListener listener) {
        mImpressListener = listener;
    }


    public abstract void showAd(ViewGroup container);
}
