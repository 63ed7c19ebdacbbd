/*
 * Contract for a source of device identifiers: it can report itself, expose optional ID strings
 * and logs, say whether it applies, and name itself.
 */
package cn.zenbedex.android.identifier.base;

import androidx.annotation.Nullable;

public interface IdentifierSupplier {

    void report();

    @Nullable
    String getLogs();

    @Nullable
    String getOaid();

    @Nullable
    String getVaid();

    @Nullable
    String getAaid();

    @Nullable
    String getUdid();

    boolean isSupported();

    String getSourceName();

}
