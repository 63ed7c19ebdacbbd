/*
 * Hashes the text joined with the sign value through HashUtil.digest, then rehashes that digest
 * with a fixed suffix appended.
 */
package app.ads;

import app.util.HashUtil;

public class SignHelper {
    public static final String TAG = "SignHelper";

    public static String sign(String s, String sign) {
        String hashed = HashUtil.digest(s + sign);
        return HashUtil.rehash(hashed + "sign-salt-placeholder");
    }

}
