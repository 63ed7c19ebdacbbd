package m1

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide options of the invite page's pictures (avatars, QR code). */
object MessageStyle {
    @JvmStatic
    fun imageOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}
