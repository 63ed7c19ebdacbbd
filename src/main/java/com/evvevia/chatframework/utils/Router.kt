package com.evvevia.chatframework.utils

import android.app.Application
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.core.LogisticsCenter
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

fun route(routePath: String?, vararg params: Pair<String, Any?>) = route(routePath, params)

/**
 * Starts ARouter for the host application with ARouter's own routes and this module's route table
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$chat). They are registered the way the
 * arouter-register plugin's generated code does, since no build plugin scans for them here.
 */
fun initRouter(application: Application) {
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
    listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$chat")
        .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
    ARouter.init(application)
}

fun routeUrl(
        url: String
) = route("/app/web", arrayOf("url" to url))

fun routeWeb(
        url: String
) = route("/app/webview", arrayOf("url" to url))
