// Stand-in for the vision SDK's FritzVisionObjectPredictorOptions class.
package ai.fritz.vision.objectdetection;

import ai.fritz.vision.base.FritzVisionPredictorOptions;

import java.util.List;

public class FritzVisionObjectPredictorOptions extends FritzVisionPredictorOptions {
    /**
     * The model's labels; entry 0 is the background.
     */
    public List<String> labels;

    public float confidenceThreshold = 0.5f;

    public float iouThreshold = 0.5f;
}
