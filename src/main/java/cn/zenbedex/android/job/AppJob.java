/*
 * Builds the "app" part of the fingerprint from AppInfo metadata plus the text of each crash file
 * recorded for the current version name.
 */
package cn.zenbedex.android.job;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import cn.zenbedex.android.bugly.appinfo.AppInfo;
import cn.zenbedex.android.bugly.crashfile.CrashFileManager;
import cn.zenbedex.android.bugly.crashfile.CrashRecorder;

/** The app's metadata and the crash files recorded for its version. */
public class AppJob extends Job {

    public AppJob() {
        super("app");
    }

    @Override
    public Object collect(Context context) throws Exception {
        JSONArray crashes = new JSONArray();
        // Only files of CrashRecorder.version() are listed, so crashes from another app version
        // are left out. The list elements are untyped, hence the cast to File.
        for (Object file : CrashFileManager.listCrashFiles(CrashFileManager.getCrashDirPath(context), CrashRecorder.version())) {
            crashes.put(CrashFileManager.readCrashText((File) file));
        }
        // In org.json, put with a null value removes the key, so a missing version name or channel
        // is simply absent from the object.
        return new JSONObject()
                .put("appId", AppInfo.getAppId())
                .put("appType", AppInfo.getAppType())
                .put("packageName", AppInfo.getPackageName())
                .put("version", AppInfo.getVersionName())
                .put("channel", AppInfo.getChannel())
                .put("crashes", crashes);
    }
}
