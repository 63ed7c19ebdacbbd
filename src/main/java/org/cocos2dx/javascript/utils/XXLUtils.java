/*
 * Fetches a server-list JSON over HTTP and reports one randomly chosen entry of its "path" array
 * to an OnGetListener. getOssFile reads a fixed file under OSS_HOST and supplies empty privacy and
 * agreement strings. getOssFile1 queries Api.HOST with the app version and also forwards the
 * privacy_policy and user_agreement fields. Network errors and JSON errors both end in
 * listener.fail().
 */
package org.cocos2dx.javascript.utils;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import org.cocos2dx.javascript.GameApp;
import org.cocos2dx.javascript.http.Api;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XXLUtils {
    private static final String OSS_HOST = "https://config.example/default/";


    public static void getOssFile(OnGetListener listener) {
        String url = OSS_HOST + "mlxxl/server.json";
        OKHttpUtils.doGetRequest(url, new HashMap<>(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.fail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String string = response.body().string();
                // A body containing "<Error>" counts as failure before any JSON parsing is tried.
                if (string.contains("<Error>")) {
                    listener.fail();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // pick one of the listed server paths at random
                        JSONArray path = jsonObject.getJSONArray("path");
                        // nextInt(length) picks an index from 0 to length-1, for example 0, 1 or 2
                        // for three paths. An empty array makes nextInt throw
                        // IllegalArgumentException, which the JSONException catch does not handle.
                        String random = path.getString(new Random().nextInt(path.length()));
                        // This source supplies only the path, so empty strings fill the privacy
                        // and agreement slots.
                        listener.success("", "", random);
                    } catch (JSONException e) {
                        listener.fail();
                        e.printStackTrace();
                    }
                }

            }
        });

    }
    public static void getOssFile1(OnGetListener listener) {
        String versionCode = GameApp.getVerCode();
        // The query carries the version from GameApp.getVerCode() and the fixed alias mlxxl.
        String url =Api.HOST+ "/getServerJson.do?version=" + versionCode + "&alias=mlxxl";
        OKHttpUtils.doGetRequest(url, new HashMap<>(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.fail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String string = response.body().string();
                try {
                    String string1 = "string == " + string;
                    JSONObject jsonObject = new JSONObject(string);
                    // All three keys are required, and a missing one throws JSONException and
                    // reports fail(). There is no "<Error>" check here, so a non-JSON body fails
                    // only at parsing.
                    String privacy_policy = jsonObject.getString("privacy_policy");
                    String user_agreement = jsonObject.getString("user_agreement");
                    JSONArray path = jsonObject.getJSONArray("path");
                    String random = path.getString(new Random().nextInt(path.length()));
                    listener.success(privacy_policy, user_agreement, random);
                } catch (JSONException e) {
                    listener.fail();
                    e.printStackTrace();
                }

            }
        });

    }

    public interface OnGetListener {

        /**
         * middleUrl receives the randomly chosen path entry.
         */
        void success(String privacy_policy, String user_agreement, String middleUrl);

        void fail();
    }
}
