package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Derives the AES key Turbo encrypts its payloads with from the app secret.
 */
public class KeyUtil {
    /**
     * SHA-256 of the secret: a 256-bit key.
     */
    public static byte[] getAesKey(String secret) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
    }
}
