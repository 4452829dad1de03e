/*
 * LitePal row for one record: the time is kept as text and every other value is a primitive number
 * column. Primitive fields start at 0 or 0.0, so a record saved without calling a setter stores
 * zero rather than null.
 */
package com.obronor.calculator.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One stored fuel record. price, summoney and jyl are doubles and the mileages whole numbers, so
 * DetailsActivity can sum and average the columns.
 */
public class JyjlModel extends LitePalSupport {
    private String time;
    private double price;
    private double summoney;
    /**
     * In LitePal an `update` skips fields holding their default value, so setting a number back to
     * 0 this way needs `setToDefault`.
     */
    private int nowkilometre;
    private int kilometre;
    private double jyl;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSummoney() {
        return summoney;
    }

    public void setSummoney(double summoney) {
        this.summoney = summoney;
    }

    public int getNowkilometre() {
        return nowkilometre;
    }

    public void setNowkilometre(int nowkilometre) {
        this.nowkilometre = nowkilometre;
    }

    public int getKilometre() {
        return kilometre;
    }

    public void setKilometre(int kilometre) {
        this.kilometre = kilometre;
    }

    public double getJyl() {
        return jyl;
    }

    public void setJyl(double jyl) {
        this.jyl = jyl;
    }
}
