package com.evvevia.chatframework.models;

/**
 * The payload of a red packet message: its id, total in cents, number of shares, remark, and
 * the seconds it stays open.
 */
public class RpBean {
    private String id;
    private String amount;
    private String number;
    private String forecastDuration;
    private String remarks;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getForecastDuration() { return forecastDuration; }
    public void setForecastDuration(String forecastDuration) { this.forecastDuration = forecastDuration; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
}
