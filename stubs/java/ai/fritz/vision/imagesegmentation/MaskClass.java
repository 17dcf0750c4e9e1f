// Stand-in for the vision SDK's MaskClass class: one class a segmentation model can give a pixel.
package ai.fritz.vision.imagesegmentation;

import android.graphics.Color;

public class MaskClass {
    public static final MaskClass NONE = new MaskClass("None", Color.TRANSPARENT);

    public final String label;
    public final int color;

    public MaskClass(String label, int color) {
        this.label = label;
        this.color = color;
    }
}
