// Stand-in for the vision SDK's FritzManagedModel class: a model known to the API by its id.
package ai.fritz.core;

public class FritzManagedModel {
    private final String modelId;

    public FritzManagedModel(String modelId) {
        this.modelId = modelId;
    }
}
