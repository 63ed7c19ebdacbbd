package cn.zenbedex.android.task;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import cn.zenbedex.android.bugly.codec.Base64;
import cn.zenbedex.android.job.Job;

/**
 * Runs jobs and keeps their results by key. The encoded form is the results as JSON (keys in
 * order, so the same data always encodes the same) in the SDK's Base64.
 */
public class JobWorker {

    private final Context context;
    private final Map<String, Object> results = new TreeMap<>();

    JobWorker(Context context) {
        this.context = context;
    }

    public void execute(Job job) {
        try {
            Object value = job.collect(context);
            synchronized (results) {
                results.put(job.key, value);
            }
        } catch (Exception e) {
            // A failed job leaves its part out; the other parts still make the fingerprint.
            Log.w("FMAgent", "job " + job.key + " failed", e);
        }
    }

    public byte[] encodedBytes() {
        synchronized (results) {
            return Base64.encode(new JSONObject(results).toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
