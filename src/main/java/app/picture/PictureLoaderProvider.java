package app.picture;

import com.luck.picture.lib.entity.LocalMedia;

import app.picture.listener.ResultCallback;

/**
 * Supplies both the media source callback and the ImageLoader used for display.
 */
public interface PictureLoaderProvider {
    ResultCallback<LocalMedia> getMediaSource();

    ImageLoader getImageLoader();
}
