/*
 * Plays one video whose path arrives in the intent extra named by EXTRA_VIDEO_PATH, with a media
 * controller and a close button that stops playback and finishes. A loading dialog is shown until
 * the player reports it is prepared, or until an error. The prepared callback either starts
 * playback or seeks to a position saved in onPause and then clears it. Keep-screen-on is set when
 * playback starts and cleared on pause via pausePlayback, on stop and on completion.
 */
package com.evvevia.chatframework;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.evvevia.R;
import com.evvevia.chatframework.utils.loading.LoadingDialogUtil;
import com.evvevia.chatframework.utils.loading.LoadingType;
import com.evvevia.chatframework.view.CustomProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 视频播放页面
 */
@Route(name = "看视频",path = "/chat/VideoActivity")
public class VideoActivity extends Activity {
    public static final String EXTRA_VIDEO_PATH = "VIDEO_PATH";

    public VideoView videoView; // 视频View

    // 暂停时保存的播放位置
    public int savedPosition;

    // 加载中提示框
    public CustomProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Window features must be requested before setContentView adds content, which is why this
        // runs before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_d);
        //获取点击视频的地址
        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);

        //加载loading
        loadingDialog = (CustomProgressDialog) LoadingDialogUtil.createDialog(LoadingType.GENERAL);

        videoView = (VideoView) findViewById(R.id.videoview_video);
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        videoView.setVideoPath(videoPath);
        // 显示加载提示
        LoadingDialogUtil.showDialog(loadingDialog, true,
                "加载中");
        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnErrorListener(this::onVideoError);
        // Clears keep-screen-on once the video ends, undoing what startPlayback set.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完成后，不再保持屏幕为常亮
                VideoActivity.getVideoView(VideoActivity.this).setKeepScreenOn(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // 保存当前视频的播放进度
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses a second time after onPause and also releases keep-screen-on.
        pausePlayback();
    }

    private void onCloseClick(View v) {
        videoView.stopPlayback();
        finish();
    }

    //监听视频是否加载完毕
    private void onVideoPrepared(MediaPlayer mp) {
        LoadingDialogUtil.dismissDialog(loadingDialog);
        videoView.requestLayout();
        // Zero means nothing was saved, so a pause at exactly 0 ms behaves like a first start.
        // Example: paused at 12000 ms, the next prepare seeks to 12000, resets the field to 0 and
        // does not call startPlayback.
        if (savedPosition != 0) {
            videoView.seekTo(savedPosition);
            savedPosition = 0;
        } else {
            startPlayback();
        }
    }

    //监听错误
    private boolean onVideoError(MediaPlayer mp, int arg1, int arg2) {
        Toast.makeText(this, "视频播放错误", Toast.LENGTH_SHORT).show();
        LoadingDialogUtil.dismissDialog(loadingDialog);
        // Returning false means the error is not treated as handled, so the player goes on to call
        // the completion listener, which clears keep-screen-on.
        return false;
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        videoView.pause();
        videoView.setKeepScreenOn(false);
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        videoView.start();
        videoView.setKeepScreenOn(true);
    }

    // 供内部类访问视频View
    public static VideoView getVideoView(VideoActivity activity) {
        return activity.videoView;
    }

}
