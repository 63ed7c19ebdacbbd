/*
 * Stand-in for the ad-mediation server (waterfall config, event reporting, server-side reward,
 * exchange rate) and the GDT/Mintegral server-bidding endpoints the SDK talks to. Runs on an
 * ephemeral loopback port; start() points the system property admore.api.host at it.
 */
package com.minovik.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.SignHelper;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Replies are computed from the request and what the server holds: the apps and their placements
 * (added with addPlacement), exchange rates (setRate), and what it received: batched events,
 * custom events, rewards, bid notices. Signed requests (waterfall, reward) are checked with the
 * SDK's SignHelper; a bad signature or an unknown app gets code 1.
 */
public class AdmoreServer {
    public static final String PROPERTY = "admore.api.host";
    private static AdmoreServer running;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, App> apps = new ConcurrentHashMap<>();
    private final Map<String, Float> rates = new ConcurrentHashMap<>();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final List<JsonObject> customEvents = new CopyOnWriteArrayList<>();
    private final List<HttpUrl> rewards = new CopyOnWriteArrayList<>();
    private final List<HttpUrl> notices = new CopyOnWriteArrayList<>();

    private static class App {
        final String appKey;
        final List<Placement> placements = new CopyOnWriteArrayList<>();

        App(String appKey) {
            this.appKey = appKey;
        }
    }

    /**
     * A placement of the waterfall; prices are eCPM in yuan.
     */
    public static class Placement {
        final JsonObject json = new JsonObject();
        final JsonArray waterfall = new JsonArray();
        final JsonArray bidding = new JsonArray();

        Placement(String placementId, int type, int loadThreadNumber) {
            json.addProperty("placement_id", placementId);
            json.addProperty("type", type);
            json.addProperty("name", placementId);
            json.addProperty("enabled", true);
            json.addProperty("load_thread_number", loadThreadNumber);
        }

        private static JsonObject source(int id, int networkType, String appId, String slotId, double price, boolean bidding) {
            JsonObject source = new JsonObject();
            source.addProperty("id", id);
            source.addProperty("name", "source " + id);
            source.addProperty("adn_type", networkType);
            source.addProperty("app_id", appId);
            source.addProperty("slot_id", slotId);
            source.addProperty("price", price);
            source.addProperty("bidding", bidding);
            source.addProperty("order", id);
            source.addProperty("conf", "{}");
            return source;
        }

        public Placement source(int id, int networkType, String appId, String slotId, double price) {
            waterfall.add(source(id, networkType, appId, slotId, price, false));
            return this;
        }

        /**
         * A bidding source; for server bidding (GDT, Mintegral) price is what the network bids.
         */
        public Placement biddingSource(int id, int networkType, String appId, String slotId, double price) {
            bidding.add(source(id, networkType, appId, slotId, price, true));
            return this;
        }
    }

    /**
     * The running server (started on first use) with the property pointing at it.
     */
    public static synchronized AdmoreServer start() {
        if (running == null) {
            running = new AdmoreServer();
            try {
                running.server.setDispatcher(running.dispatcher());
                running.server.start(InetAddress.getLoopbackAddress(), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(PROPERTY, running.server.url("/").toString());
        return running;
    }

    public Placement addPlacement(String appId, String appKey, String placementId, int type, int loadThreadNumber) {
        Placement placement = new Placement(placementId, type, loadThreadNumber);
        apps.computeIfAbsent(appId, id -> new App(appKey)).placements.add(placement);
        return placement;
    }

    public void setRate(String currency, float rate) {
        rates.put(currency, rate);
    }

    public List<JsonObject> events() {
        return events;
    }

    public List<JsonObject> customEvents() {
        return customEvents;
    }

    public List<HttpUrl> rewards() {
        return rewards;
    }

    public List<HttpUrl> notices() {
        return notices;
    }

    private Dispatcher dispatcher() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String path = url.encodedPath();
                String body = request.getBody().readUtf8();
                switch (path) {
                    case "/open/waterfall/":
                        return waterfall(url);
                    case "/open/waterfall/exchangerate/":
                        return exchangeRate(url);
                    case "/open/waterfall/stimulate/":
                        return reward(url);
                    case "/admore/event/":
                        return collect(JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("event_list"), events);
                    case "/admore/event/custom_event/":
                        customEvents.add(JsonParser.parseString(body).getAsJsonObject());
                        return result(0, "ok", null);
                    case "/server_bidding":
                        return bid(JsonParser.parseString(body).getAsJsonObject(), false);
                    case "/bid":
                        return bid(JsonParser.parseString(body).getAsJsonObject(), true);
                    case "/notice":
                        notices.add(url);
                        return new MockResponse().setResponseCode(204);
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        };
    }

    private static MockResponse json(JsonElement json) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json.toString());
    }

