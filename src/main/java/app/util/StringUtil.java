/*
 * Null-tolerant emptiness check for any CharSequence.
 */
package app.util;

public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text counts as non-empty.
        return text == null || text.length() == 0;
    }
}
