package ai.fritz.vision.poseestimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Size;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoseDecoderTest {
    /**
     * With stride 10, cell (row, col) maps to image point (col * 10, row * 10) before offsets are
     * added.
     */
    private static final int STRIDE = 10;
    private static final int NOSE = 0;
    private static final int LEFT_EYE = 1;

    // Model outputs on a 4 by 4 grid: 17 part scores, 34 offsets, 32 displacements per cell.
    private final float[][][][] scores = new float[1][4][4][17];
    private final float[][][][] offsets = new float[1][4][4][34];
    private final float[][][][] forward = new float[1][4][4][32];
    private final float[][][][] backward = new float[1][4][4][32];

    private List<Pose> decode(int maxPoses, float nmsRadius) {
        // 40 x 40 input over a 4 x 4 grid matches the stride of 10.
        PoseDecoder decoder = new PoseDecoder(new HeatmapScores(scores), new Offsets(offsets),
                new Displacements(forward), new Displacements(backward), new Size(40, 40));
        return decoder.decodeMultiplePoses(STRIDE, maxPoses, 0.5f, nmsRadius, 1);
    }

    @Test
    public void decodesAPoseFromHeatmapOffsetsAndDisplacements() {
        // Nose at cell (1,1) with offset (x 1, y 2); the nose -> left eye edge (0) moves one cell right.
        scores[0][1][1][NOSE] = 0.9f;
        // Offset channels 0..16 hold y and 17..33 hold x: nose y = 1 * 10 + 2 = 12 and x = 1 * 10
        // + 1 = 11.
        offsets[0][1][1][NOSE] = 2f;
        offsets[0][1][1][NOSE + 17] = 1f;
        // Displacement channel 16 is the x of edge 0. Moving the nose 10 right gives (21, 12), the
        // nearest cell is (1, 2), and the eye there is x 20 + 3 = 23, y 10 - 1 = 9.
        forward[0][1][1][16] = STRIDE;
        // Left eye at cell (2,1) with offset (x 3, y -1); as a root of its own it lies on the decoded eye.
        scores[0][1][2][LEFT_EYE] = 0.8f;
        offsets[0][1][2][LEFT_EYE] = -1f;
        offsets[0][1][2][LEFT_EYE + 17] = 3f;

        List<Pose> poses = decode(5, 5f);

        // The eye's own root lies 0 away from the decoded eye, inside nmsRadius 5, so it yields no
        // second pose.
        assertEquals(1, poses.size());
        Keypoint[] keypoints = poses.get(0).getKeypoints();
        // All 17 parts get a keypoint, even though only two have scores.
        assertEquals(17, keypoints.length);
        for (Keypoint keypoint : keypoints) {
            assertNotNull(keypoint);
        }
        assertEquals(11f, keypoints[NOSE].getPosition().x, 1e-4);
        assertEquals(12f, keypoints[NOSE].getPosition().y, 1e-4);
        assertEquals(0.9f, keypoints[NOSE].getScore(), 1e-6);
        assertEquals(23f, keypoints[LEFT_EYE].getPosition().x, 1e-4);
        assertEquals(9f, keypoints[LEFT_EYE].getPosition().y, 1e-4);
        assertEquals(0.8f, keypoints[LEFT_EYE].getScore(), 1e-6);
    }

    @Test
    public void strongestRootIsDecodedFirst() {
        scores[0][0][0][NOSE] = 0.6f;
        scores[0][3][3][NOSE] = 0.9f;

        // maxPoses 1 keeps only the 0.9 root at cell (3,3). With zero offsets it decodes to (30,
        // 30).
        List<Pose> poses = decode(1, 5f);

        assertEquals(1, poses.size());
        assertEquals(30f, poses.get(0).getKeypoints()[NOSE].getPosition().x, 1e-4);
        assertEquals(30f, poses.get(0).getKeypoints()[NOSE].getPosition().y, 1e-4);
    }

    @Test
    public void onlyLocalMaximaBecomeRoots() {
        // The weaker cell's stronger neighbour lies to its right and below: it is no root of its own.
        scores[0][1][1][NOSE] = 0.7f;
        scores[0][2][2][NOSE] = 0.9f;
        // Far apart cells of equal score are both roots.
        scores[0][0][3][LEFT_EYE] = 0.6f;
        scores[0][3][0][LEFT_EYE] = 0.6f;

        // The 0.7 cell is next to the 0.9 cell and is no root. The two eyes at (30, 0) and (0, 30)
        // are about 42 apart, so three poses remain.
        assertEquals(3, decode(10, 1f).size());
    }
}
