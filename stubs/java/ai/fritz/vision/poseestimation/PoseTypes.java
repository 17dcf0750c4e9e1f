// Stand-in for the vision SDK's PoseTypes class: the 17 body parts and the skeleton's 16 edges.
package ai.fritz.vision.poseestimation;

public class PoseTypes {
    public static final String[] PART_NAMES = {
            "nose", "leftEye", "rightEye", "leftEar", "rightEar",
            "leftShoulder", "rightShoulder", "leftElbow", "rightElbow", "leftWrist", "rightWrist",
            "leftHip", "rightHip", "leftKnee", "rightKnee", "leftAnkle", "rightAnkle"
    };

    /**
     * Edge e joins parent CHILD_TO_PARENT_EDGES[e] to child PARENT_TO_CHILD_EDGES[e]; its forward
     * displacement points from the parent to the child, its backward one from the child to the parent.
     */
    public static final int[] PARENT_TO_CHILD_EDGES = {1, 3, 2, 4, 5, 7, 9, 11, 13, 15, 6, 8, 10, 12, 14, 16};

    public static final int[] CHILD_TO_PARENT_EDGES = {0, 1, 0, 2, 0, 5, 7, 5, 11, 13, 0, 6, 8, 6, 12, 14};
}
