// Stand-in for the vision SDK's Displacements class: the model's edge displacements, shaped
// [1][height][width][2 * edges], y in the first half of the last axis and x in the second.
package ai.fritz.vision.poseestimation;

import android.graphics.PointF;

public class Displacements {
    private final float[][][] displacements;
    private final int numEdges;

    public Displacements(float[][][][] output) {
        this.displacements = output[0];
        this.numEdges = displacements[0][0].length / 2;
    }

    public PointF getDisplacement(int edgeId, int x, int y) {
        return new PointF(displacements[y][x][edgeId + numEdges], displacements[y][x][edgeId]);
    }
}
