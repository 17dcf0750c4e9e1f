// Stand-in for the vision SDK's Part class: a body part at a heatmap cell.
package ai.fritz.vision.poseestimation;

public class Part {
    private final int keypointId;
    private final int heatMapScoresX;
    private final int heatMapScoresY;

    public Part(int keypointId, int heatMapScoresX, int heatMapScoresY) {
        this.keypointId = keypointId;
        this.heatMapScoresX = heatMapScoresX;
        this.heatMapScoresY = heatMapScoresY;
    }

    public int getKeypointId() {
        return keypointId;
    }

    public int getHeatMapScoresX() {
        return heatMapScoresX;
    }

    public int getHeatMapScoresY() {
        return heatMapScoresY;
    }
}
