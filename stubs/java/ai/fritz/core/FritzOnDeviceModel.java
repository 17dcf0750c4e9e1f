// Stand-in for the vision SDK's FritzOnDeviceModel class: a model file with its id and version.
package ai.fritz.core;

public class FritzOnDeviceModel {
    private final String modelPath;
    private final String modelId;
    private final int modelVersion;

    public FritzOnDeviceModel(String modelPath, String modelId, int modelVersion) {
        this.modelPath = modelPath;
        this.modelId = modelId;
        this.modelVersion = modelVersion;
    }

    public String getModelPath() {
        return modelPath;
    }

    public String getModelId() {
        return modelId;
    }

    public int getModelVersion() {
        return modelVersion;
    }
}
