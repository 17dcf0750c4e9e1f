// Stand-in for the vision SDK's FritzVisionObjectResult class: the objects found in an image.
package ai.fritz.vision.objectdetection;

import ai.fritz.vision.FritzVisionObject;

import java.util.List;

public class FritzVisionObjectResult {
    private final List<FritzVisionObject> objects;
    private final float confidenceThreshold;

    public FritzVisionObjectResult(List<FritzVisionObject> objects, float confidenceThreshold) {
        this.objects = objects;
        this.confidenceThreshold = confidenceThreshold;
    }
}
