/*
 * Unlike the other request type, this one carries a user object and has no currency or extension
 * fields. Every field is set by the caller through the setters, and any field left unset stays
 * null.
 */
package com.minovik.common.admore.beans.bidding.mint;

import java.util.List;

/**
 * OpenRTB 2.5 bid request sent to the Mintegral server-bidding endpoint.
 */
public class BidRequest {
    /**
     * Nothing here generates the request id; the caller must supply it.
     */
    private String id;
    private List<Imp> imp;
    private App app;
    private Device device;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Imp> getImp() {
        return imp;
    }

    public void setImp(List<Imp> imp) {
        this.imp = imp;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
