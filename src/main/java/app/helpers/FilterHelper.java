/*
 * Builds a new list of six colour-matrix filters on each call. In each matrix, row one gives red,
 * row two green and row three blue, from the source values plus an offset.
 */
package app.helpers;

import android.content.Context;

import app.filters.ImageFilter;

import java.util.ArrayList;

/**
 * The filters the editor's filter strip offers, in strip order.
 */
public final class FilterHelper {

    public static ArrayList<ImageFilter> loadFilters(Context context) {
        ArrayList<ImageFilter> filters = new ArrayList<>();
        // All three rows are equal, so each channel gets the same weighted sum. The weights add up
        // to 1, so white stays 255.
        filters.add(new ImageFilter("Grey",
                0.299f, 0.587f, 0.114f, 0,
                0.299f, 0.587f, 0.114f, 0,
                0.299f, 0.587f, 0.114f, 0));
        filters.add(new ImageFilter("Sepia",
                0.393f, 0.769f, 0.189f, 0,
                0.349f, 0.686f, 0.168f, 0,
                0.272f, 0.534f, 0.131f, 0));
        // Red 200 becomes 1.1 * 200 + 20 = 240, while blue 200 becomes 160.
        filters.add(new ImageFilter("Warm",
                1.1f, 0, 0, 20,
                0, 1.0f, 0, 5,
                0, 0, 0.8f, 0));
        filters.add(new ImageFilter("Cool",
                0.8f, 0, 0, 0,
                0, 1.0f, 0, 5,
                0, 0, 1.1f, 20));
        filters.add(new ImageFilter("Bright",
                1.2f, 0, 0, 20,
                0, 1.2f, 0, 20,
                0, 0, 1.2f, 20));
        // Red 55 becomes -55 + 255 = 200; black becomes white.
        filters.add(new ImageFilter("Invert",
                -1, 0, 0, 255,
                0, -1, 0, 255,
                0, 0, -1, 255));
        return filters;
    }
}
