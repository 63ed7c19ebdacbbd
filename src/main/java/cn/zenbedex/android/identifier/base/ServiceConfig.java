package cn.zenbedex.android.identifier.base;

/** Config of the suppliers that bind a service or call a provider and register with ServiceRegistry. */
public interface ServiceConfig extends ProbeConfig {
}
