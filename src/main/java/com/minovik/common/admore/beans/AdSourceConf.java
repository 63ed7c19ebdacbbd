/*
 * Gson builds this through its implicit no-arg constructor, so fields absent from the JSON keep
 * their initial values: playMode 1 and every boolean false.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Display settings of one ad source (AdSource.getConf, parsed by ConfHelper).
 */
public class AdSourceConf {
    @SerializedName("video_muted")
    private boolean videoMuted;
    @SerializedName("full_screen")
    private boolean fullScreen;
    @SerializedName("play_mode")
    private int playMode = 1;
    private boolean horizontal;
    /**
     * "width x height", e.g. "16x9".
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getPlayMode() {
        return playMode;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * The ratio is returned unparsed, and it is null when the JSON has no aspect_ratio.
     */
    public String getAspectRatio() {
        return aspectRatio;
    }
}
