/*
 * Contract for loading an image URL into picture-picker views. It has separate entry points for
 * plain images, folder covers and grid cells. One overload also takes a SubsamplingScaleImageView
 * for long images and an OnImageCompleteCallback. In that overload only the context, URL and
 * ImageView are marked non-null.
 */
package app.picture;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;

public interface ImageLoader {

    /**
     * 加载图片
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载图片
     */
    void loadImage(@NonNull Context context,
                   @NonNull String url,
                   @NonNull ImageView imageView,
                   SubsamplingScaleImageView longImageView,
                   OnImageCompleteCallback callback);

    /**
     * 加载文件夹图片
     */
    void loadFolderImage(@NonNull Context context,
                         @NonNull String url,
                         @NonNull ImageView imageView);

    /**
     * 加载网格图片
     */
    void loadGridImage(@NonNull Context context,
                       @NonNull String url,
                       @NonNull ImageView imageView);
}
