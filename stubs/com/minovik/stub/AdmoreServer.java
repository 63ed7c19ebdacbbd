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

import static com.minovik.stub.ServerData.json;
import static com.minovik.stub.ServerData.result;

/**
 * Replies are computed from the request and what the server holds: the apps, their placements and
 * the exchange rates of ad-servers-data.json (section "admore"), and what it received: batched
 * events, custom events, rewards, bid notices. Signed requests (waterfall, reward) are checked with the
 * SDK's SignHelper; a bad signature or an unknown app gets code 1.
 */
public class AdmoreServer {
    public static final String PROPERTY = "admore.api.host";
    private static AdmoreServer running;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, JsonObject> apps = new ConcurrentHashMap<>();
    private final JsonObject rates;
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final List<JsonObject> customEvents = new CopyOnWriteArrayList<>();
    private final List<HttpUrl> rewards = new CopyOnWriteArrayList<>();
    private final List<HttpUrl> notices = new CopyOnWriteArrayList<>();

    private AdmoreServer() {
        JsonObject data = ServerData.section("admore");
        for (JsonElement app : data.getAsJsonArray("apps")) {
            apps.put(app.getAsJsonObject().get("app_id").getAsString(), app.getAsJsonObject());
        }
        rates = data.getAsJsonObject("exchange_rates");
    }

    /**
     * The running server (started on first use) with the property pointing at it.
     */
    public static synchronized AdmoreServer start() {
        if (running == null) {
            running = new AdmoreServer();
            ServerData.serve(running.server, running.dispatcher());
        }
        System.setProperty(PROPERTY, running.server.url("/").toString());
        return running;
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
        JsonObject app = appId != null ? apps.get(appId) : null;
        if (app == null || !app.get("app_key").getAsString().equals(appKey)) {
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
        for (JsonElement element : app.getAsJsonArray("placements")) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            ad.addProperty("enabled", true);
            ad.add("ad_source_list", sources(ad.getAsJsonArray("ad_source_list"), false, networkTypes));
            ad.add("bidding_ad_source_list", withBidding ? sources(ad.getAsJsonArray("bidding_ad_source_list"), true, networkTypes) : new JsonArray());
            adList.add(ad);
        }
        JsonObject config = new JsonObject();
        config.add("ad_list", adList);
        return result(0, "ok", config);
    }

    /**
     * The sources of the requested network types, each marked bidding or not, with its place in
     * the list as order and its conf (no settings when the data gives none).
     */
    private static JsonArray sources(JsonArray sources, boolean bidding, List<String> networkTypes) {
        JsonArray kept = new JsonArray();
        for (int i = 0; sources != null && i < sources.size(); i++) {
            JsonObject source = sources.get(i).getAsJsonObject().deepCopy();
            if (networkTypes.contains(source.get("adn_type").getAsString())) {
                source.addProperty("bidding", bidding);
                source.addProperty("order", i);
                if (!source.has("conf")) {
                    source.addProperty("conf", "{}");
                }
                kept.add(source);
            }
        }
        return kept;
    }

    private MockResponse exchangeRate(HttpUrl url) {
        if (!"USD".equals(url.queryParameter("base_code"))) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("base_code", "USD");
        reply.add("rates", rates);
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
        for (JsonObject app : apps.values()) {
            for (JsonElement placement : app.getAsJsonArray("placements")) {
                JsonArray bidding = placement.getAsJsonObject().getAsJsonArray("bidding_ad_source_list");
                for (int i = 0; bidding != null && i < bidding.size(); i++) {
                    if (bidding.get(i).getAsJsonObject().get("slot_id").getAsString().equals(slotId)) {
                        return bidding.get(i).getAsJsonObject();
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
        Float cny = rates.has("CNY") ? rates.get("CNY").getAsFloat() : null;
        JsonObject reply = new JsonObject();
        reply.addProperty("id", request.get("id").getAsString());
        if (source == null || (mint && cny == null)) {
            reply.addProperty("nbr", 2);
            return json(reply);
        }
        double yuan = source.get("price").getAsDouble();
        String notice = server.url("/notice").toString() + "?slot=" + source.get("slot_id").getAsString();
        JsonObject bid = new JsonObject();
        // The price is the slot's stored price from the server data on every request, whatever the
        // request carries, so repeated auctions for a slot always get the same bid, unlike real
        // bidding services, which price each request.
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
