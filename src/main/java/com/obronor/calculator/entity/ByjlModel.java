/*
 * LitePal-persisted row holding a name, a time and a money amount, all kept as strings. Adding or
 * comparing amounts therefore means parsing `money` first.
 */
package com.obronor.calculator.entity;

import org.litepal.crud.LitePalSupport;

public class ByjlModel extends LitePalSupport {
    private String name;
    private String time;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
