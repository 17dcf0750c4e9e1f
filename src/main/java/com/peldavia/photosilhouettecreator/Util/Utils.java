/*
 * Static helpers: a RenderScript blur with the same steps as CodeWork.getBlurredBitmap, a check
 * for an active connected network, and a capture of a view's drawing into a new bitmap.
 */
package com.peldavia.photosilhouettecreator.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class Utils {
    public static Bitmap getBlurredBitmap(Bitmap bitmap, int radius, Context context) {
        // Same-size copy, which is then blurred.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        // Radius 0 or below becomes 1, the smallest value passed to setRadius; larger values pass
        // through unchanged.
        if (radius < 1) {
            radius = 1;
        }
        blurScript.setRadius(radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;


    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null when there is no default network, so the null test must
        // come before isConnected. A network that exists but is still connecting also gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static Bitmap getCache(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The view must be laid out with non-zero size, since getDrawingCache can otherwise return
        // null and copy would then throw. The mutable ARGB_8888 copy is taken before the cache is
        // turned off, so it stays valid afterwards.
        Bitmap cacheBmp = v.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        v.setDrawingCacheEnabled(false);
        return cacheBmp;
    }


}
