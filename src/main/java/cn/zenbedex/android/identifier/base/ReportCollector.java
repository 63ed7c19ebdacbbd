/*
 * Base for identifier suppliers that holds a context, a ProbeConfig and an in-memory log list. Its
 * lower-case interface getters forward to upper-case hooks that return null unless a subclass
 * overrides them, and the source name defaults to the runtime class's simple name. report passes
 * this instance to config.report, while startService goes through register to
 * config.onSupplierReady. Log text is kept as encoded constants and recovered at runtime through
 * decode.
 */
package cn.zenbedex.android.identifier.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportCollector implements IdentifierSupplier {

    private static final String TAG = decode("514450415a52", 103);

    public Context context;

    public ProbeConfig config;

    /**
     * Log lines in insertion order; both addLog overloads add only strings, which the cast in
     * getLogs relies on.
     */
    private List logs = new ArrayList();

    @Nullable
    @Override
    public String getLogs() {
        StringBuilder sBuffer = new StringBuilder();
        for (String log : (List<String>) logs) {
            sBuffer.append(log);
            sBuffer.append('\n');
        }

        String str = sBuffer.toString();
        // No logs give an empty buffer, so callers get null rather than an empty string; otherwise
        // every line ends with a newline.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        return str;
    }

    public ReportCollector(Context context, ProbeConfig config) {
        this.context = context;
        this.config = config;
    }

    public void addLog(String str) {
        logs.add(str);
    }

    public void addLog(Exception e) {
        logs.add(decode("43345e324b36563057644d", 52) + e);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decode(String srcString, int srcKey) {
        try {
            String key = "0123456789abcdef";

            int srcLen = srcString.length() / 2;
            char[] chars = srcString.toCharArray();
            byte[] src = new byte[srcLen];
            for (int i = 0; i < srcLen; i++) {
                // Two hex digits make one byte; the lookup knows only lower-case digits, and an
                // odd trailing character is ignored.
                src[i] = (byte) ((key.indexOf(chars[2 * i]) << 4) | key.indexOf(chars[2 * i + 1]));
            }

            srcKey = (byte) (srcKey ^ 61);

            src[0] = (byte) (src[0] ^ 6);
            byte before = src[0];
            byte after;
            // Each later byte is XORed with the derived key and the previous encoded byte, not the
            // decoded one. Any exception is printed and an empty string is returned.
            for (int i = 1; i < srcLen; i++) {
                after = src[i];
                src[i] = (byte) (before ^ src[i] ^ srcKey);
                before = after;
            }

            return new String(src, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Nullable
    @Override
    public String getAaid() {
        return getAAID();
    }

    // The getters below are the defaults of the suppliers that answer only some of them: the
    // reflection and vendor suppliers answer the upper-case ones and name a brand.

    @Nullable
    @Override
    public String getOaid() {
        return getOAID();
    }

    @Nullable
    @Override
    public String getVaid() {
        return getVAID();
    }

    @Nullable
    @Override
    public String getUdid() {
        return getUDID();
    }

    @Override
    public String getSourceName() {
        return getBrand();
    }

    @Nullable
    public String getOAID() {
        return null;
    }

    @Nullable
    public String getVAID() {
        return null;
    }

    @Nullable
    public String getAAID() {
        return null;
    }

    @Nullable
    public String getUDID() {
        return null;
    }

    public String getBrand() {
        // Subclasses that don't override getBrand are named by their class.
        return getClass().getSimpleName();
    }

    @Override
    public void report() {
        config.report(this);
    }

    /** Starts the supplier; it tells its config once it is ready to report. */
    public void startService() {
        register();
    }

    public void register() {
        config.onSupplierReady(this);
    }

    public void log(String message) {
        addLog(message);
    }

    public void logException(Exception e) {
        addLog(e);
    }
}
