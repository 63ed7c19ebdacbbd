/*
 * Keeps one OkHttpClient, built on first use, and sends every public endpoint through post(),
 * which takes either a JSONObject or a raw string as the POST body; the endpoint methods only name
 * a path and build a body with json() or withdrawBody(). Success and failure reach the
 * HttpListener on OkHttp's callback thread, so a caller that touches views must switch threads
 * itself. initToken stores the token in SpUtils for HeaderInterceptor; adReport alone uses IGNORE
 * and drops its outcome.
 */
package org.cocos2dx.javascript.http;

import com.game.video.http.interceptor.JiemiInterceptor;

import org.cocos2dx.javascript.http.interceptor.HeaderInterceptor;
import org.cocos2dx.javascript.utils.SpUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The game's server calls. Each one POSTs a JSON body to HOST + path through HeaderInterceptor
 * (which encrypts and signs it) and the app's JiemiInterceptor (which deciphers the reply), and
 * hands the reply text to the listener, on OkHttp's thread; a network error or an HTTP error
 * status goes to fail().
 */
public class Api {
    /**
     * The server; the system property gv.api.host points it elsewhere (read once).
     */
    public static final String HOST = System.getProperty("gv.api.host", "https://api.example");
    public static final String OS = "Android";

    // header names
    public static final String CLIENT_TOKEN = "CLIENT-TOKEN";
    public static final String Client_Device = "Client-Device";
    public static final String Client_Os = "Client-Os";
    public static final String Client_App_Alias = "Client-App-Alias";
    public static final String Client_App = "Client-App";
    public static final String Client_Version = "Client-Version";
    public static final String Client_Location = "Client-Location";
    public static final String Client_Timestamp = "Client-Timestamp";
    public static final String Client_Key = "Client-Key";
    public static final String Client_Version_Code = "Client-Version-Code";
    public static final String CLIENT_APP_NAME = "Client-App-Name";
    public static final String CLIENT_APP_PLAT = "Client-App-Plat";
    public static final String CLIENT_APP_AGENT = "Client-App-Agent";
    public static final String CLIENT_APP_CHANNEL = "Client-App-Channel";
    public static final String Client_Channel = "Client-Channel";
    public static final String CLIENT_APP_Json = "Client-App-Json";
    public static final String Client_RYKEY = "Client-Rykey";
    public static final String Client_BLACK_BOX = "Client-Black-Box";
    public static final String Client_Sign = "Client-Sign";
    /**
     * Salt of the request signature.
     */
    public static final String Client_Body = "gh^R^RG^R%4e";

    /**
     * The media type has no charset, so RequestBody.create(String, MediaType) encodes the body as
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json");
    /**
     * Shared by all calls so they reuse one connection pool and dispatcher; only client() creates
     * it.
     */
    private static OkHttpClient client;

    /**
     * synchronized so two first calls from different threads cannot build two clients; each
     * timeout is 30 seconds, so a stalled server surfaces as an IOException in fail().
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Application interceptors run in the order added: the request passes
            // HeaderInterceptor before JiemiInterceptor, and the reply comes back through
            // JiemiInterceptor first, so HeaderInterceptor sees it already deciphered.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new JiemiInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * The token HeaderInterceptor sends with every request (stored, so it outlives the process).
     */
    public static void initToken(String token) {
        // CLIENT_TOKEN doubles as the preference key; a later call overwrites the stored token.
        SpUtils.getInstance().putString(CLIENT_TOKEN, token);
    }

    private static void post(String path, JSONObject body, final HttpListener listener) {
        // The JSONObject goes out as its compact text, e.g. json("phone", "x") is sent as
        // {"phone":"x"}.
        post(path, body.toString(), listener);
    }

