package app.log;

import com.elvishew.xlog.flattener.Flattener;

/**
 * Adds no members; it is exactly Flattener under an app.log name.
 */
@Deprecated
public interface LegacyFlattener extends Flattener {}
