// Stand-in for the vision SDK's ModelEventFactory class: builds the install and timing events.
package ai.fritz.core.factories;

import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.core.constants.ModelEventName;
import ai.fritz.core.models.InstallEventData;
import ai.fritz.core.models.ModelEvent;
import ai.fritz.core.models.TimingEventData;

public class ModelEventFactory {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public static ModelEvent createCustomTimingEvent(ModelEventName name,
                                                     FritzOnDeviceModel model,
                                                     long timeInNanoseconds) {
        TimingEventData data = new TimingEventData(model.getModelId(), model.getModelVersion(), timeInNanoseconds);
        return new ModelEvent(name.getName(), data, System.currentTimeMillis());
    }

    public static ModelEvent createPredictionTiming(FritzOnDeviceModel model, long timeInNanoseconds) {
        return createCustomTimingEvent(ModelEventName.PREDICTION, model, timeInNanoseconds);
    }

    /**
     * A model bundled in the app's assets counts as not delivered over the air.
     */
    public static ModelEvent createInstallEvent(FritzOnDeviceModel model) {
        boolean isOta = !model.getModelPath().startsWith(ASSET_PREFIX);
        InstallEventData data = new InstallEventData(model.getModelId(), model.getModelVersion(), isOta);
        return new ModelEvent(ModelEventName.MODEL_INSTALLED.getName(), data, System.currentTimeMillis());
    }
}
