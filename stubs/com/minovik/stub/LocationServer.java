/*
 * Stand-in for the IP geolocation service LocationHelper asks (api.ApiFactory, GET /{ip}/{format}/?key=).
 * Runs on an ephemeral loopback port; start() points the system property location.api.host at it.
 */
package com.minovik.stub;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers an IPv4 address with a position derived from its octets: the first two spread over the
 * latitudes, the last two over the longitudes (four decimals). A missing or empty key gets 403, an
 * address that is no IPv4 or a format other than json gets 400.
 */
public class LocationServer {
    public static final String PROPERTY = "location.api.host";
    private static LocationServer running;

    private final MockWebServer server = new MockWebServer();

    public static synchronized LocationServer start() {
        if (running == null) {
            running = new LocationServer();
            ServerData.serve(running.server, running.dispatcher());
        }
        System.setProperty(PROPERTY, running.server.url("/").toString());
        return running;
    }

    private Dispatcher dispatcher() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                List<String> segments = url.pathSegments();
                String key = url.queryParameter("key");
                if (key == null || key.isEmpty()) {
                    return error(403, "a key is required");
                }
                if (segments.size() < 2 || !segments.get(1).equals("json")) {
                    return error(400, "unknown format");
                }
                String[] octets = segments.get(0).split("\\.", -1);
                int[] value = new int[4];
                try {
                    for (int i = 0; i < 4; i++) {
                        value[i] = Integer.parseInt(octets[i]);
                        if (octets.length != 4 || value[i] < 0 || value[i] > 255) {
                            return error(400, "invalid ip address");
                        }
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    return error(400, "invalid ip address");
                }
                JsonObject body = new JsonObject();
                body.addProperty("ip", segments.get(0));
                body.addProperty("latitude", round((value[0] * 256 + value[1]) / 65535.0 * 180 - 90));
                body.addProperty("longitude", round((value[2] * 256 + value[3]) / 65535.0 * 360 - 180));
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
            }
        };
    }

    private static double round(double degrees) {
        return Math.round(degrees * 10000) / 10000.0;
    }

    private static MockResponse error(int status, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("error", true);
        body.addProperty("reason", reason);
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
