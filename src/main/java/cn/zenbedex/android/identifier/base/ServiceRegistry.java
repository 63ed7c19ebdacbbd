package cn.zenbedex.android.identifier.base;

/** Where a service or provider supplier says it is ready; passes it on to its config. */
public class ServiceRegistry {

    public static void register(ReportCollector supplier) {
        supplier.config.onSupplierReady(supplier);
    }
}
