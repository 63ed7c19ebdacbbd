package app.picture.listener;

/**
 * PictureSelector's OnCallbackListener under an app.picture name.
 */
public interface OnCallbackListener<T> extends com.luck.picture.lib.listener.OnCallbackListener<T> {
}
