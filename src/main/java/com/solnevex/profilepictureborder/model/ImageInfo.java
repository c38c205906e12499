/*
 * Holds one media-store image as a content Uri string, its parsed Uri, size, modification time and
 * a selection flag that the picker flips. It is Parcelable, so it can travel in bundles and
 * intents; the Parcel constructor reads the fields back in the exact order writeToParcel writes
 * them.
 */
package com.solnevex.profilepictureborder.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the media store. Two entries are the same image when their content Uris match, so an
 * image found through an album equals the one found through "All" or handed back in an intent.
 */
public class ImageInfo implements Parcelable {
    private final String uriString;
    private final Uri uri;
    private final long size;
    private final long dateModified;
    private boolean selected;

    public ImageInfo(String uriString, Uri uri, long size, long dateModified) {
        this.uriString = uriString;
        this.uri = uri;
        this.size = size;
        this.dateModified = dateModified;
    }

    /**
     * The read order must match writeToParcel: string, Uri, size, dateModified, then one byte for
     * selected. Swapping the two longs would silently swap size and date.
     */
    protected ImageInfo(Parcel in) {
        this(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readLong(), in.readLong());
        this.selected = in.readByte() != 0;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Only uriString counts, so a selected and an unselected copy of one image are equal.
        return o instanceof ImageInfo && uriString.equals(((ImageInfo) o).uriString);
    }

    @Override
    public int hashCode() {
        return uriString.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uriString);
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
        dest.writeLong(dateModified);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Parcel uses this to rebuild entries and arrays of entries.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
