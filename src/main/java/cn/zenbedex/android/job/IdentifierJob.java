package cn.zenbedex.android.job;

import android.content.Context;

import cn.zenbedex.android.identifier.IdentifierProbe;
import cn.zenbedex.android.task.TaskController;

/** The device identifiers the suppliers report (OAID, VAID, AAID, UDID per source). */
public class IdentifierJob extends Job {

    /** How long the job waits for bound services to connect and report. */
    static final long TIMEOUT_MILLIS = 3000;

    public IdentifierJob() {
        super("identifiers");
    }

    @Override
    public Object collect(Context context) throws Exception {
        return new IdentifierProbe(context, TaskController.EXECUTOR).collect(TIMEOUT_MILLIS);
    }
}
