// Stand-in for the vision SDK's FritzVisionLabel class: a label text with its confidence.
package ai.fritz.vision;

public class FritzVisionLabel {
    private final String text;
    private final float confidence;

    public FritzVisionLabel(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }
}
