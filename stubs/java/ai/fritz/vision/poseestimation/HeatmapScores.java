// Stand-in for the vision SDK's HeatmapScores class: the model's part scores, shaped [1][height][width][parts].
package ai.fritz.vision.poseestimation;

public class HeatmapScores {
    private final float[][][] scores;

    public HeatmapScores(float[][][][] output) {
        this.scores = output[0];
    }

    public int getHeight() {
        return scores.length;
    }

    public int getWidth() {
        return scores[0].length;
    }

    public int getNumKeypoints() {
        return scores[0][0].length;
    }

    public float getScore(int keypointId, int x, int y) {
        return scores[y][x][keypointId];
    }
}
