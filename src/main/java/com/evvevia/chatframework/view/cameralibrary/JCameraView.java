/*
 * Holds one Camera and at most one MediaRecorder at a time. onResume opens the camera and starts
 * the preview if the surface is already valid; otherwise surfaceCreated starts it later. The
 * shutter's tap goes to capture, its long press to startRecord, and lifting the finger goes to
 * stopRecord while a recorder exists. Results reach the JCameraListener as a decoded Bitmap or as
 * a video path with its first frame. Failures reach the ErrorListener.
 */
package com.evvevia.chatframework.view.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

import listener.ClickListener;
import listener.ErrorListener;
import listener.JCameraListener;

/**
 * Camera screen content: the preview, a shutter (tap takes a photo; with BUTTON_STATE_BOTH a long
 * press records a video until released), and left/right buttons. The host calls onResume and
 * onPause with its own.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final SurfaceView preview;
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Folder that new videos are written into. It must be set before a recording starts.
     */
    private String saveVideoPath;
    /**
     * Full path of the current or most recent recording. stopRecord reads it.
     */
    private String videoFile;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = 1600000;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);
        // A long press starts recording. The touch listener set in button stops it when the finger
        // lifts.
        addView(button("拍摄", v -> capture(), v -> startRecord()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(button("返回", v -> { if (leftClickListener != null) leftClickListener.onClick(); }, null),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        addView(button("更多", v -> { if (rightClickListener != null) rightClickListener.onClick(); }, null),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private TextView button(String label, OnClickListener click, OnLongClickListener longPress) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setPadding(40, 40, 40, 40);
        button.setOnClickListener(click);
        if (longPress != null) {
            button.setOnLongClickListener(longPress);
            // Returns false so that the view still handles the touch and the tap and long-press
            // listeners still run.
            button.setOnTouchListener((v, event) -> {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && recorder != null) {
                    stopRecord();
                }
                return false;
            });
        }
        return button;
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** BUTTON_STATE_ONLY_CAPTURE (257) takes photos only; BUTTON_STATE_BOTH (259) also records. */
    public void setFeatures(int features) {
        this.features = features;
    }

    /** Video bit rate, in bits per second. */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    public void onResume() {
        try {
            // Camera.open() with no argument opens the first back-facing camera, following the
            // Android API.
            camera = Camera.open();
            // On the first resume the surface may not exist yet. In that case surfaceCreated
            // attaches the preview later.
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
                camera.setPreviewDisplay(preview.getHolder());
                camera.startPreview();
            }
        } catch (Exception e) {
            // On failure the camera is released and set to null, so capture and startRecord return
            // early.
            if (camera != null) camera.release();
            camera = null;
            if (errorListener != null) errorListener.onError();
        }
    }

    public void onPause() {
        // Recording is finished first because the recorder is using the unlocked camera.
        if (recorder != null) {
            stopRecord();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void capture() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is set. The preview stops after takePicture, so it is restarted
        // before the data is decoded.
        camera.takePicture(null, null, (data, cam) -> {
            cam.startPreview();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // A null bitmap, from data that cannot be decoded, is dropped without any callback.
            if (bitmap != null && cameraListener != null) cameraListener.captureSuccess(bitmap);
        });
    }

    private boolean startRecord() {
        // Returning false leaves the long press unused, so with BUTTON_STATE_ONLY_CAPTURE
        // releasing the finger performs the tap and takes a photo.
        if (camera == null || features != BUTTON_STATE_BOTH) {
            return false;
        }
        try {
            // Named from the current millisecond, as video_<ms>.mp4 inside saveVideoPath.
            videoFile = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
            // The camera must be unlocked before MediaRecorder.setCamera. The calls after it keep
            // MediaRecorder's required order: sources, then format, then encoders, then output,
            // then prepare and start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            if (recorder != null) recorder.release();
            recorder = null;
            // Locks the camera again so this view can keep using it for the preview and photos.
            camera.lock();
            if (errorListener != null) errorListener.AudioPermissionError();
        }
        return true;
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            // When stop throws, for example after a press too short for any data to be written,
            // the partial file is deleted and no success callback follows.
            new File(videoFile).delete();
            if (errorListener != null) errorListener.onError();
            return;
        }
        recorder.release();
        recorder = null;
        Bitmap firstFrame = null;
        try {
            // Any failure to read the first frame is swallowed, and recordSuccess then gets a null
            // frame.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile);
                firstFrame = retriever.getFrameAtTime(0);
            } finally {
                retriever.release();
            }
        } catch (Exception ignored) {
        }
        if (cameraListener != null) cameraListener.recordSuccess(videoFile, firstFrame);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where onResume ran before the surface existed, so the preview starts
        // now.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                if (errorListener != null) errorListener.onError();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