    private static MockResponse result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) {
            result.add("data", data);
        }
        return json(result);
    }

    private MockResponse collect(JsonArray list, List<JsonObject> into) {
        if (list == null) {
            return result(1, "event_list missing", null);
        }
        for (JsonElement element : list) {
            into.add(element.getAsJsonObject());
        }
        return result(0, "ok", null);
    }

    /**
     * The app's placements, with the sources of the requested network types; bidding sources only
     * for bidding_v2=1.
     */
    private MockResponse waterfall(HttpUrl url) {
        String appId = url.queryParameter("app_id");
        String appKey = url.queryParameter("app_key");
        App app = appId != null ? apps.get(appId) : null;
        if (app == null || !app.appKey.equals(appKey)) {
            return result(1, "unknown app", null);
        }
        String timestamp = url.queryParameter("timestamp");
        if (timestamp == null || !SignHelper.sign(appId + ":" + appKey, timestamp).equals(url.queryParameter("sign"))) {
            return result(1, "bad sign", null);
        }
        String types = url.queryParameter("network_type");
        List<String> networkTypes = types != null ? Arrays.asList(types.split(",")) : new ArrayList<>();
        boolean withBidding = "1".equals(url.queryParameter("bidding_v2"));
        JsonArray adList = new JsonArray();
        for (Placement placement : app.placements) {
            JsonObject ad = placement.json.deepCopy();
            ad.add("ad_source_list", filter(placement.waterfall, networkTypes));
            ad.add("bidding_ad_source_list", withBidding ? filter(placement.bidding, networkTypes) : new JsonArray());
            adList.add(ad);
        }
        JsonObject config = new JsonObject();
        config.add("ad_list", adList);
        return result(0, "ok", config);
    }

    private static JsonArray filter(JsonArray sources, List<String> networkTypes) {
        JsonArray kept = new JsonArray();
        for (JsonElement source : sources) {
            if (networkTypes.contains(source.getAsJsonObject().get("adn_type").getAsString())) {
                kept.add(source.deepCopy());
            }
        }
        return kept;
    }

    private MockResponse exchangeRate(HttpUrl url) {
        if (!"USD".equals(url.queryParameter("base_code")) || rates.isEmpty()) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject table = new JsonObject();
        rates.forEach(table::addProperty);
        JsonObject reply = new JsonObject();
        reply.addProperty("base_code", "USD");
        reply.add("rates", table);
        return json(reply);
    }

    /**
     * Server-side reward: the signature covers user, ad source and placement.
     */
    private MockResponse reward(HttpUrl url) {
        String timestamp = url.queryParameter("timestamp");
        String signed = url.queryParameter("user_id") + ":" + url.queryParameter("adsource_id") + ":" + url.queryParameter("placement_id");
        if (timestamp == null || !SignHelper.sign(signed, timestamp).equals(url.queryParameter("sign"))) {
            return result(1, "bad sign", null);
        }
        rewards.add(url);
        return result(0, "ok", null);
    }

    private JsonObject findBiddingSource(String slotId) {
        for (App app : apps.values()) {
            for (Placement placement : app.placements) {
                for (JsonElement source : placement.bidding) {
                    if (source.getAsJsonObject().get("slot_id").getAsString().equals(slotId)) {
                        return source.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * OpenRTB bid for the first impression's slot: GDT bids in fen, Mintegral in US dollars (at the
     * USD->CNY rate held). No bidding source for the slot: no bid (nbr 2).
     */
    private MockResponse bid(JsonObject request, boolean mint) {
        JsonArray imps = request.getAsJsonArray("imp");
        JsonObject source = imps != null && imps.size() > 0 ? findBiddingSource(imps.get(0).getAsJsonObject().get("tagid").getAsString()) : null;
        Float cny = rates.get("CNY");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", request.get("id").getAsString());
        if (source == null || (mint && cny == null)) {
            reply.addProperty("nbr", 2);
            return json(reply);
        }
        double yuan = source.get("price").getAsDouble();
        String notice = server.url("/notice").toString() + "?slot=" + source.get("slot_id").getAsString();
        JsonObject bid = new JsonObject();
        bid.addProperty("price", mint ? yuan / cny : Math.round(yuan * 100));
        bid.addProperty("nurl", notice + "&result=win&price=${AUCTION_PRICE}");
        bid.addProperty("lurl", notice + "&result=loss&price=${AUCTION_PRICE}&loss=${AUCTION_LOSS}");
        JsonArray bids = new JsonArray();
        bids.add(bid);
        JsonObject seatBid = new JsonObject();
        seatBid.add("bid", bids);
        JsonArray seatBids = new JsonArray();
        seatBids.add(seatBid);
        reply.add("seatbid", seatBids);
        if (mint) {
            reply.addProperty("bidid", UUID.randomUUID().toString());
        } else {
            reply.addProperty("token", UUID.randomUUID().toString());
        }
        return json(reply);
    }
}
