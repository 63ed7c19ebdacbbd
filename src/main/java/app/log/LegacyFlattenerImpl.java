package app.log;

import com.elvishew.xlog.flattener.b_2;

/**
 * Adds no members; it is exactly b_2 under an app.log name.
 */
@Deprecated
public class LegacyFlattenerImpl extends b_2 {}
