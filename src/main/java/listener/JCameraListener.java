package listener;

import android.graphics.Bitmap;

/**
 * A photo was taken, or a video recorded to url (with its first frame).
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
