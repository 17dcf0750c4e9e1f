// Stand-in for the vision SDK's FritzVisionImage class: a bitmap that is scaled to the model's input size.
package ai.fritz.vision;

import android.graphics.Bitmap;
import android.util.Size;

public class FritzVisionImage {
    private final Bitmap bitmap;

    private FritzVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FritzVisionImage fromBitmap(Bitmap bitmap) {
        return new FritzVisionImage(bitmap);
    }

    public Bitmap prepare(Size size) {
        return Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
    }
}
