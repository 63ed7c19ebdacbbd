package cn.zenbedex.android.identifier.base;

/** Config of the suppliers that call back onSupplierReady once their service is connected. */
public interface SupplierConfig extends ProbeConfig {
}
