package com.solnevex.profilepictureborder.model;

import java.util.List;

/**
 * The whole of assets/appdata.json: the frame categories, in file order.
 */
public class RingModel {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
