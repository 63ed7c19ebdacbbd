/*
 * Static helpers over the context SdkConfig holds: resource lookups, and a lazily made main-thread
 * Handler for running, delaying and cancelling runnables. It also gives random ids and hits, dp/px
 * conversion, and expiry clock conversion. Cancelling by string token works because both the token
 * post and removeCallbacks(token) intern the string.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The SDK's context and main-thread helpers: posting and cancelling work (optionally under a
 * string token), ids, dimensions and clocks.
 */
public class AppContext {
    /**
     * 62 characters; randomId(length) picks each one uniformly with SecureRandom.
     */
    private static final String ID_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Handler mainHandler;

    public static Context getContext() {
        return SdkConfig.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getDrawable(resId);
    }

    private static synchronized Handler handler() {
        // Rebuilt when missing or bound to another looper; synchronized so concurrent first calls
        // share one handler.
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once and finishes before this returns; otherwise
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    /**
     * Posts under a token, so removeCallbacks(token) cancels it. Equal strings are one token.
     */
    public static void postDelayed(Runnable runnable, String token, long delayMillis) {
        // Interning makes equal strings one object, as the Handler matches tokens by identity; a
        // null token throws here, unlike in removeCallbacks.
        handler().postAtTime(runnable, token.intern(), SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }

    public static void removeCallbacks(String token) {
        if (token != null) {
            handler().removeCallbacksAndMessages(token.intern());
        }
    }

    public static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String randomId(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * True with the given probability (0..1).
     */
    public static boolean randomHit(float probability) {
        // nextFloat is in [0,1), so 0 never hits and 1 always does; 0.25 hits about one call in
        // four.
        return ThreadLocalRandom.current().nextFloat() < probability;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int pxToDp(int px) {
        // 45 px at density 3.0 gives 15 dp; 44 px gives 14.67, rounded to 15.
        return Math.round(px / getResources().getDisplayMetrics().density);
    }

    /**
     * dp to px.
     */
    public static int convertDimension(float dp) {
        // 10.3 dp at density 2.0 is 20.6, plus 0.5 is 21.1, cast to 21 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Moves an SDK expiry given in wall-clock milliseconds onto the elapsedRealtime clock that
     * AdAdapter.isExpired compares with.
     */
    public static long toExpireTimestamp(long wallClockExpireMillis) {
        // An expiry 60000 ms ahead on the wall clock becomes elapsedRealtime + 60000, unaffected
        // by later wall-clock changes.
        return SystemClock.elapsedRealtime() + (wallClockExpireMillis - System.currentTimeMillis());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
