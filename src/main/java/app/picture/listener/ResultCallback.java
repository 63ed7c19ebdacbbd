package app.picture.listener;

import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * PictureSelector's result callback under an app.picture name.
 */
public interface ResultCallback<T> extends OnResultCallbackListener<T> {
}
