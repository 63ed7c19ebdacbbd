/*
 * Mutable holder for one value read by ContentProviderIdSupplier, along with its code and time,
 * tied to that supplier.
 */
package cn.zenbedex.android.identifier.base.supplier;

/** One row read by ContentProviderIdSupplier. */
public class IdInfo {

    public final ContentProviderIdSupplier supplier;

    public String value;

    public int code;

    public long time;

    public IdInfo(ContentProviderIdSupplier supplier) {
        this.supplier = supplier;
    }
}
