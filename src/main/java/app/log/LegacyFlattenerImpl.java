package app.log;

import com.elvishew.xlog.flattener.DefaultFlattener;

/**
 * Adds no members; it is exactly DefaultFlattener under an app.log name.
 */
@Deprecated
public class LegacyFlattenerImpl extends DefaultFlattener {}
