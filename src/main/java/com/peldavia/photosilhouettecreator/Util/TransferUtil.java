/*
 * One process-wide Bitmap slot, null until some caller assigns it.
 */
package com.peldavia.photosilhouettecreator.Util;

import android.graphics.Bitmap;

public class TransferUtil {
    public static Bitmap afterChangesBitmap;
}
