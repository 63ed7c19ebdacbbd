package app.ads2;

import android.view.View;

import app.ads3.AdError2;

import com.minovik.common.admore.beans.AdRect;
import com.minovik.common.admore.beans.AdSource;

/**
 * What the app hears about a native (express) placement, under the names the mediation core calls.
 */
public interface DrawAdListener extends BaseAdListener {
    void onVideoMuteChanged(boolean hasAd);

    void onRenderFail2(AdError2 adError);

    void onAdClose(AdSource source);

    void onVideoEnd(AdSource source);

    void onAdClick(AdSource source);

    void onDislikeRemoved();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view, float width, float height, int price, AdRect rect);

    void onVideoComplete(AdSource source);

    void onVideoProgress(int progress);
}
