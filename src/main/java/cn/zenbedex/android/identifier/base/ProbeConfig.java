package cn.zenbedex.android.identifier.base;

/**
 * What a supplier reports to: onSupplierReady once it can answer, report with its identifiers.
 */
public interface ProbeConfig {

    void onSupplierReady(ReportCollector supplier);

    void report(IdentifierSupplier supplier);
}
