package app.ads3;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Base of each network's init manager: initialises the network SDK and describes what the SDK needs
 * in the manifest (checked by AdNetworkVerifier). The manifest lists default to none.
 */
public abstract class BaseInitManager {

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract String getNetworkSDKClass();

    public abstract void initSDK(Context context, Map<String, Object> serviceExtras);

    public List<String> getActivityStatus() {
        return null;
    }

    public List<String> getServiceStatus() {
        return null;
    }

    public List<String> getProviderStatus() {
        return null;
    }

    public List getPermissionStatus() {
        return null;
    }

    public Map<String, Boolean> getPluginClassStatus() {
        return null;
    }

    public List<String> getMetaValueStatus() {
        return null;
    }
}
