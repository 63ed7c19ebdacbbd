/*
 * A clickable text span that opens a WebViewActivity with the privacy policy when type is 0 and
 * the user agreement for any other type, drawn in blue without an underline.
 */
package com.game.video.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.game.video.activity.WebViewActivity

/** A link in the consent and login texts: type 0 opens the privacy policy, 1 the user agreement. */
class MyClickableSpan(private val type: Int, private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The context must be an Activity, because it is cast to one before the page opens.
        if (type == 0) {
            WebViewActivity.start(context as Activity, "隐私条款", "http://share.h5.example/cwcgq/privacy_policy.html")
        } else {
            WebViewActivity.start(context as Activity, "用户协议", "http://share.h5.example/cwcgq/user_agreement.html")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#3F51B5")
        ds.isUnderlineText = false
    }
}
