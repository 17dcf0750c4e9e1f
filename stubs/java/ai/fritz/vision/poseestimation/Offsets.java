// Stand-in for the vision SDK's Offsets class: the model's offsets, shaped [1][height][width][2 * parts],
// y offsets in the first half of the last axis and x offsets in the second.
package ai.fritz.vision.poseestimation;

import android.graphics.PointF;

public class Offsets {
    private final float[][][] offsets;
    private final int numKeypoints;

    public Offsets(float[][][][] output) {
        this.offsets = output[0];
        this.numKeypoints = offsets[0][0].length / 2;
    }

    public float getOffsetY(int keypointId, int x, int y) {
        return offsets[y][x][keypointId];
    }

    public float getOffsetX(int keypointId, int x, int y) {
        return offsets[y][x][keypointId + numKeypoints];
    }

    public PointF getOffsetPoint(int keypointId, int x, int y) {
        return new PointF(getOffsetX(keypointId, x, y), getOffsetY(keypointId, x, y));
    }
}
