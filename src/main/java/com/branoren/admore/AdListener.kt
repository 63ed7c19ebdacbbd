/*
 * Callback interface for rewarded-ad events; every hook is a no-op default, so implementers
 * override only the events they need.
 */
package com.branoren.admore

import app.ads3.AdError2
import com.minovik.common.admore.beans.AdSource

interface AdListener {

    fun onAdStart(info: AdSource?) {

    }

    fun onAdEnd(info: AdSource?) {

    }

    fun onAdClose(info: AdSource?) {

    }

    fun onAdClicked(info: AdSource?) {

    }

    fun onAdFailed(adError: AdError2?) {

    }

    fun onAdReward(info: AdSource?) {

    }

}
