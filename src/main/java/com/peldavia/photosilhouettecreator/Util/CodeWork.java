/*
 * Applies RenderScript's ScriptIntrinsicBlur to a bitmap. The pixels go into an input allocation,
 * the blur writes an output allocation, and the result is copied back into the bitmap that is
 * returned.
 */
package com.peldavia.photosilhouettecreator.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class CodeWork {
    public static Bitmap getBlurredBitmap(Bitmap bitmap, int radius, Context context) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        // Radius 0 or below is raised to 1, so -5 blurs at 1; larger values pass through
        // unchanged.
        if (radius < 1) {
            radius = 1;
        }
        blurScript.setRadius(radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
        // Releases the context only after copyTo has filled outputBitmap.
        renderScript.destroy();
        return outputBitmap;
    }
}
