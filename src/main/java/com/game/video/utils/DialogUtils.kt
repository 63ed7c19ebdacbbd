package com.game.video.utils

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.game.video.activity.OuterAdsActivity
import com.game.video.base.CACHE_TIME
import com.game.video.base.CACHE_TIME_COUNT
import com.game.video.base.KS
import com.game.video.base.ON_STOP
import com.game.video.bean.GlobalConfig
import com.game.video.http.Api
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * The keep-alive module that the global config switches on: the record of what the outer-ad screen did
 * ("actionMap", reported to the server), the keep log, and the monitor that shows the outer-ad screen
 * ([OuterAdsActivity]) when the user comes back to the app after a stay in the background ([ON_STOP]).
 */
object DialogUtils {
    /** Starts a fresh record of the outer-ad screen: not shown yet. */
    fun test(context: Context) {
        MmkvUtils.put("actionMap", JSONObject().put("dialogIsShow", "0").put("adShow", "0").put("time", System.currentTimeMillis().toString()).toString())
    }

    /** Follows the app going to and coming back from the background; back in front, the outer-ad screen may show. */
    fun monitor(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> ON_STOP = true
                Lifecycle.Event.ON_START -> {
                    if (ON_STOP) showOuterAds(context)
                    ON_STOP = false
                }
                else -> {}
            }
        })
    }

    /**
     * Starts the outer-ad screen within keepAlive.config: at most dailyMaxCount times a day ("cache.time.count",
     * counted by the screen), frequency seconds after the last one ("cache.time"). [KS] holds while one is starting.
     */
    private fun showOuterAds(context: Context) {
        val config = Gson().fromJson(MmkvUtils.getString("global.config"), GlobalConfig::class.java)?.module?.keepAlive?.config ?: return
        val last = MMKV.defaultMMKV().decodeLong(CACHE_TIME, 0)
        if (!DateUtils.isToday(last)) MmkvUtils.put(CACHE_TIME_COUNT, 0)
        if (KS || MmkvUtils.getInt(CACHE_TIME_COUNT)!! >= config.dailyMaxCount.toInt()) return
        if (System.currentTimeMillis() - last < config.frequency.toLong() * 1000) return
        KS = true
        context.startActivity(Intent(context, OuterAdsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Keeps the latest record of the outer-ad screen and reports it. */
    @JvmStatic
    fun report(record: String) {
        MmkvUtils.put("actionMap", record)
        scopeNet {
            Post<String>(Api.KA) {
                json(record)
            }.await()
        }
    }

    /** Reports the keep log read from storage, then calls back. */
    fun reportKeepLog(log: String, callback: () -> Unit) {
        scopeNet {
            Post<String>(Api.KA) {
                json(JSONObject().put("keepLog", log))
            }.await()
            callback()
        }
    }
}
