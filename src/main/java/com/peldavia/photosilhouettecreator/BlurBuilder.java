/*
 * Produces blurred and grayscale copies of a bitmap. Each blur shrinks the image to 40% of its
 * size and runs a RenderScript blur on it twice. The result stays at the reduced size. Gray
 * conversion draws the image through a zero-saturation color matrix.
 */
package com.peldavia.photosilhouettecreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {

    /**
     * Blurring the shrunken image widens the effective blur and cuts the work; a 1000x500 image is
     * blurred at 400x200.
     */
    final float BITMAP_SCALE = 0.4f;
    /**
     * The blur intrinsic only accepts radii above 0 up to 25.
     */
    final float BLUR_RADIUS = 20f;

    public Bitmap blur(Context context, Bitmap image) {
        int width = Math.round(image.getWidth() * this.BITMAP_SCALE);
        int height = Math.round(image.getHeight() * this.BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height,false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // A new RenderScript context is created on every call and destroyed before returning.
        RenderScript rs = RenderScript.create(context);

        // U8_4 matches bitmaps with four 8-bit channels, such as ARGB_8888.
        ScriptIntrinsicBlur blurr = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        blurr.setRadius(BLUR_RADIUS);

        blurr.setInput(tmpIn);
        // forEach writes the blurred pixels into the output allocation, and copyTo moves them back
        // into the bitmap.
        blurr.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        // The target size equals the current size, so this gives an unscaled copy for the second
        // pass.
        Bitmap b = Bitmap.createScaledBitmap(outputBitmap, width, height,false);
        Bitmap op = Bitmap.createBitmap(b);
        Allocation tmp = Allocation.createFromBitmap(rs, b);
        Allocation tmpO = Allocation.createFromBitmap(rs, op);

        blurr.setRadius(BLUR_RADIUS);

        blurr.setInput(tmp);
        blurr.forEach(tmpO);
        tmpO.copyTo(op);
        rs.destroy();

        // Returned at the reduced size, not the input's size.
        return op;
    }
    /**
     * Does the same as the two-argument blur but with caller radius r for both passes; r must be
     * above 0 and at most 25.
     */
    public Bitmap blur(Context context, Bitmap image, float r) {
        int width = Math.round(image.getWidth() * this.BITMAP_SCALE);
        int height = Math.round(image.getHeight() * this.BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height,false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Created per call and destroyed before returning, as in the other blur.
        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur blurr = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        blurr.setRadius(r);

        blurr.setInput(tmpIn);
        blurr.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        Bitmap b = Bitmap.createScaledBitmap(outputBitmap, width, height,false);
        Bitmap op = Bitmap.createBitmap(b);
        Allocation tmp = Allocation.createFromBitmap(rs, b);
        Allocation tmpO = Allocation.createFromBitmap(rs, op);

        blurr.setRadius(r);

        blurr.setInput(tmp);
        blurr.forEach(tmpO);
        tmpO.copyTo(op);
        rs.destroy();

        return op;
    }
    /**
     * Returns a new ARGB_8888 bitmap with the input's size; the input is left unchanged.
     */
    public Bitmap grayImage(Bitmap img) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(img.getWidth(),
                img.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix()));
        c.drawBitmap(img, 0, 0, paint);
        return bmpGrayscale;
    }

    private ColorMatrix getColorMatrix(){

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel's color to a single luminance value while keeping alpha.
        colorMatrix.setSaturation(0);

        return colorMatrix;

    }
}
