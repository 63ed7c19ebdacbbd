/*
 * Sets up SDK configuration, file or logcat logging and activity tracking for the host app.
 * configure stores the context, test mode, app id and channel in SdkConfig before calling
 * SdkStarter.start(), so the starter sees these values. init stores the application and its
 * context, sets up XLog, then registers the ActivityContext singleton both as a process lifecycle
 * observer and as activity lifecycle callbacks. It then loads the bid config on the IO scheduler
 * and handles the outcome on the main scheduler.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.minovik.common.core.SongDateFileNameGenerator;
import com.minovik.common.core.utils.activitycontext.ActivityContext;

import java.io.File;

import app.util.BidConfigUtil;
import app.util.SdkConfig;
import app.util.SdkStarter;

import rx.RxSchedulers;

public class GravitySdkInitializer {
    public static final String LOG_TAG = "GravitySDK";
    /**
     * Two days in milliseconds: 2*24*60*60 = 172800 as int, then *1000L widens to long, giving
     * 172800000.
     */
    public static final long LOG_RETENTION_MILLIS = 2 * 24 * 60 * 60 * 1000L;

    public static void configure(Context context, boolean isTestMode, String appId, String channel) {
        SdkConfig.setContext(context);
        SdkConfig.setTestMode(isTestMode);
        SdkConfig.setAppId(appId);
        SdkConfig.setChannel(channel);
        SdkStarter.start();
    }

    public static void init(Application application){
        SdkConfig.setContext(application.getApplicationContext());
        SdkConfig.setApplication(application);
        initLogger(application);
        // 注册生命周期观察者
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ActivityContext.getInstance());
        application.registerActivityLifecycleCallbacks(ActivityContext.getInstance());
        // The work runs on RxSchedulers.IO and the callbacks on MAIN; a result is ignored and an
        // error only has its stack trace printed.
        BidConfigUtil.loadConfig(true)
                .subscribeOn(RxSchedulers.IO)
                .observeOn(RxSchedulers.MAIN)
                .subscribe(GravitySdkInitializer::logResult, GravitySdkInitializer::logError);
    }

    public static void logResult(String result) throws Exception {
    }

    public static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
    /**
     * Returns without initialising XLog when getExternalFilesDir gives null, as Android does when
     * external storage is unavailable. The Integer.MIN_VALUE level lets every log level through.
     * debugMode picks the single printer.
     */
    public static void initLogger(Application application) {
        File logDir = application.getApplicationContext().getExternalFilesDir("xlog");
        if(logDir == null){
            return;
        }
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        // 配置日志格式
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(Integer.MIN_VALUE)
                .tag("Minovik")
                .disableThreadInfo()
                .build();

        // 配置输出器
        Printer androidPrinter = new AndroidPrinter();
        // This printer is used only when SdkConfig.debugMode is false. Otherwise androidPrinter
        // receives the output.
        FilePrinter filePrinter = new FilePrinter.Builder(logDir.getAbsolutePath())
                .fileNameGenerator(new SongDateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new MaxAgeSizeCleanStrategy(LOG_RETENTION_MILLIS))
                .build();
        logDir.getAbsolutePath();

        // 初始化日志
        XLog.init( config,SdkConfig.debugMode ? androidPrinter : filePrinter);

        // Writes a separator line so each app launch starts a visible block in the log output.
        XLog.i("==============================新的一次启动================================");
    }
}
