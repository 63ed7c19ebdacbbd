package com.minovik.common.admore.beans.bidding;

/**
 * OpenRTB app object: the network app id.
 */
public class App {
    public String id;

    public static App build(String appId) {
        App app = new App();
        app.id = appId;
        return app;
    }
}
