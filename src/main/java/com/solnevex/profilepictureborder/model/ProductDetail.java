package com.solnevex.profilepictureborder.model;

import java.io.Serializable;

/**
 * One frame: its preview path relative to the frames base address, and whether it is a pro frame.
 */
public class ProductDetail implements Serializable {
    private String preview;
    private boolean isPro;

    public String getPreview() {
        return preview;
    }

    public boolean getIsPro() {
        return isPro;
    }
}
