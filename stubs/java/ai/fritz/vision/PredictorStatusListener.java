// Stand-in for the vision SDK's PredictorStatusListener type: told when a predictor is ready.
package ai.fritz.vision;

import ai.fritz.vision.base.FritzVisionPredictor;

public interface PredictorStatusListener<T extends FritzVisionPredictor> {
    void onPredictorReady(T predictor);
}
