/*
 * Data of the ad server stand-ins (AdmoreServer, TurboServer): what the real servers would hold for
 * this app, read from the resource ad-servers-data.json.
 */
package com.minovik.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

class ServerData {
    static JsonObject section(String name) {
        try (Reader reader = new InputStreamReader(ServerData.class.getResourceAsStream("/ad-servers-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(name);
        } catch (Exception e) {
            throw new IllegalStateException("ad-servers-data.json", e);
        }
    }
}
