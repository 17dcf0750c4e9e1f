// Stand-in for the vision SDK's ModelEventName type: the names events are sent under.
package ai.fritz.core.constants;

public enum ModelEventName {
    MODEL_INSTALLED("model_installed"),
    PREDICTION("prediction");

    private final String name;

    ModelEventName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
