// Stand-in for the vision SDK's Pose class: one person's keypoints and score.
package ai.fritz.vision.poseestimation;

import android.util.Size;

public class Pose {
    private final Keypoint[] keypoints;
    private final float score;
    private final float minPartThreshold;
    private final Size bounds;

    public Pose(Keypoint[] keypoints, float score, float minPartThreshold, Size bounds) {
        this.keypoints = keypoints;
        this.score = score;
        this.minPartThreshold = minPartThreshold;
        this.bounds = bounds;
    }

    public Keypoint[] getKeypoints() {
        return keypoints;
    }
}
