/*
 * Writes debug and info lines through XLog, prefixed by padTag, and only while AMSDK.isApkValid()
 * is true.
 */
package app.ads;

import com.elvishew.xlog.XLog;
import com.minovik.common.admore.AMSDK;

public class LogUtil {

    /**
     * Pads with '=' to 25 characters, then adds a space, e.g. Ad becomes Ad followed by 23 '=';
     * tags longer than 25 characters are cut.
     */
    public static String padTag(String tag) {
        String padded = tag + "=======================";
        return padded.substring(0, Math.min(padded.length(), 25)) + " ";
    }

    public static void logDebug(String tag, String s) {
        if (AMSDK.isApkValid()) {
            XLog.d(padTag(tag)+ s);
        }
    }

    public static void logInfo(String tag, String s){
        if (AMSDK.isApkValid()) {
            XLog.i(padTag(tag) + s);
        }
    }

}
