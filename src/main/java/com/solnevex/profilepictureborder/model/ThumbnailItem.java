package com.solnevex.profilepictureborder.model;

import android.graphics.Bitmap;

import app.filters.ImageFilter;

/**
 * One entry of the filter strip: its picture and the filter it shows.
 */
public class ThumbnailItem {
    public Bitmap image;
    public ImageFilter filter;
}
