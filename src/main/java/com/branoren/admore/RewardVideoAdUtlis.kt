/*
 * Singleton that keeps one RewardedAdManager, loads it ahead of time and shows it on request.
 * showAd installs a listener that forwards each ad event to the caller's AdListener and reloads
 * after a close. If no ad is cached when a show is requested, showisunLoad is set and loadInternal
 * runs; the loaded callback then shows the ad and clears the flag. The manager is built only once,
 * from the first activity and adId passed, and later adId values are ignored.
 */
package com.branoren.admore

import app.ads2.RewardedVideoAdListener
import app.ads3.AdError2
import app.ads3.RewardedAdManager
import android.app.Activity
import com.minovik.common.admore.beans.AdSource

object RewardVideoAdUtlis {
    var mRewardVideoAd: RewardedAdManager? = null
    // Set when a show was requested before the ad finished loading
    var showisunLoad = false

    fun isAdReady(): Boolean {
        // A manager that does not exist yet counts as not ready.
        return mRewardVideoAd?.isCached() ?: false
    }


    fun loadAd(activity: Activity, adId: String) {
        if (mRewardVideoAd==null){
            mRewardVideoAd = RewardedAdManager(activity, adId)
        }
        // Skips loading when an ad is already cached, so repeated calls do not start extra loads.
        if (!isAdReady()) {
            mRewardVideoAd?.loadInternal(activity)
        }
    }

    var adListener: AdListener? = null
    fun showAd(activity: Activity, listener: AdListener?, adId: String) {
        // Only one listener is kept, so every event, including late ones from an earlier show,
        // reaches the most recent caller.
        adListener = listener
        if (mRewardVideoAd == null) {
            showisunLoad = true
            mRewardVideoAd = RewardedAdManager(activity, adId)
        }

        mRewardVideoAd?.setListener(object : RewardedVideoAdListener{
            override fun onRewardedVideoAdClosed(source: AdSource?) {
                // Reloads straight after a close so the next showAd can find a cached ad and show
                // it at once.
                loadAd(activity, adId)
                adListener?.onAdClose(source)
            }

            override fun onRewardedVideoAdFailed(adError: AdError2?) {
                adError?.getDescription()
                // Clearing the flag stops a later successful load from showing the ad without a
                // new showAd call.
                showisunLoad = false
                adListener?.onAdFailed(adError)
            }

            override fun onRewardedVideoAdLoaded(error: Boolean) {
                if (showisunLoad) {
                    mRewardVideoAd!!.show(activity)
                    showisunLoad = false
                }
            }

            override fun onRewardedVideoAdPlayClicked(source: AdSource?) {
                adListener?.onAdClicked(source)
            }

            override fun onRewardedVideoAdPlayEnd(source: AdSource?) {
                adListener?.onAdEnd(source)
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError2?, source: AdSource?) {
                adListener?.onAdFailed(adError)
            }

            override fun onRewardedVideoAdPlayStart(source: AdSource?) {
                adListener?.onAdStart(source)
            }

            override fun onReward(source: AdSource?) {
                adListener?.onAdReward(source)
            }
        })

        // Example: first tap with nothing cached calls loadInternal and sets the flag; when
        // onRewardedVideoAdLoaded fires, the ad is shown and the flag reset.
        if (!isAdReady()) {
            mRewardVideoAd!!.loadInternal(activity)
            showisunLoad = true
        } else {
            mRewardVideoAd!!.show(activity)
        }
    }

}
