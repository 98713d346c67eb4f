/*
 * Builds a StoreInfoBean by hand from a store item JSON object with org.json. str2bean reads res,
 * id, description, onsitePrice and the pics, specification and info arrays. It turns pics into a
 * String array and each specification entry into a Specification through the two private helpers,
 * and stores info as the raw JSONArray. Every lookup runs before any setter, so one missing or
 * mistyped key leaves the bean as newly constructed and only prints the stack trace.
 */
package com.app.nather.util;

import com.app.nather.beans.StoreInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static StoreInfoBean str2bean(String string) {
        StoreInfoBean bean = new StoreInfoBean();

        try {
            JSONObject jsonObject = new JSONObject(string);
            int res = jsonObject.getInt("res");
            int id = jsonObject.getInt("id");
            String description = jsonObject.getString("description");
            JSONArray pics = jsonObject.getJSONArray("pics");
            JSONArray specifications = jsonObject.getJSONArray("specification");
            JSONArray jsonArray = jsonObject.getJSONArray("info");
            String onsitePrice = jsonObject.getString("onsitePrice");
            bean.setRes(res);
            bean.setId(id);
            bean.setDescription(description);
            bean.setPics(jsonAray2String(pics));
            bean.setStoreInfo(jsonArray);
            bean.setSpecification(jsonArray2List(specifications));
            bean.setOnsitePrice(onsitePrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    private static List<StoreInfoBean.Specification> jsonArray2List(JSONArray jsonArray) {
        List<StoreInfoBean.Specification> list = new ArrayList<>();
        // Each entry has its own try, so a bad entry is skipped and the rest are kept. For
        // example, three entries where the second lacks weight give a list of two.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String name = jsonObject.getString("name");
                String price = jsonObject.getString("price");
                String shippingCost = jsonObject.getString("shippingCost");
                // shippingCostType is the only field read as an int. The other values are read as
                // strings.
                int shippingCostType = jsonObject.getInt("shippingCostType");
                String originalPrice = jsonObject.getString("originalPrice");
                String weight = jsonObject.getString("weight");
                StoreInfoBean.Specification specification = new StoreInfoBean.Specification();
                specification.setId(id);
                specification.setName(name);
                specification.setPrice(price);
                specification.setShippingCost(shippingCost);
                specification.setShippingCostType(shippingCostType);
                specification.setOriginalPrice(originalPrice);
                // The JSON key weight is stored through setWeigh.
                specification.setWeigh(weight);
                list.add(specification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The result has the same length as the input. An entry that fails to read leaves null at its
     * index, so positions still match the JSON array.
     */
    private static String[] jsonAray2String(JSONArray jsonArray) {
        String[] strings = null;
        if (jsonArray != null) {
            strings = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String itemStr = jsonArray.getString(i);
                    strings[i] = itemStr;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return strings;
    }
}
