// Stand-in for the vision SDK's SegmentationClassifications class: the class lists of the segmentation models.
package ai.fritz.vision.imagesegmentation;

import android.graphics.Color;

public class SegmentationClassifications {
    public static final MaskClass PERSON = new MaskClass("Person", Color.BLUE);

    public static final MaskClass[] PEOPLE = {MaskClass.NONE, PERSON};
}
