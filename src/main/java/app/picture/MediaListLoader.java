package app.picture;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import java.util.List;

/**
 * Takes a list of LocalMedia and delivers a list of LocalMedia through the listener.
 */
public interface MediaListLoader {
    void loadMedia(Context context, List<LocalMedia> localMedias, OnCallbackListener<List<LocalMedia>> listener);
}
