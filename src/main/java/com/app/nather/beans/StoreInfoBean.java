/*
 * Holds a product detail with a setter for every field, so a parser can fill it piece by piece.
 * The info lines are the exception: setStoreInfo takes a raw JSONArray and converts it.
 * Specification entries hold both the product data and the buyer's current choice, a quantity and
 * a selected flag, so the same objects double as the screen's selection state. res is a field of
 * its own because the class does not extend BaseBean.
 */
package com.app.nather.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's detail (getProductDetail), read by JsonUtil.str2bean. home: the buyer wants it
 * installed on site (set from the screen's checkbox).
 */
public class StoreInfoBean {
    private int res;
    private int id;
    private String description;
    /**
     * Returned as the same array, not a copy, so a caller that changes it changes the bean.
     */
    private String[] pics;
    /**
     * Starts as an empty list, and setStoreInfo always assigns a new one, so getStoreInfo never
     * returns null.
     */
    private List<StoreInfo> storeInfo = new ArrayList<>();
    /**
     * Unlike storeInfo this has no default, so it stays null until setSpecification runs.
     */
    private List<Specification> specification;
    private String onsitePrice;
    private boolean home;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getPics() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public List<StoreInfo> getStoreInfo() {
        return storeInfo;
    }

    /**
     * Each entry of the "info" array ({"name": ..., "value": ...}) becomes a StoreInfo.
     */
    public void setStoreInfo(JSONArray array) {
        // Replaces the list rather than appending to it, so after two calls only the second
        // array's lines remain.
        storeInfo = new ArrayList<>();
        // array must not be null; an empty array leaves an empty list.
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject yields null for an entry that is not an object, and that entry is
            // skipped; for example [{"name":"a","value":"b"}, 5] gives one StoreInfo.
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                StoreInfo info = new StoreInfo();
                // optString returns an empty string for a missing key, so a line without "value"
                // still appears, with an empty value.
                info.name = o.optString("name");
                info.value = o.optString("value");
                storeInfo.add(info);
            }
        }
    }

    public List<Specification> getSpecification() {
        return specification;
    }

    public void setSpecification(List<Specification> specification) {
        this.specification = specification;
    }

    public String getOnsitePrice() {
        return onsitePrice;
    }

    public void setOnsitePrice(String onsitePrice) {
        this.onsitePrice = onsitePrice;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    /** One line of the product's info: a name and its value. */
    public static class StoreInfo {
        /**
         * Private, yet assigned directly by setStoreInfo, which Java allows an outer class to do
         * with its nested class's members.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** A specification; selectNum is the quantity chosen and isSelect marks the chosen one. */
    public static class Specification {
        /**
         * Prices, costs and weight are strings; shippingCostType is an int whose values this class
         * does not interpret.
         */
        private String id;
        private String name;
        private String price;
        private String shippingCost;
        private int shippingCostType;
        private String originalPrice;
        private String weigh;
        /**
         * These two default to 0 and false until a caller sets them.
         */
        private int selectNum;
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShippingCost() {
            return shippingCost;
        }

        public void setShippingCost(String shippingCost) {
            this.shippingCost = shippingCost;
        }

        public int getShippingCostType() {
            return shippingCostType;
        }

        public void setShippingCostType(int shippingCostType) {
            this.shippingCostType = shippingCostType;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getWeigh() {
            return weigh;
        }

        public void setWeigh(String weigh) {
            this.weigh = weigh;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Named setIsSelect while the getter is isSelect.
         */
        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
