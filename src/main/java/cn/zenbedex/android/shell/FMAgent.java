package cn.zenbedex.android.shell;

import android.content.Context;

import java.util.Arrays;

import cn.zenbedex.android.bugly.appinfo.AppInfo;
import cn.zenbedex.android.bugly.crashfile.CrashRecorder;
import cn.zenbedex.android.job.AppJob;
import cn.zenbedex.android.job.DeviceJob;
import cn.zenbedex.android.job.IdentifierJob;
import cn.zenbedex.android.task.TaskController;

/**
 * Entry point of the device-fingerprint SDK. initWithCallback collects the device, identifier and
 * app data on background threads, hands the encoded data to the fingerprint service and gives the
 * black box it returns to the callback, on a background thread.
 */
public class FMAgent {

    public static final String ENV_PRODUCTION = "production";

    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    public static volatile int mStatus;

    public interface FMCallback {
        void onEvent(String blackBox);
    }

    public static void initWithCallback(Context context, String env, FMCallback callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mStatus = STATUS_RUNNING;
        AppInfo.init(app, app.getPackageName(), "");
        CrashRecorder.install(app);
        new TaskController(app, env, callback)
                .start(Arrays.asList(new DeviceJob(), new IdentifierJob(), new AppJob()));
    }
}
