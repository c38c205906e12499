package com.solnevex.profilepictureborder.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solnevex.profilepictureborder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the filter strip's entries and turns them into filtered thumbnails.
 */
public final class ThumbnailsManager {
    private static List<ThumbnailItem> filterThumbs = new ArrayList<>();
    private static List<ThumbnailItem> processedThumbs = new ArrayList<>();

    /**
     * Starts new lists, so a list handed out earlier by processThumbs stays as it was.
     */
    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
        processedThumbs = new ArrayList<>();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /**
     * Scales each added entry's picture down to the thumbnail size and applies its filter.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
        for (ThumbnailItem thumb : filterThumbs) {
            thumb.image = thumb.filter.apply(Bitmap.createScaledBitmap(thumb.image, size, size, false));
            processedThumbs.add(thumb);
        }
        return processedThumbs;
    }
}
