// Stand-in for the vision SDK's FritzVisionSegmentationPredictorOptions class.
package ai.fritz.vision.imagesegmentation;

import ai.fritz.vision.base.FritzVisionPredictorOptions;

import java.util.List;

public class FritzVisionSegmentationPredictorOptions extends FritzVisionPredictorOptions {
    /**
     * Classes to keep; null keeps every class of the model.
     */
    public List<MaskClass> targetClasses;
}
