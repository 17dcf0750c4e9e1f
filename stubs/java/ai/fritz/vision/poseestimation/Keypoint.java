// Stand-in for the vision SDK's Keypoint class: a body part's position in model input pixels, with its score.
package ai.fritz.vision.poseestimation;

import android.graphics.PointF;

public class Keypoint {
    private final int id;
    private final PointF position;
    private final float score;

    public Keypoint(int id, PointF position, float score) {
        this.id = id;
        this.position = position;
        this.score = score;
    }

    public int getId() {
        return id;
    }

    public PointF getPosition() {
        return position;
    }

    public float getScore() {
        return score;
    }

    public float calculateSquaredDistanceFromCoordinates(PointF point) {
        float dx = position.x - point.x;
        float dy = position.y - point.y;
        return dx * dx + dy * dy;
    }
}
