package com.evvevia.chatframework.utils

import com.bumptech.glide.request.RequestOptions
import com.evvevia.R

object GlideImageTransform {
    /** Round avatars, with the default head while loading or on error. */
    @JvmStatic
    fun avatarOptions(): RequestOptions = RequestOptions.circleCropTransform()
        .placeholder(R.drawable.aurora_headicon_default)
        .error(R.drawable.aurora_headicon_default)

    @JvmStatic
    fun create(): RequestOptions = avatarOptions()
}
