/*
 * Stand-in for the Turbo attribution server (user registration, events, encrypted ad impressions
 * and device info). Runs on an ephemeral loopback port; start() points the system property
 * turbo.api.host at it.
 */
package com.minovik.stub;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.AesUtil;
import app.util.KeyUtil;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.minovik.stub.ServerData.result;
import v4.SignUtil;

/**
 * Holds the apps (id and secret, from ad-servers-data.json, section "turbo"), the users registered (token per user) and what they
 * reported. Encrypted bodies are decrypted with the app secret; ad events must carry a valid
 * signature. An unknown app or token, or a bad signature, gets code 1.
 */
public class TurboServer {
    public static final String PROPERTY = "turbo.api.host";
    private static TurboServer running;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> secrets = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final List<JsonObject> adEvents = new CopyOnWriteArrayList<>();
    private final List<JsonObject> devices = new CopyOnWriteArrayList<>();

    private TurboServer() {
        for (JsonElement app : ServerData.section("turbo").getAsJsonArray("apps")) {
            secrets.put(app.getAsJsonObject().get("app_id").getAsString(), app.getAsJsonObject().get("secret").getAsString());
        }
    }

    public static synchronized TurboServer start() {
        if (running == null) {
            running = new TurboServer();
            ServerData.serve(running.server, running.dispatcher());
        }
        System.setProperty(PROPERTY, running.server.url("/").toString());
        return running;
    }

    public Map<String, JsonObject> users() {
        return users;
    }

    public List<JsonObject> events() {
        return events;
    }

    public List<JsonObject> adEvents() {
        return adEvents;
    }

    public List<JsonObject> devices() {
        return devices;
    }

    private Dispatcher dispatcher() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                List<String> segments = url.pathSegments();
                if (segments.size() != 3 || !segments.get(0).equals("turbo") || !secrets.containsKey(segments.get(1))) {
                    return result(1, "unknown app", null);
                }
                String secret = secrets.get(segments.get(1));
                JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                if (segments.get(2).equals("register")) {
                    String token = UUID.randomUUID().toString();
                    body.addProperty("app_id", segments.get(1));
                    users.put(token, body);
                    JsonObject data = new JsonObject();
                    data.addProperty("token", token);
                    return result(0, "ok", data);
                }
                String token = url.queryParameter("token");
                if (token == null || !users.containsKey(token)) {
                    return result(1, "unknown token", null);
                }
                try {
                    switch (segments.get(2)) {
                        case "event":
                            body.addProperty("token", token);
                            events.add(body);
                            return result(0, "ok", null);
                        case "ad_event":
                            String cipherText = body.get("data").getAsString();
                            String timestamp = request.getHeader("timestamp");
                            if (timestamp == null || !SignUtil.sign(cipherText, Long.parseLong(timestamp), secret).equals(request.getHeader("signature"))) {
                                return result(1, "bad signature", null);
                            }
                            JsonObject adEvent = decrypt(cipherText, secret);
                            adEvent.addProperty("ad_network", url.queryParameter("ad_network"));
                            adEvent.addProperty("token", token);
                            adEvents.add(adEvent);
                            return result(0, "ok", null);
                        case "device":
                            JsonObject device = decrypt(body.get("data").getAsString(), secret);
                            device.addProperty("token", token);
                            devices.add(device);
                            return result(0, "ok", null);
                        default:
                            return new MockResponse().setResponseCode(404);
                    }
                } catch (Exception e) {
                    return result(1, "bad body: " + e.getMessage(), null);
                }
            }
        };
    }

    /**
     * Reverses AesUtil.encrypt: Base64 of IV and cipher text, key from KeyUtil.
     */
    private static JsonObject decrypt(String cipherText, String secret) throws Exception {
        byte[] all = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(AesUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KeyUtil.getAesKey(secret), "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        byte[] plain = cipher.doFinal(all, 16, all.length - 16);
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
