package org.cocos2dx.javascript.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * What the game hears of one rewarded-video showing.
 */
public interface AdListener_java {
    void OnAdStart(ATAdInfo adInfo);

    void OnAdReward(ATAdInfo adInfo);

    void OnAdFailed(AdError adError);

    void OnAdEnd(ATAdInfo adInfo);

    void OnAdClose(ATAdInfo adInfo);

    void OnAdClicked(ATAdInfo adInfo);
}