    private static void post(String path, String body, final HttpListener listener) {
        // HOST and path are joined as they are, so each path starts with a slash.
        Request request = new Request.Builder().url(HOST + path).post(RequestBody.create(body, JSON)).build();
        // enqueue returns at once; the caller never blocks and gets no handle to cancel the call.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and IOExceptions thrown by the interceptors land here.
                listener.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full, which also closes it, before the status is checked; on
                // an error status the text is dropped.
                String text = response.body().string();
                if (response.isSuccessful()) {
                    listener.success(text);
                } else {
                    // An error status becomes an IOException naming code and path, e.g. "HTTP 500
                    // /user/user/getUserInfo.do".
                    listener.fail(new IOException("HTTP " + response.code() + " " + path));
                }
            }
        });
    }

    /**
     * Arguments alternate key and value, so json() gives {} and an odd count runs past the array
     * end.
     */
    private static JSONObject json(String... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // org.json's put with a null value removes the key, so a null argument drops that
                // field from the body.
                json.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException here comes only from a null key; it is rethrown unchecked so callers
            // need no try.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /**
     * Drops both outcomes, for calls whose result nobody reads.
     */
    private static final HttpListener IGNORE = new HttpListener() {
        @Override
        public void success(String data) {
        }

        @Override
        public void fail(Exception e) {
        }
    };

    /**
     * Reports that a rewarded video started, type "inner" for the game's own ad.
     */
    public static void adReport(String type) {
        // Fire-and-forget: the reply and any error are discarded through IGNORE.
        post("/answer/report/reportVideoInit.do", json("type", type), IGNORE);
    }

    public static void sendVerifyCode(String phone, HttpListener listener) {
        post("/user/user/sendVerifyCode.do", json("phone", phone), listener);
    }

    public static void phoneLogin(String phone, String smsCode, HttpListener listener) {
        post("/user/user/loginByPhoneCode.do", json("phone", phone, "smsCode", smsCode), listener);
    }

    public static void logout(HttpListener listener) {
        // Like the other parameterless calls below, this sends the body {}.
        post("/user/user/logout.do", json(), listener);
    }

    public static void logoff(HttpListener listener) {
        post("/user/user/logoff.do", json(), listener);
    }

    public static void checkId(String name, String id, HttpListener listener) {
        // The server reads the id number under the key id_card, not id.
        post("/user/user/checkId.do", json("name", name, "id_card", id), listener);
    }

    public static void isShowDeductionByAction(String action, HttpListener listener) {
        post("/user/user/isShowDeductionByAction.do", json("action", action), listener);
    }

    /**
     * json is the game's feedback form, sent as it is.
     */
    public static void feedback(String json, HttpListener listener) {
        // The string goes out unchanged, so it must already be the JSON the server expects.
        post("/user/feedback/save.do", json, listener);
    }

    public static void report(String type, String answerRight, String profit, String resurrectAnswer, HttpListener listener) {
        // Camel-case parameters map to snake_case keys: answerRight as answer_right,
        // resurrectAnswer as resurrect_answer.
        post("/answer/report/report.do", json("type", type, "answer_right", answerRight, "profit", profit,
                "resurrect_answer", resurrectAnswer), listener);
    }

    public static void yuanbaoWithdraw(String amount, String aliCode, String tdid, HttpListener listener) {
        // Both withdrawals share withdrawBody and differ only in path.
        post("/user/user/yuanbaoWithdraw.do", withdrawBody(amount, aliCode, tdid), listener);
    }

    public static void redPacketWithdraw(String amount, String aliCode, String tdid, HttpListener listener) {
        post("/user/user/redPacketWithdraw.do", withdrawBody(amount, aliCode, tdid), listener);
    }

    /**
     * auth_code goes only with a fresh Alipay authorization.
     */
    private static JSONObject withdrawBody(String amount, String aliCode, String tdid) {
        // aliCode must not be null; e.g. ("5", "", t) sends {"amount":"5","black_box":t} with no
        // auth_code.
        return aliCode.isEmpty() ? json("amount", amount, "black_box", tdid)
                : json("amount", amount, "auth_code", aliCode, "black_box", tdid);
    }

    public static void newUserRedpackWithdraw(String tdid, String aliCode, HttpListener listener) {
        // Unlike the withdrawals, auth_code is sent even when empty; the parameters come in the
        // order tdid, aliCode.
        post("/user/user/newUserRedpackWithdraw.do", json("auth_code", aliCode, "black_box", tdid), listener);
    }

    public static void deduction(HttpListener listener) {
        post("/user/user/deduction.do", json(), listener);
    }

    public static void disDeduct(HttpListener listener) {
        post("/user/user/disDeduct.do", json(), listener);
    }

    public static void getTurntableData(HttpListener listener) {
        post("/answer/turntable/getTurntableData.do", json(), listener);
    }

    public static void getDeductOrder(HttpListener listener) {
        post("/user/user/getDeductOrder.do", json(), listener);
    }

    public static void isAuthAli(HttpListener listener) {
        post("/user/user/isAuthAli.do", json(), listener);
    }

    public static void checkAliSubsOpen(HttpListener listener) {
        post("/user/user/checkAliSubsOpen.do", json(), listener);
    }

    public static void getDeductionCheck(HttpListener listener) {
        post("/user/user/getDeductionCheck.do", json(), listener);
    }

    public static void isShowAnimation(HttpListener listener) {
        post("/user/user/isShowAnimation.do", json(), listener);
    }

    public static void getUserEquity(HttpListener listener) {
        post("/user/user/getUserEquity.do", json(), listener);
    }

    public static void getUserInfo(HttpListener listener) {
        post("/user/user/getUserInfo.do", json(), listener);
    }

    public static void getDeductionDes(HttpListener listener) {
        post("/user/user/getDeductionDes.do", json(), listener);
    }

    public static void getGameConfig(HttpListener listener) {
        post("/user/user/getGameConfig.do", json(), listener);
    }

    public static void getBulletChat(HttpListener listener) {
        post("/bulletChat/bulletChat/getBulletChat.do", json(), listener);
    }

    public static void getappRefund(HttpListener listener) {
        post("/user/user/getAppRefund.do", json(), listener);
    }

    public static void getDedcutSetting(HttpListener listener) {
        post("/user/user/getDeductSetting.do", json(), listener);
    }

    public static void getGameData(HttpListener listener) {
        post("/user/user/getGameData.do", json(), listener);
    }

    public static void getNewUserRedpackInfo(HttpListener listener) {
        post("/user/user/getNewUserRedpackInfo.do", json(), listener);
    }

    public static void getRedPackList(HttpListener listener) {
        post("/user/user/getRedPackList.do", json(), listener);
    }

    public static void isInitDecution(HttpListener listener) {
        post("/user/user/isInitDecution.do", json(), listener);
    }
}
