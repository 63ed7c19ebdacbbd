/*
 * An OkHttp interceptor that rewrites only POST requests; every other method passes through
 * untouched. The body is read as UTF-8 text and sent again, unchanged, as application/json. A
 * fixed set of client headers is added from SpUtils preferences, GameApp, AppActivity and build
 * info. An MD5 signature is also added over several of those values and the body text, so the
 * server can check that the headers and body match.
 */
package org.cocos2dx.javascript.http.interceptor;

import com.reyun.tracking.sdk.Tracking;

import java.io.IOException;
import java.nio.charset.Charset;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameApp;
import org.cocos2dx.javascript.http.Api;
import com.game.video.utils.encrypt.Fibonacci;
import com.game.video.utils.encrypt.Md5Util;
import org.cocos2dx.javascript.utils.DeviceInfo;
import org.cocos2dx.javascript.utils.SpUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class Header1Interceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            // Copies the body into an in-memory buffer to get its text; a POST with a null body
            // would fail here.
            body.writeTo(buffer);
            String str = buffer.readString(Charset.forName("utf-8"));
            // The media type is always application/json, whatever the original was; the same text
            // is signed below.
            body = RequestBody.create(MediaType.parse("application/json"), str);
            Request.Builder requestBuilder = request.newBuilder();
            String channel = SpUtils.getInstance().getString("channel", "");
            String deviceInfo = SpUtils.getInstance().getString(Api.Client_Device, "");
            deviceInfo = DeviceInfo.getDeviceInfo(deviceInfo);
            String rykey_value = SpUtils.getInstance().getString(Api.Client_RYKEY, "");
            // With no stored key, Tracking.getDeviceId() is used instead, and a result of
            // "unknown" is then blanked so the header is sent empty.
            if(rykey_value.isEmpty() && rykey_value.equals("")){
                rykey_value = Tracking.getDeviceId();
            }
            if ("unknown".equals(rykey_value)) {
                rykey_value = "";
            }
            // A single clock read feeds both the timestamp header and the signature, so the two
            // always match.
            long serverTimeNow = System.currentTimeMillis();
            requestBuilder.addHeader(Api.Client_Device, deviceInfo);
            requestBuilder.addHeader(Api.Client_Os, Api.OS);
            requestBuilder.addHeader(Api.Client_App_Alias, "cwcgq");
            requestBuilder.addHeader(Api.Client_App, GameApp.appId);
            requestBuilder.addHeader(Api.Client_Version, android.os.Build.VERSION.RELEASE);
            requestBuilder.addHeader(Api.Client_Location, "11.070793,30.556282");
            requestBuilder.addHeader(Api.Client_Timestamp, serverTimeNow + "");
            requestBuilder.addHeader(Api.Client_Key, GameApp.aesSecretKey.encryptedKey);
            requestBuilder.addHeader(Api.CLIENT_TOKEN, SpUtils.getInstance().getString(Api.CLIENT_TOKEN, ""));
            requestBuilder.addHeader(Api.Client_Version_Code, GameApp.getVerCode());
            requestBuilder.addHeader(Api.CLIENT_APP_NAME, GameApp.appId);
            requestBuilder.addHeader(Api.CLIENT_APP_PLAT, "JRTT");
            // "a_b" gives "a"; an empty channel splits to [""] and gives "".
            requestBuilder.addHeader(Api.CLIENT_APP_AGENT, channel.split("_")[0]);
            // Appending "_" and limit -1 keep index 1 in range: "a_b" to "b", "a" to "a_" to
            // ["a",""] to "", "" to "". Without the limit, trailing empties are dropped and [1]
            // would throw.
            requestBuilder.addHeader(Api.CLIENT_APP_CHANNEL, (channel + "_").split("_", -1)[1]);
            requestBuilder.addHeader(Api.Client_Channel, "JRTT");
            requestBuilder.addHeader(Api.CLIENT_APP_Json, AppActivity.otherInfo);
            requestBuilder.addHeader(Api.Client_RYKEY, rykey_value);
            requestBuilder.addHeader(Api.Client_BLACK_BOX, SpUtils.getInstance().getString("tdid", ""));
            // Signed order: device, OS, app id, OS release, location, timestamp, the Client_Body
            // constant, then the body text. Any header change must be mirrored here or the
            // signature stops matching.
            StringBuilder sign = new StringBuilder();
            sign.append(deviceInfo)
                    .append(Api.OS)
                    .append(GameApp.appId)
                    .append(android.os.Build.VERSION.RELEASE)
                    .append("11.070793,30.556282")
                    .append(serverTimeNow + "")
                    .append(Api.Client_Body)
                    .append(str);

            requestBuilder.addHeader(Api.Client_Sign, Md5Util.INSTANCE.md5(sign.toString()));
            // addHeader appends rather than replaces, so headers already on the request stay;
            // method() swaps in the rebuilt body.
            Request newRequest = requestBuilder.method(request.method(), body).build();
            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }

    private String encryptData(String jsonData) {
        return Fibonacci.Companion.sendData(0, jsonData);
    }
}
