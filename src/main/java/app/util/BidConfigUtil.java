package app.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import io.reactivex.Observable;

/**
 * The device data server bidding sends with each bid (the device's IPv4 address), looked up once
 * and kept in the config prefs.
 */
public class BidConfigUtil {
    public static final String KEY_BID_CONFIG = "bid_config_ip";

    /**
     * Emits the value, looking it up again when force is set or nothing is stored.
     */
    public static Observable<String> loadConfig(boolean force) {
        return Observable.fromCallable(() -> {
            String stored = ConfigPrefs.getString2(KEY_BID_CONFIG, "");
            if (!force && !StringUtil.isEmpty(stored)) {
                return stored;
            }
            String ip = findIpv4Address();
            ConfigPrefs.putString2(KEY_BID_CONFIG, ip);
            return ip;
        });
    }

    public static String getBidConfig() {
        return ConfigPrefs.getString2(KEY_BID_CONFIG, "");
    }

    private static String findIpv4Address() throws Exception {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }
}
