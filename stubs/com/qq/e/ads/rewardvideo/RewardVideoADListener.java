/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onADClick();

    void onReward(Map<String, Object> map);

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
