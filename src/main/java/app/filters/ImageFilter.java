package app.filters;

import android.graphics.Bitmap;

/**
 * A colour filter worked out pixel by pixel: each of the new red, green and blue values is
 * r * m0 + g * m1 + b * m2 + m3 for its row of the 3 x 4 matrix, kept within 0..255; alpha is kept.
 */
public final class ImageFilter {
    public final String name;
    public final float[] matrix;

    public ImageFilter(String name, float... matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    /**
     * Returns a filtered copy; the source bitmap is left as it is.
     */
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            pixels[i] = (p & 0xff000000) | channel(0, r, g, b) << 16 | channel(4, r, g, b) << 8 | channel(8, r, g, b);
        }
        Bitmap filtered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        filtered.setPixels(pixels, 0, width, 0, 0, width, height);
        return filtered;
    }

    private int channel(int row, int r, int g, int b) {
        float value = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3];
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
