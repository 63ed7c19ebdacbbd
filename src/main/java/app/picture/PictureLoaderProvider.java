package app.picture;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Supplies the picker's result listener and the ImageLoader used to show images.
 */
public interface PictureLoaderProvider {
    OnResultCallbackListener<LocalMedia> getMediaSource();

    ImageLoader getImageLoader();
}
