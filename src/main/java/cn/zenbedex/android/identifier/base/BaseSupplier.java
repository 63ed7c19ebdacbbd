package cn.zenbedex.android.identifier.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.annotation.Nullable;

/**
 * A supplier that binds a service and answers through its binder. Once connected, the subclass
 * says it is ready; a service that can't be bound makes the supplier ready at once, unsupported.
 * The service is unbound after the supplier has reported.
 */
public abstract class BaseSupplier extends ReportCollector implements ServiceConnection {

    public final ProbeConfig callback;

    private volatile boolean bound;

    public BaseSupplier(Context context, ServiceConfig config) {
        super(context, config);
        this.callback = config;
    }

    public BaseSupplier(Context context, SupplierConfig config) {
        super(context, config);
        this.callback = config;
    }

    @Nullable
    public Intent getIntent() {
        return getServiceIntent();
    }

    @Nullable
    public Intent getServiceIntent() {
        return null;
    }

    public String getSupplierKey() {
        return getBrand();
    }

    @Override
    public String getSourceName() {
        return getSupplierKey();
    }

    @Nullable
    public String getDeviceId() {
        return null;
    }

    @Nullable
    @Override
    public String getUDID() {
        return getDeviceId();
    }

    @Override
    public void startService() {
        try {
            Intent intent = getIntent();
            bound = intent != null && context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (intent != null && !bound) {
                context.unbindService(this);
            }
        } catch (Exception e) {
            logException(e);
        }
        if (!bound) {
            callback.onSupplierReady(this);
        }
    }

    @Override
    public void report() {
        super.report();
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
