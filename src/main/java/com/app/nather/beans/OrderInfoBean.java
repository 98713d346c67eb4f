/*
 * A Serializable order record used both when reading an order list and when building an order to
 * place. Setters exist only for product, specification, picture, price, onsite price, weight,
 * chosen count and the home flag. Id, quantity, shipping cost, state, needOnsite, createdAt and
 * addr can only be read. Because its address list is Serializable too, the whole order can be
 * passed between screens in one Intent extra.
 */
package com.app.nather.beans;

import java.io.Serializable;
import java.util.List;

/**
 * An order from getOrderList, or the one being placed (built by UserStoreInfoAct). home: onsite installation wanted.
 */
public class OrderInfoBean implements Serializable {
    private String id;
    private String productId;
    private String productName;
    private String specificationId;
    private String specificationName;
    private String pic;
    /**
     * Prices, quantity, costs and weight are all strings, so callers must parse them before any
     * arithmetic.
     */
    private String price;
    private String quantity;
    private String shippingCost;
    private String onsitePrice;
    private String weight;
    private String state;
    private boolean needOnsite;
    private long createdAt;
    /**
     * An int kept apart from the string quantity field; each has its own accessor, and setting one
     * never changes the other.
     */
    private int selectNum;
    /**
     * A list of AddressInfoBean, so an order carries its addresses inline rather than by id.
     */
    private List<AddressInfoBean> addr;
    private boolean home;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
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

    public String getQuantity() {
        return quantity;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getOnsitePrice() {
        return onsitePrice;
    }

    public void setOnsitePrice(String onsitePrice) {
        this.onsitePrice = onsitePrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getState() {
        return state;
    }

    public boolean getNeedOnsite() {
        return needOnsite;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public List<AddressInfoBean> getAddr() {
        return addr;
    }

    public boolean isHome() {
        return home;
    }

    /**
     * Named setIsHome while the getter is isHome; both work on the home field.
     */
    public void setIsHome(boolean home) {
        this.home = home;
    }
}
