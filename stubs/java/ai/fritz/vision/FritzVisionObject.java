// Stand-in for the vision SDK's FritzVisionObject class: a detected object's label and box.
package ai.fritz.vision;

import android.graphics.RectF;
import android.util.Size;

public class FritzVisionObject {
    private final FritzVisionLabel visionLabel;
    private final RectF boundingBox;
    private final Size imageSize;

    public FritzVisionObject(FritzVisionLabel visionLabel, RectF boundingBox, Size imageSize) {
        this.visionLabel = visionLabel;
        this.boundingBox = boundingBox;
        this.imageSize = imageSize;
    }

    public FritzVisionLabel getVisionLabel() {
        return visionLabel;
    }

    public RectF getBoundingBox() {
        return boundingBox;
    }
}
