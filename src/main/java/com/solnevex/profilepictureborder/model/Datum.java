package com.solnevex.profilepictureborder.model;

import java.io.Serializable;
import java.util.List;

/**
 * One frame category of appdata.json: its name and its frames.
 */
public class Datum implements Serializable {
    private String catName;
    private List<ProductDetail> productDetails;

    public String getCatName() {
        return catName;
    }

    public List<ProductDetail> getProductDetails() {
        return productDetails;
    }
}
