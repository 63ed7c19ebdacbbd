package com.tencent.vasdolly.helper;

import android.content.Context;

/**
 * Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly:helper, not served): reads the channel written
 * into the APK's signing block. Here the app runs from no packed APK, so there is no channel: null, which the
 * callers treat as their default channel.
 */
public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
