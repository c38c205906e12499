/*
 * Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop, not served here): the members the
 * app's ScaleListener uses, postScale about a point and the stored midpoint mMidPntX / mMidPntY.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    public float mMidPntX, mMidPntY;
    private final Matrix currentImageMatrix = new Matrix();

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
        }
    }
}
