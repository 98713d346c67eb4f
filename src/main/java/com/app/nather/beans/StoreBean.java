/*
 * A read-only product summary with an int id and string name, picture URI and price; the price is
 * never parsed here.
 */
package com.app.nather.beans;

/**
 * A product in the shop's lists.
 */
public class StoreBean {
    private int id;
    private String name;
    private String pic;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
