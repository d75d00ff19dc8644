package com.velritec.texttophoto.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase read back from its stored original JSON, as the billing library gave it.
 */
public class Purchase {
    private String sku = "";

    public Purchase(String originalJson) {
        try {
            sku = new JSONObject(originalJson).optString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSku() {
        return sku;
    }
}
