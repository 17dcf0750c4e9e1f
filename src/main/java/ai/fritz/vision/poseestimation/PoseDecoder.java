/*
 * Decodes several body poses from a pose model's outputs: per-keypoint heatmap scores, offsets,
 * and forward and backward displacements along skeleton edges. decodeMultiplePoses fills a
 * priority queue with heatmap cells that pass the score threshold and are local maxima, then
 * repeatedly polls the best cell as a root. A root is skipped if an earlier pose already has the
 * same keypoint within the NMS radius; otherwise decodePose walks the skeleton edges outward from
 * it. Positions are in model-input pixels, found as cell index times output stride plus offset.
 * The score queue is an instance field, so successive calls on one decoder share it.
 */
package ai.fritz.vision.poseestimation;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Size;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class PoseDecoder {
    private static final String TAG = PoseDecoder.class.getSimpleName();
    private static final int DEFAULT_QUEUE_SIZE = 25;

    /**
     * The comparator returns 1 when lhs scores lower, so poll yields the highest score first; it
     * never returns 0, so equal scores come out in no fixed order.
     */
    PriorityBlockingQueue<PartScore> scoreQueue = new PriorityBlockingQueue<>(DEFAULT_QUEUE_SIZE, new Comparator<PartScore>() {
        @Override
        public int compare(PartScore lhs, PartScore rhs) {
            if (lhs.getScore() < rhs.getScore()) {
                return 1;
            } else {
                return -1;
            }
        }
    });

    private HeatmapScores heatmapScores;
    private Offsets offsets;
    private Displacements displacementsFwd;
    private Displacements displacementsBwd;
    private Size modelInputSize;

    public PoseDecoder(HeatmapScores heatmapScores, Offsets offsets, Displacements displacementsFwd, Displacements displacementsBwd, Size modelInputSize) {
        this.heatmapScores = heatmapScores;
        this.offsets = offsets;
        this.displacementsFwd = displacementsFwd;
        this.displacementsBwd = displacementsBwd;
        this.modelInputSize = modelInputSize;
    }

    /**
     * Stops after maxPoseDetections poses or when the queue runs out; nmsRadius is in the same
     * pixel units as keypoint positions and is squared so distances can be compared without a
     * square root.
     */
    public List<Pose> decodeMultiplePoses(int outputStride, int maxPoseDetections, float scoreThreshold, float nmsRadius, int localMaxRadius) {
        List<Pose> poses = new ArrayList<>();
        float squaredNmsRadius = nmsRadius * nmsRadius;

        PriorityBlockingQueue<PartScore> queue = buildPartWithScoringQueue(scoreThreshold, localMaxRadius);

        while (poses.size() < maxPoseDetections && !queue.isEmpty()) {
            PartScore root = queue.poll();
            PointF rootPoint = getImageCoordinates(root, outputStride);

            // A root is dropped when any accepted pose has the keypoint with the same id within
            // the radius (inclusive).
            if (withinNMSRadiusOfCorrespondingPoint(poses, squaredNmsRadius, rootPoint, root.getKeypointId())) continue;

            Keypoint[] keypoints = decodePose(root, outputStride);

            // Scored against the poses accepted so far, before this pose is added, so its own
            // keypoints never count as overlaps.
            float score = getInstanceScore(poses, squaredNmsRadius, keypoints);

            poses.add(new Pose(keypoints, score, scoreThreshold, modelInputSize));
        }

        return poses;
    }

    /**
     * The root fills one slot, and each pass sets a target only when its source is already set and
     * the target is still empty, so a slot is filled once; edge order decides which already-found
     * keypoints can serve as sources.
     */
    private Keypoint[] decodePose(PartScore root, int outputStride) {
        int numParts = PoseTypes.PART_NAMES.length;
        int numEdges = PoseTypes.PARENT_TO_CHILD_EDGES.length;
        Keypoint[] keypoints = new Keypoint[numParts];

        // Start a new detection instance at the position of the found keypoint.
        PointF rootPointF = getImageCoordinates(root, outputStride);
        keypoints[root.getKeypointId()] = new Keypoint(root.getKeypointId(), rootPointF, root.getScore());

        // Decode the part positions upwards in the graph, from the root point to the edges.
        for (int edge = numEdges - 1; edge >= 0; --edge) {
            int sourceKeypointId = PoseTypes.PARENT_TO_CHILD_EDGES[edge];
            int targetKeypointId = PoseTypes.CHILD_TO_PARENT_EDGES[edge];
            if (keypoints[sourceKeypointId] != null && keypoints[targetKeypointId] == null) {
                keypoints[targetKeypointId] = traverseToTargetKeypoint(displacementsBwd, edge, keypoints[sourceKeypointId], targetKeypointId, outputStride);
            }
        }

        // Decode the part positions downwards in the graph, from the root point to the edges.
        for (int edge = 0; edge < numEdges; ++edge) {
            int sourceKeypointId = PoseTypes.CHILD_TO_PARENT_EDGES[edge];
            int targetKeypointId = PoseTypes.PARENT_TO_CHILD_EDGES[edge];
            if (keypoints[sourceKeypointId] != null && keypoints[targetKeypointId] == null) {
                keypoints[targetKeypointId] =
                        traverseToTargetKeypoint(displacementsFwd, edge, keypoints[sourceKeypointId], targetKeypointId, outputStride);
            }
        }
        return keypoints;
    }

    /**
     * Visits every cell and keypoint; a cell becomes a root candidate only if its score is at
     * least the threshold and no cell in its window scores higher.
     */
    private PriorityBlockingQueue buildPartWithScoringQueue(float scoreThreshold, int localMaxRadius) {
        for (int heatmapX = 0; heatmapX < heatmapScores.getWidth(); heatmapX++) {
            for (int heatmapY = 0; heatmapY < heatmapScores.getHeight(); heatmapY++) {
                for (int keypointId = 0; keypointId < heatmapScores.getNumKeypoints(); keypointId++) {
                    float score = heatmapScores.getScore(keypointId, heatmapX, heatmapY);

                    // Only consider parts with score greater or equal to threshold as
                    // root candidates.
                    if (score < scoreThreshold) continue;

                    // Only consider keypoints whose score is maximum in a local window.
                    if (scoreIsMaximumInLocalWindow(keypointId, heatmapX, heatmapY, score, localMaxRadius)) {
                        scoreQueue.put(new PartScore(keypointId, heatmapX, heatmapY, score));
                    }
                }
            }
        }
        return scoreQueue;
    }

    /**
     * Snaps the source position to its nearest heatmap cell, adds that cell's displacement for the
     * edge, snaps again, then refines with the target's offset at the new cell. With stride 16 and
     * source (100, 37): cell (6, 2); displacement (20, -5) gives (120, 32), cell (8, 2) since 7.5
     * rounds up, so the base is (128, 32) plus offset, and the score comes from that cell.
     */
    private Keypoint traverseToTargetKeypoint(
            Displacements displacements, int edgeId, Keypoint sourceKeypoint, int targetKeypointId, int outputStride) {
        Point sourceKeypointIn = getStridedIndexNearPoint(sourceKeypoint.getPosition(), outputStride, heatmapScores.getHeight(), heatmapScores.getWidth());

        PointF displacement = displacements.getDisplacement(edgeId, sourceKeypointIn.x, sourceKeypointIn.y);
        PointF displacedPoint = addVectors(sourceKeypoint.getPosition(), displacement);
        Point displacedPointIn = getStridedIndexNearPoint(displacedPoint, outputStride, heatmapScores.getHeight(), heatmapScores.getWidth());

        PointF offsetPoint = offsets.getOffsetPoint(targetKeypointId, displacedPointIn.x, displacedPointIn.y);

        float score = heatmapScores.getScore(targetKeypointId, displacedPointIn.x, displacedPointIn.y);
        PointF targetKeypoint = addVectors(new PointF(displacedPointIn.x * outputStride, displacedPointIn.y * outputStride), offsetPoint);

        return new Keypoint(targetKeypointId, targetKeypoint, score);
    }

    /**
     * Divides by every slot, so empty slots and keypoints that overlap earlier poses add zero. Ten
     * slots with non-overlapping scores summing to 5.0 give 0.5.
     */
    private float getInstanceScore(List<Pose> existingPoses, float squaredNmsRadius, Keypoint[] keypoints) {
        float notOverlappedScores = 0.0f;
        for (Keypoint keypoint : keypoints) {
            if (keypoint == null) continue;

            if (!withinNMSRadiusOfCorrespondingPoint(
                    existingPoses, squaredNmsRadius, keypoint.getPosition(), keypoint.getId())) {
                notOverlappedScores += keypoint.getScore();
            }
        }
        return notOverlappedScores / keypoints.length;
    }

    private PointF addVectors(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    /**
     * Math.round rounds halves up, and clamping maps points beyond the grid onto its edge cells,
     * so later tensor reads stay in range.
     */
    private Point getStridedIndexNearPoint(PointF point, int outputStride, int height, int width) {
        int x = Math.round(point.x / outputStride);
        int y = Math.round(point.y / outputStride);
        return new Point(clamp(x, 0, width - 1), clamp(y, 0, height - 1));
    }

    private int clamp(int x, int min, int max) {
        return Math.max(min, Math.min(max, x));
    }

    /**
     * The window is a square of side 2 * localMaxRadius + 1 cut to the grid; only a strictly
     * higher score fails the test, so tied neighbouring peaks all pass, and a radius of 0 checks
     * only the cell itself.
     */
    private boolean scoreIsMaximumInLocalWindow(
            int keypointId, int heatmapX, int heatmapY, float score, int localMaxRadius) {
        int heatmapHeight = heatmapScores.getHeight();
        int heatmapWidth = heatmapScores.getWidth();

        boolean localMaximum = true;
        int yStart = Math.max(heatmapY - localMaxRadius, 0);
        int yEnd = Math.min(heatmapY + localMaxRadius + 1, heatmapHeight);
        for (int yCurrent = yStart; yCurrent < yEnd; ++yCurrent) {
            int xStart = Math.max(heatmapX - localMaxRadius, 0);
            int xEnd = Math.min(heatmapX + localMaxRadius + 1, heatmapWidth);
            // Breaking here and at the outer check stops the scan at the first higher neighbour.
            for (int xCurrent = xStart; xCurrent < xEnd; ++xCurrent) {
                if (heatmapScores.getScore(keypointId, xCurrent, yCurrent) > score) {
                    localMaximum = false;
                    break;
                }
            }
            if (!localMaximum) {
                break;
            }
        }

        return localMaximum;
    }

    /**
     * Cell (3, 5) at stride 16 with offsets (4.2, -1.0) gives (52.2, 79.0).
     */
    private PointF getImageCoordinates(Part part, int outputStride) {
        float offsetX = offsets.getOffsetX(part.getKeypointId(), part.getHeatMapScoresX(), part.getHeatMapScoresY());
        float offsetY = offsets.getOffsetY(part.getKeypointId(), part.getHeatMapScoresX(), part.getHeatMapScoresY());

        return new PointF(
                part.getHeatMapScoresX() * outputStride + offsetX,
                part.getHeatMapScoresY() * outputStride + offsetY
        );
    }

    /**
     * Compares only against the keypoint with the same id in each pose, using squared distance
     * against the squared radius.
     */
    private boolean withinNMSRadiusOfCorrespondingPoint(List<Pose> poses, double squaredNmsRadius, PointF point, int keypointId) {
        for (Pose pose : poses) {
            Keypoint keypoint = pose.getKeypoints()[keypointId];
            if (keypoint.calculateSquaredDistanceFromCoordinates(point) <= squaredNmsRadius) return true;
        }
        return false;
    }
}
