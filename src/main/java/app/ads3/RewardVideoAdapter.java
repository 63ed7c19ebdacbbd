/*
 * Reward adapter base. internalShow records the RewardAdCallback, then calls the subclass show
 * directly on the calling thread, unlike the UI-thread post in FullscreenAdAdapter.
 */
package app.ads3;

import android.app.Activity;

import app.ads2.RewardAdCallback;

public abstract class RewardVideoAdapter extends AdAdapter {
    private static final String TAG6 = "CustomRewardVideoAdapter";

    public RewardAdCallback mImpressListener;

    public final void internalShow(Activity activity, RewardAdCallback listener) {
        mImpressListener = listener;
        show(activity);

    }

    public abstract void show(Activity activity);

}
