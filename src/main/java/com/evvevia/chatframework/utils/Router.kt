package com.evvevia.chatframework.utils

import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils

/**
 * A null or blank path returns without navigating. Params become the target's bundle, and extend
 * can adjust the postcard before navigation starts from the top activity.
 */
fun route(routePath: String?, params: Array<out Pair<String, Any?>>, callback: NavigationCallback? = null, requestCode: Int = -1, extend: Postcard.() -> Postcard = { this }) {
    try {
        routePath ?: return
        if (routePath.isBlank()) return

        ARouter.getInstance().build(routePath)
                .with(bundleOf(*params))
                .extend()
                .navigation(ActivityUtils.getTopActivity(), requestCode, callback)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun routeUrl(
        url: String
) = route("/app/web", arrayOf("url" to url))

fun routeWeb(
        url: String
) = route("/app/webview", arrayOf("url" to url))
