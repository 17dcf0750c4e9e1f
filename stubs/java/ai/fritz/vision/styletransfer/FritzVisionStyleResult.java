// Stand-in for the vision SDK's FritzVisionStyleResult class: the stylized pixels of an image.
package ai.fritz.vision.styletransfer;

import android.util.Size;

public class FritzVisionStyleResult {
    private final int[] pixels;
    private final Size size;
    private final Size imageSize;

    public FritzVisionStyleResult(int[] pixels, Size size, Size imageSize) {
        this.pixels = pixels;
        this.size = size;
        this.imageSize = imageSize;
    }
}
