package cn.zenbedex.android.shell;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device-fingerprint server behind FMAgent, which can't be had. It registers the
 * encoded device data it receives and answers the black box for it: a token computed from the
 * environment and the data, so the same device data always gets the same black box and other
 * data another one. Runs in process; no network.
 */
public class FingerprintService {

    private static final Map<String, byte[]> DEVICES = new HashMap<>();

    public static synchronized String register(String env, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(String.valueOf(env).getBytes("UTF-8"));
            String token = String.format("%064x", new BigInteger(1, digest.digest(data)));
            DEVICES.put(token, data.clone());
            return "td" + token;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
