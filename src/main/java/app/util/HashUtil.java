/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-256 and returns lower-case hex, two characters per
 * byte: 32 for MD5, 64 for SHA-256.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes for request signatures, as lower-case hex.
 */
public class HashUtil {
    public static String digest(String text) {
        return hex("MD5", text);
    }

    public static String rehash(String text) {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // %02x keeps the leading zero and prints a byte as unsigned, so -1 becomes ff and
                // 10 becomes 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
