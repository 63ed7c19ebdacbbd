package cn.zenbedex.android.identifier.base;

/** Config of the suppliers that register with IdManager. */
public interface IdConfig extends ProbeConfig {
}
