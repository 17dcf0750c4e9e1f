/*
 * Shrinks bitmaps to fit inside a 700×700 box while keeping their aspect ratio, and gives the path
 * of a fixed temporary image file in the app's external cache directory.
 */
package com.peldavia.photosilhouettecreator.gallery;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public final class  ImageWork {

    public static Bitmap decodeBitmap(Bitmap image) {
        int maxWidth=700;
        int maxHeight=700;
        int scaleHeight=0;
        int scaleWidth=0;
      int  originalWidth = image.getWidth();
        int originalHeight = image.getHeight();


        // The longer side is set to 700 and the other side is scaled to match, using integer
        // division. For example, 1400×1050 becomes 700×525. Images already within bounds keep
        // their size but still pass through createScaledBitmap.
        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            if (originalWidth > originalHeight) {
                scaleWidth = maxWidth;
                scaleHeight = originalHeight * maxWidth / originalWidth;
            } else {
                scaleHeight = maxHeight;
                scaleWidth = originalWidth * maxHeight / originalHeight;
            }
        } else {
            scaleWidth = originalWidth;
            scaleHeight = originalHeight;
        }

         image = Bitmap.createScaledBitmap(image, scaleWidth, scaleHeight, false);

        return image;
    }

    public static File getTemporalFile(Context context) {
        return new File(context.getExternalCacheDir(), "tempImage");
    }
}
