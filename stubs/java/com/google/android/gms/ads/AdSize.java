// Stand-in for the mobile ads SDK's AdSize: an adaptive banner size of the given width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        // Keeps only the width, while the real SDK also works out the banner height.
        return new AdSize(width);
    }
}
