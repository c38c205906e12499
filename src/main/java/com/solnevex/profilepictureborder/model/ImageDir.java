package com.solnevex.profilepictureborder.model;

import android.net.Uri;

import androidx.core.util.ObjectsCompat;

import java.util.ArrayList;

/**
 * One album of the picker: its name, bucket id, cover and images. Albums are the same when name and
 * bucket id match.
 */
public class ImageDir {
    private final String dirName;
    private String bucketId;
    private Uri uri;
    private long count;
    private final ArrayList<ImageInfo> arrayList = new ArrayList<>();

    public ImageDir(String dirName) {
        this.dirName = dirName;
    }

    /**
     * An album is made for the image that found it, so it starts with a count of one.
     */
    public ImageDir(String dirName, String bucketId) {
        this.dirName = dirName;
        this.bucketId = bucketId;
        this.count = 1;
    }

    public String getDirName() {
        return dirName;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** Counts one more image. */
    public void setCount() {
        count++;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getCountS() {
        return String.valueOf(count);
    }

    public ArrayList<ImageInfo> getArrayList() {
        return arrayList;
    }

    public void addInfoVideo(ImageInfo imageInfo) {
        arrayList.add(imageInfo);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageDir && ObjectsCompat.equals(dirName, ((ImageDir) o).dirName)
                && ObjectsCompat.equals(bucketId, ((ImageDir) o).bucketId);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(dirName, bucketId);
    }
}
