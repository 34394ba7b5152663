/*
 * Simple holder for one ad source's display label and price; only these two values are kept,
 * written by their setters and read back by the getters.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

public class AdSourceMetrics {

    /**
     * Null until setLabel is called, so getLabel may return null.
     */
    private String label;

    /**
     * Defaults to 0.0 until setPrice is called; no range check is applied, so negative or NaN
     * values pass through unchanged.
     */
    private double price;

    public void setSourceType(AdSourceType sourceType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPrice(double price) {
        this.price = price;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getLabel() {
        String label = this.label;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    public void setSourceName(String sourceName) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public double getPrice() {
        double price = this.price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return price;
    }
}
