package ai.fritz.vision.base;

import ai.fritz.core.FritzManagedModel;
import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.vision.PredictorStatusListener;

/**
 * Base class for public features (i.e. public API) that create predictors.
 */
public abstract class FeatureBase<
        Predictor extends FritzVisionPredictor,
        Options extends FritzVisionPredictorOptions,
        OnDeviceModel extends FritzOnDeviceModel,
        ManagedModel extends FritzManagedModel> {

    /**
     * Function to load the predictive model into memory for on device inference.
     *
     * @param model                  - Handle for the remote hosted model information
     * @param predictionOptions      - {@link FritzVisionPredictorOptions} used while initializing the model and performing prediction
     * @param predictorStatusListener - Listener returning the callbacks for loading the model. See {@link PredictorStatusListener}
     * @param forceDownload          - Whether to force a download of the model.
     */
    public abstract void loadPredictor(
            ManagedModel model,
            Options predictionOptions,
            PredictorStatusListener predictorStatusListener,
            boolean forceDownload);

    /**
     * Function to create a predictor using an bundled model in the app bundle
     *
     * @param onDeviceModel    -  On-Device model bundled into the app bundle as an asset
     * @param predictionOptions - {@link FritzVisionPredictorOptions} used while initializing the model and performing prediction
     */
    public abstract Predictor getPredictor(OnDeviceModel onDeviceModel, Options predictionOptions);

    /**
     * Function to default options for the predictor. Should be implemented in subclasses
     */
    protected abstract Options getDefaultOptions();

    /**
     * Convenience method for {@link #loadPredictor(FritzManagedModel, FritzVisionPredictorOptions, PredictorStatusListener,
     * boolean)}
     */
    public void loadPredictor(
            ManagedModel model,
            PredictorStatusListener predictorStatusListener) {
        // Uses the subclass's default options and never forces a download, so a cached model is
        // reused when one is present.
        loadPredictor(model, getDefaultOptions(), predictorStatusListener, false);
    }

    /**
     * Convenience method for {@link #loadPredictor(FritzManagedModel, FritzVisionPredictorOptions, PredictorStatusListener,
     * boolean)}
     */
    public void loadPredictor(
            ManagedModel model,
            PredictorStatusListener predictorStatusListener,
            boolean forceDownload) {
        // Same as the two-argument form, but lets the caller force a fresh download while still
        // taking the default options.
        loadPredictor(model, getDefaultOptions(), predictorStatusListener, forceDownload);
    }

    /**
     * Convenience method for {@link #loadPredictor(FritzManagedModel, FritzVisionPredictorOptions, PredictorStatusListener,
     * boolean)}
     */
    public void loadPredictor(
            ManagedModel model,
            Options predictionOptions,
            PredictorStatusListener predictorStatusListener) {
        // Caller-supplied options with no forced download; every overload ends in the
        // four-argument abstract method.
        loadPredictor(model, predictionOptions, predictorStatusListener, false);
    }

    /**
     * Builds a predictor from the bundled model with the subclass's default options, so no
     * download or status listener is involved.
     */
    public Predictor getPredictor(OnDeviceModel onDeviceModel) {
        return getPredictor(onDeviceModel, getDefaultOptions());
    }
}
