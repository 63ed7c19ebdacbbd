package com.game.video.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object As {
    /** Opens the Alipay authorisation URL in the app that handles it (Alipay, else the browser). */
    @JvmStatic
    fun s2(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
