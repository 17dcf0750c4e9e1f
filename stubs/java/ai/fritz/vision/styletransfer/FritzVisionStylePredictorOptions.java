// Stand-in for the vision SDK's FritzVisionStylePredictorOptions class.
package ai.fritz.vision.styletransfer;

import ai.fritz.vision.base.FritzVisionPredictorOptions;

public class FritzVisionStylePredictorOptions extends FritzVisionPredictorOptions {
}
