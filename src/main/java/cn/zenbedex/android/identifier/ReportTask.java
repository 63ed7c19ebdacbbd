/*
 * Adapts a supplier to Runnable: running the task calls the supplier's report method, and the
 * given collector is kept in a public final field.
 */
package cn.zenbedex.android.identifier;

import cn.zenbedex.android.identifier.base.IdentifierSupplier;
import cn.zenbedex.android.identifier.base.ReportCollector;

class ReportTask implements Runnable {

    public final ReportCollector collector;

    public final IdentifierSupplier supplier;

    public ReportTask(ReportCollector collector, IdentifierSupplier supplier) {
        this.collector = collector;
        this.supplier = supplier;
    }

    @Override
    public void run() {
        supplier.report();
    }
}
