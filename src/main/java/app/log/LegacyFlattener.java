package app.log;

import com.elvishew.xlog.flattener.d_2;

/**
 * Adds no members; it is exactly d_2 under an app.log name.
 */
@Deprecated
public interface LegacyFlattener extends d_2 {}
