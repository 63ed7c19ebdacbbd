package app.ads2;

import android.view.View;

import com.minovik.common.admore.beans.AdRect;
import com.minovik.common.admore.beans.AdSource;

/**
 * What the app hears about a banner placement, under the names the mediation core calls.
 */
public interface FeedAdListener extends BaseAdListener {
    void onVideoMuteChanged(boolean hasAd);

    void onAdReady(AdSource source);

    void onAdShowed(AdSource source);

    void onDislikeRemoved();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view, float width, float height, int price, AdRect rect, int index);
}
