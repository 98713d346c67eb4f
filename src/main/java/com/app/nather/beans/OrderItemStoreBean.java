/*
 * Holds one product line as UserOrderInfoAdapter shows it, with a getter and setter for every
 * field.
 */
package com.app.nather.beans;

/**
 * One product line of an order's detail.
 */
public class OrderItemStoreBean {
    /**
     * Shown with an "x" prefix, so 2 appears as "x2".
     */
    private int num;
    private String pic;
    /**
     * Kept as text and appended unchanged after the currency symbol.
     */
    private String price;
    private String productName;
    private String specificationName;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }
}
