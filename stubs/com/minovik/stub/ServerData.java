/*
 * Data of the ad server stand-ins (AdmoreServer, TurboServer): what the real servers would hold for
 * this app, read from the resource ad-servers-data.json; and what the stand-in servers share: serving
 * on a loopback port, the {code, msg, data} reply.
 */
package com.minovik.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

class ServerData {
    static JsonObject section(String name) {
        try (Reader reader = new InputStreamReader(ServerData.class.getResourceAsStream("/ad-servers-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(name);
        } catch (Exception e) {
            throw new IllegalStateException("ad-servers-data.json", e);
        }
    }

    /** Starts server on a loopback port, answering through dispatcher. */
    static void serve(MockWebServer server, Dispatcher dispatcher) {
        try {
            server.setDispatcher(dispatcher);
            server.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse json(JsonElement json) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json.toString());
    }

    static MockResponse result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) {
            result.add("data", data);
        }
        return json(result);
    }
}
