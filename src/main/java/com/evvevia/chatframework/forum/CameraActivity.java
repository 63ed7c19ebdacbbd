/*
 * Full-screen capture screen built on JCameraView that returns either a photo or a video to the
 * calling activity through setResult. The boolean "limitPic" extra selects photo-only or
 * photo-and-video features once, at creation. A captured bitmap is saved through BitmapUtils and
 * its path returned with "video" false; a recorded clip's url is returned with "video" true, and
 * both paths finish the activity. The left button closes without a result, while onPause and
 * onResume pass the lifecycle on to the camera view and re-apply immersive mode.
 */
package com.evvevia.chatframework.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import listener.ClickListener;
import listener.ErrorListener;
import listener.JCameraListener;

import com.evvevia.R;
import com.evvevia.chatframework.view.cameralibrary.JCameraView;

public class CameraActivity extends FragmentActivity {

    private JCameraView jCameraView;
    private View decorView;
    private boolean limitPic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 1 is the value of Window.FEATURE_NO_TITLE; like any window feature it has to be
        // requested before setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        decorView = getWindow().getDecorView();
        limitPic = getIntent().getBooleanExtra("limitPic", false);

        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath());

        // 257：只能拍照，259：拍照和录像
        if (limitPic) {
            jCameraView.setFeatures(257);
        } else {
            jCameraView.setFeatures(259);
        }
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
            }

            @Override
            public void AudioPermissionError() {
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = com.evvevia.chatframework.utils.BitmapUtils.saveBitmap(CameraActivity.this, bitmap);
                new StringBuilder().append("path = ").append(path);
                Intent intent = new Intent();
                intent.putExtra("video", false);
                intent.putExtra("url", path);
                // Callers read the "video" flag to know whether "url" points to a picture file or
                // a video file.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                new StringBuilder().append("url = ").append(url);
                Intent intent = new Intent();
                intent.putExtra("video", true);
                intent.putExtra("url", url);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // No result is set here, so the caller receives RESULT_CANCELED.
                CameraActivity.this.finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume rather than once in onCreate, so the bars are hidden again each
        // time the screen returns.
        setFullScreen();
        jCameraView.onResume();
    }

    private void setFullScreen() {
        // IMMERSIVE_STICKY lets a swipe show the bars only for a moment; the LAYOUT flags let
        // content draw behind them so the layout does not shift when they appear.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        decorView.setSystemUiVisibility(uiOptions);
    }
}
