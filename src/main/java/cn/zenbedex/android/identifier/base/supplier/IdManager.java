package cn.zenbedex.android.identifier.base.supplier;

import cn.zenbedex.android.identifier.base.ReportCollector;

/** Where a reflection or vendor supplier says it is ready; passes it on to its config. */
public class IdManager {

    public static void register(ReportCollector supplier) {
        supplier.config.onSupplierReady(supplier);
    }
}
