/*
 * A plain data holder that Gson turns into the request JSON: a request id, the impressions, the
 * app and device objects, the accepted currencies and an extension carrying the slot id. Every
 * field starts null and is filled only through the setters. By default Gson leaves null fields out
 * of the output, so an unset part is omitted from the JSON instead of being sent as null.
 */
package com.minovik.common.admore.beans.bidding;

import java.util.List;

/**
 * OpenRTB 2.5 bid request sent to the GDT server-bidding endpoint.
 */
public class Bid {
    private String id;
    private List<Imp> imp;
    private App app;
    private Device device;
    /**
     * Currency codes travel as plain strings.
     */
    private List<String> cur;
    private Ext ext;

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

    public List<String> getCur() {
        return cur;
    }

    public void setCur(List<String> cur) {
        this.cur = cur;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }
}
