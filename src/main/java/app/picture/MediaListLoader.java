package app.picture;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.picture.listener.OnCallbackListener;

/**
 * The result comes back through the listener, not as a return value.
 */
public interface MediaListLoader {
    void loadMedia(Context context, List<LocalMedia> localMedias, OnCallbackListener<List<LocalMedia>> listener);
}
