/*
 * Gathers device identifiers from seven suppliers. collect builds and starts each one, then waits
 * on a latch, bounded by a timeout. A supplier that is ready calls onSupplierReady, which queues a
 * ReportTask on the executor. When report is called for a supplier it counts the latch down once
 * and, if the supplier is supported, records its identifiers. Results are kept in a map guarded by
 * its own lock, so a report that arrives after the timeout is still stored but misses the array
 * already returned.
 */
package cn.zenbedex.android.identifier;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import cn.zenbedex.android.identifier.base.IdConfig;
import cn.zenbedex.android.identifier.base.IdentifierSupplier;
import cn.zenbedex.android.identifier.base.ProviderSupplier;
import cn.zenbedex.android.identifier.base.RemoteServiceSupplier;
import cn.zenbedex.android.identifier.base.ReportCollector;
import cn.zenbedex.android.identifier.base.ServiceConfig;
import cn.zenbedex.android.identifier.base.SupplierConfig;
import cn.zenbedex.android.identifier.base.supplier.ContentProviderIdSupplier;
import cn.zenbedex.android.identifier.base.supplier.ReflectIdSupplier;
import cn.zenbedex.android.identifier.base.supplier.ServiceSupplier;
import cn.zenbedex.android.identifier.base.supplier.VivoIdSupplier;

/**
 * Starts every identifier supplier, runs a ReportTask for each one that is ready, and keeps the
 * identifiers of those that report themselves supported.
 */
public class IdentifierProbe implements IdConfig, ServiceConfig, SupplierConfig {

    private final Context context;
    private final Executor executor;
    /**
     * Makes report count each supplier once: a repeated call returns before reaching countDown, so
     * one supplier can't release two slots of the wait.
     */
    private final Set<IdentifierSupplier> reported = ConcurrentHashMap.newKeySet();
    /**
     * Keyed by full class name, so the two ProviderSupplier classes from different packages don't
     * overwrite each other, and the values come out in class-name order whatever order the
     * suppliers answer in.
     */
    private final Map<String, JSONObject> results = new TreeMap<>();
    /**
     * Replaced by each collect. It starts at zero so that a countDown arriving before any collect
     * does nothing.
     */
    private volatile CountDownLatch pending = new CountDownLatch(0);

    public IdentifierProbe(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Builds fresh supplier instances on every call, so each collect starts from suppliers that
     * haven't reported yet.
     */
    List<ReportCollector> suppliers() {
        return Arrays.asList(
                new ContentProviderIdSupplier(context, this),
                new ProviderSupplier(context, this),
                new RemoteServiceSupplier(context, this),
                new cn.zenbedex.android.identifier.base.supplier.ProviderSupplier(context, this),
                new ServiceSupplier(context, this),
                new ReflectIdSupplier(context, this),
                new VivoIdSupplier(context, this));
    }

    /**
     * The identifiers of the supported suppliers that reported within the timeout, one object per
     * supplier, in the order of the supplier classes.
     */
    public JSONArray collect(long timeoutMillis) throws InterruptedException {
        List<ReportCollector> suppliers = suppliers();
        // Created before any supplier starts, because a supplier can become ready inside
        // startService and be reported before this loop ends.
        pending = new CountDownLatch(suppliers.size());
        for (ReportCollector supplier : suppliers) {
            supplier.startService();
        }
        // The await result is ignored: after the timeout, whatever has been reported so far is
        // returned, for example 5 of the 7 suppliers.
        pending.await(timeoutMillis, TimeUnit.MILLISECONDS);
        synchronized (results) {
            // Copies the values under the lock so a late report can't change the map while the
            // array is built.
            return new JSONArray(results.values());
        }
    }

    @Override
    public void onSupplierReady(ReportCollector supplier) {
        executor.execute(new ReportTask(supplier, supplier));
    }

    @Override
    public void report(IdentifierSupplier supplier) {
        if (!reported.add(supplier)) {
            return;
        }
        try {
            // An unsupported supplier still counts the latch down but adds no entry.
            if (supplier.isSupported()) {
                JSONObject ids = new JSONObject()
                        .put("source", supplier.getSourceName())
                        .put("oaid", supplier.getOaid())
                        .put("vaid", supplier.getVaid())
                        .put("aaid", supplier.getAaid())
                        .put("udid", supplier.getUdid());
                synchronized (results) {
                    results.put(supplier.getClass().getName(), ids);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a JSON error, is only logged, so the finally block still
            // releases this supplier's slot.
            Log.w("FMAgent", "identifier source failed: " + supplier.getClass().getSimpleName(), e);
        } finally {
            pending.countDown();
        }
    }
}
