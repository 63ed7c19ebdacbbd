package app.ads2;

import android.view.View;

/**
 * Events of a rendered (banner) ad, from its adapter to the mediation core.
 */
public interface NativeAdListener {
    void onAdShow();

    void onAdClicked();

    void onDislikeRemoved();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view, float width, float height, int price);
}
