/*
 * Turns one press into one recording. ACTION_DOWN starts MediaRecorder writing AAC into a new
 * cache file, ACTION_UP stops it and hands the file on, and ACTION_CANCEL stops it and discards
 * the file. start and finish share recorder, file and startedAt. A null recorder means no
 * recording is running.
 */
package com.evvevia.chatframework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;

/**
 * Hold to record a voice message, release to send it. The listener gets the length in seconds
 * and the recording's file; a recording under one second is dropped.
 */
public class AudioRecorderButton extends AppCompatTextView {
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN is what delivers the later UP or CANCEL to this view;
        // moves change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                finish(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(true);
                return true;
            default:
                return true;
        }
    }

    private void start() {
        try {
            file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startedAt = System.currentTimeMillis();
            setText("松开 发送");
        } catch (Exception e) {
            // If setup fails, for example when the microphone can't be opened, the recorder is
            // released and left null, so finish reports nothing.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
    }

    private void finish(boolean cancel) {
        setText("按住 说话");
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (Exception ignored) {
            // stop() throws when no valid audio was captured, as on a very short press, and that
            // case is then handled as a cancel so the file is deleted.
            cancel = true;
        }
        recorder.release();
        recorder = null;
        // For example, down at 10000 ms and up at 10800 ms gives 0.8 s, which is under one second,
        // so the file is deleted instead.
        float seconds = (System.currentTimeMillis() - startedAt) / 1000f;
        if (!cancel && seconds >= 1 && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        } else {
            file.delete();
        }
    }
}
