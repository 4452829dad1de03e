/*
 * LitePal-persisted row with a name, a time, a price and a pic, all strings. `price` is text, so
 * adding or ordering prices needs parsing. `pic` holds whatever string the caller stores.
 */
package com.obronor.calculator.entity;

import org.litepal.crud.LitePalSupport;

public class ChekuModel extends LitePalSupport {
    private String name;
    private String time;
    private String price;
    private String pic;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
