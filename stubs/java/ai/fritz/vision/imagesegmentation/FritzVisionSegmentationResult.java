// Stand-in for the vision SDK's FritzVisionSegmentationResult class: the class and confidence of each output cell.
package ai.fritz.vision.imagesegmentation;

import android.util.Size;

/**
 * This stub only stores its arguments and offers no methods, unlike the vision SDK's class, which
 * builds mask bitmaps from the classes and confidences it holds.
 */
public class FritzVisionSegmentationResult {
    private final FritzVisionSegmentationPredictorOptions options;
    private final MaskClass[] classifications;
    private final Size inputSize;
    private final Size outputSize;
    private final int offsetX;
    private final int offsetY;
    private final int[][] classes;
    private final float[][] confidences;

    public FritzVisionSegmentationResult(FritzVisionSegmentationPredictorOptions options,
                                         MaskClass[] classifications,
                                         Size inputSize,
                                         Size outputSize,
                                         int offsetX,
                                         int offsetY,
                                         int[][] classes,
                                         float[][] confidences) {
        this.options = options;
        this.classifications = classifications;
        this.inputSize = inputSize;
        this.outputSize = outputSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.classes = classes;
        this.confidences = confidences;
    }
}
