/*
 * Stores a float confidence score alongside the part id and x, y coordinates passed to Part.
 */
package ai.fritz.vision.poseestimation;

public class PartScore extends Part {
    private float score;
    public PartScore(int partId, int x, int y, float score) {
        super(partId, x, y);
        this.score = score;
    }

    public float getScore() {
        return score;
    }
}
