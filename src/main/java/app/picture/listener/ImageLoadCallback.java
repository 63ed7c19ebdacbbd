package app.picture.listener;

import com.luck.picture.lib.listener.OnImageCompleteCallback;

/**
 * PictureSelector's image-complete callback under an app.picture name.
 */
public interface ImageLoadCallback extends OnImageCompleteCallback {
}
