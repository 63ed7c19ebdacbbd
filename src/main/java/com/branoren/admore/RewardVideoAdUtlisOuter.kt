/*
 * Second singleton with the same load-and-show flow as RewardVideoAdUtlis but its own manager,
 * flag and listener, so the two never share state. showAd sets showisunLoad and starts loading
 * when nothing is cached, and the loaded callback shows the ad once and clears the flag. Unlike
 * the other helper, a load failure here does not clear the flag.
 */
package com.branoren.admore

import app.ads2.RewardedVideoAdListener
import app.ads3.AdError2
import app.ads3.RewardedAdManager
import android.app.Activity
import com.minovik.common.admore.beans.AdSource

object RewardVideoAdUtlisOuter {
    var mRewardVideoAd: RewardedAdManager? = null
    // Set when a show was requested before the ad finished loading
    var showisunLoad = false

    fun isAdReady(): Boolean {
        // Returns false while no manager has been created.
        return mRewardVideoAd?.isCached() ?: false
    }


    fun loadAd(activity: Activity, adId: String) {
        if (mRewardVideoAd==null){
            mRewardVideoAd = RewardedAdManager(activity, adId)
        }
        if (!isAdReady()) {
            mRewardVideoAd?.loadInternal(activity)
        }
    }

    var adListener: AdListener? = null
    fun showAd(activity: Activity, listener: AdListener?, adId: String) {
        adListener = listener
        // Creating the manager here does not set showisunLoad; the flag is set only by the
        // readiness check below.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = RewardedAdManager(activity, adId)
        }

        mRewardVideoAd?.setListener(object : RewardedVideoAdListener{
            override fun onRewardedVideoAdClosed(source: AdSource?) {
                // Reloading after a close means a cached ad is usually available for the next
                // show.
                loadAd(activity, adId)
                adListener?.onAdClose(source)
            }

            // showisunLoad stays set here, so a later successful load, for example from loadAd
            // after a close, shows the ad without another showAd call.
            override fun onRewardedVideoAdFailed(adError: AdError2?) {
                adListener?.onAdFailed(adError)
            }

            override fun onRewardedVideoAdLoaded(error: Boolean) {
                if (showisunLoad) {
                    // Showing from the loaded callback delivers a show that was requested while
                    // the ad was still loading.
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

        // When already cached the ad is shown immediately; otherwise it is shown from
        // onRewardedVideoAdLoaded.
        if (!isAdReady()) {
            mRewardVideoAd!!.loadInternal(activity)
            showisunLoad = true
        } else {
            mRewardVideoAd!!.show(activity)
        }
    }

}
