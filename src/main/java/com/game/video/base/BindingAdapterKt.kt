/*
 * Data binding adapters that map custom android: attributes to Glide image loading, colouring of
 * one substring, selection state and visibility.
 */
package com.game.video.base

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import imageload.ImageLoadOptions

// 图片加载
@BindingAdapter("android:imageUrl")
fun loadImage(imageView: ImageView, src: Any?) {
    // Only the empty string is skipped; null and non-string sources go on to Glide with the
    // default options.
    if (src is String) {
        if (src == "") {
            return
        }
    }
    Glide.with(BaseApp.getApplication())
        .load(src)
        .apply(ImageLoadOptions.defaultOptions())
        .into(imageView)
}

// 显示个性化文本
@BindingAdapter("android:setTvtext", "android:setColorText", "android:setTvClors")
fun setSpan(v: TextView, str: String, span: Any, color: Any) {
    val spannableString = SpannableString(str)

    // Example: with str "Earn 100 coins" and span 100, start is 5 and end 8, so only "100" is
    // coloured. Only the first occurrence is matched.
    val start = str.indexOf(span.toString())
    val end = str.indexOf(span.toString()) + span.toString().length

    // If span is absent, start is -1 and the text is set uncoloured. An Int is read as a colour
    // resource and a String is parsed by Color.parseColor; any other type leaves the text
    // uncoloured.
    if (start >= 0) when (color) {
        is Int -> spannableString.setSpan(
            ForegroundColorSpan(v.context.resources.getColor(color)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        is String -> spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod makes clickable spans in the text respond to touches.
    v.movementMethod = LinkMovementMethod.getInstance()
    v.setText(spannableString)
}

// 是否选择上
@BindingAdapter("android:setSelected")
fun setSelected(v: View, isSelected: Boolean) {
    v.isSelected = isSelected
}

// 是否可见
@BindingAdapter("android:setVisible")
fun setVisible(v: View, isVisible: Boolean) {
    v.visible(isVisible)
}
