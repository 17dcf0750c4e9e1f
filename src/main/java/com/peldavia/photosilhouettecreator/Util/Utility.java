/*
 * Two process-wide Bitmap slots, each null until some caller assigns it.
 */
package com.peldavia.photosilhouettecreator.Util;

import android.graphics.Bitmap;

public class Utility {
    public static Bitmap saveBitmap;

    public static Bitmap blurbitmap;
}
