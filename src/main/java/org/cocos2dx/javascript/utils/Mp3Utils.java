package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class Mp3Utils {
    /**
     * Plays a raw sound once and frees the player when it ends.
     */
    public static void playMp3(Context context, int rawResId) {
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
