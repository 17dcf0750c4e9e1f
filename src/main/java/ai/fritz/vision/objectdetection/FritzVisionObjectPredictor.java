/*
 * Runs an object-detection TensorFlow Lite model on an image and turns its four output tensors
 * into labeled bounding boxes. The constructor sizes one direct buffer per tensor, plus a pixel
 * array, from the model's shapes. predict fills the input buffer from the image's RGB channels,
 * runs the model into the reused output buffers, and hands them to postprocess. postprocess drops
 * low-score detections, maps class indices to labels, and drops boxes that overlap an earlier kept
 * box with the same label too much.
 */
package ai.fritz.vision.objectdetection;

import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.vision.FritzVisionImage;
import ai.fritz.vision.FritzVisionLabel;
import ai.fritz.vision.FritzVisionObject;
import ai.fritz.vision.base.FritzVisionPredictor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.Tensor;

public class FritzVisionObjectPredictor extends FritzVisionPredictor {

    private static final String TAG = FritzVisionObjectPredictor.class.getSimpleName();
    /**
     * Number of detection slots read from the outputs; the count written to numDetections is not
     * consulted, so every run inspects exactly this many.
     */
    private static final int NUM_DETECTIONS = 10;

    private int[] intValues;
    private ByteBuffer imgData;
    private ByteBuffer outputLocations;
    private ByteBuffer outputClasses;
    private ByteBuffer outputScores;
    private ByteBuffer numDetections;
    private FritzVisionObjectPredictorOptions options;
    private List<String> labels;

    public FritzVisionObjectPredictor(FritzOnDeviceModel model,
                                      FritzVisionObjectPredictorOptions options) {
        super(model, options);
        this.options = options;

        // Input of the model.
        Tensor inputTensor = interpreter.getInputTensor(0);
        // Sized from the tensor's element type and count, while preprocess writes one byte per
        // channel, three per pixel, row by row.
        imgData = ByteBuffer.allocateDirect(
                inputTensor.dataType().byteSize() * inputTensor.numElements());
        imgData.order(ByteOrder.nativeOrder());

        // Outputs of the model.
        // Output location bounding box
        outputLocations = ByteBuffer
                .allocateDirect(interpreter.getOutputTensor(0).numElements() * 4);
        outputLocations.order(ByteOrder.nativeOrder());
        // Output class of the object.
        outputClasses = ByteBuffer
                .allocateDirect(interpreter.getOutputTensor(1).numElements() * 4);
        outputClasses.order(ByteOrder.nativeOrder());

        // Output scores of the class.
        outputScores = ByteBuffer
                .allocateDirect(interpreter.getOutputTensor(2).numElements() * 4);
        outputScores.order(ByteOrder.nativeOrder());

        // Number of detections.
        numDetections = ByteBuffer
                .allocateDirect(interpreter.getOutputTensor(3).numElements() * 4);
        numDetections.order(ByteOrder.nativeOrder());
        labels = options.labels;
        this.inputSize = getSizeFromTensor(inputTensor);
        intValues = new int[inputSize.getHeight() * inputSize.getWidth()];
    }


    @Override
    public FritzVisionObjectResult predict(FritzVisionImage visionImage) {

        // The prepared bitmap is expected to match inputSize, since preprocess walks exactly
        // inputSize height by width entries of intValues.
        preprocess(visionImage.prepare(inputSize));

        // Resets every output buffer's position to zero so the same buffers can be written again
        // on each call.
        rewindOutputs();

        Object[] inputArray = {imgData};
        Map<Integer, Object> outputMap = new HashMap<>();
        outputMap.put(0, outputLocations);
        outputMap.put(1, outputClasses);
        outputMap.put(2, outputScores);
        outputMap.put(3, numDetections);
        interpreter.runForMultipleInputsOutputs(inputArray, outputMap);

        List<FritzVisionObject> detectionRecognitions = postprocess();
        return new FritzVisionObjectResult(detectionRecognitions, options.confidenceThreshold);
    }

    private void preprocess(Bitmap bitmap) {
        imgData.rewind();
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int imageHeight = inputSize.getHeight();
        int imageWidth = inputSize.getWidth();

        for (int i = 0; i < imageHeight; i++) {
            for (int j = 0; j < imageWidth; j++) {
                // Android packs pixels as ARGB, so shifts of 16, 8 and 0 take red, green and blue;
                // alpha is dropped.
                int pixelValue = intValues[i * imageWidth + j];
                imgData.put((byte) ((pixelValue >> 16) & 0xff));
                imgData.put((byte) ((pixelValue >> 8) & 0xff));
                imgData.put((byte) (pixelValue & 0xff));
            }
        }
    }

    private void rewindOutputs() {
        outputLocations.rewind();
        outputClasses.rewind();
        outputScores.rewind();
        numDetections.rewind();

    }

    private List<FritzVisionObject> postprocess() {
        ArrayList<FritzVisionObject> visionObjects = new ArrayList<>();
        for (int i = 0; i < NUM_DETECTIONS; i++) {
            // Each detection owns four consecutive box floats, so offset is its first float index
            // in outputLocations; in outputScores and outputClasses the same value is used as a
            // byte offset, which is float index i.
            int offset = i * 4;

            // SSD Mobilenet V1 Model assumes class 0 is background class in label file and class labels
            // start from 1 to number_of_classes+1,
            // Outputs offset by 1, so that it maps to right label.
            float left = outputLocations.getFloat((offset + 1) * 4);
            // Box floats are stored as top, left, bottom, right; for i = 2, offset is 8, so top,
            // left, bottom and right are float indices 8 to 11 (bytes 32 to 47), and the score
            // sits at byte 8, float 2.
            float top = outputLocations.getFloat(offset * 4);
            float right = outputLocations.getFloat((offset + 3) * 4);
            float bottom = outputLocations.getFloat((offset + 2) * 4);

            float score = outputScores.getFloat(offset);
            float classIndex = outputClasses.getFloat(offset);

            // Box values are multiplied by the input width and height, turning fractions into
            // pixel coordinates of the model input.
            RectF detection = new RectF(left * inputSize.getWidth(),
                    top * inputSize.getHeight(),
                    right * inputSize.getWidth(),
                    bottom * inputSize.getHeight());

            // If less than the confidence threshold, skip checking
            if (score < options.confidenceThreshold) {
                continue;
            }
            String className = labels.get((int) classIndex + 1);

            FritzVisionLabel label = new FritzVisionLabel(className, score);
            visionObjects.add(new FritzVisionObject(label, detection, inputSize));

        }
        // Detections are checked in model output order: a box is kept unless an already kept box
        // whose label matches ignoring case has IoU above iouThreshold, so the earlier box wins.
        List<FritzVisionObject> filteredList = new ArrayList<>();
        for (FritzVisionObject visionObject : visionObjects) {
            String label = visionObject.getVisionLabel().getText();
            boolean isFiltered = true;
            for (FritzVisionObject filterVisionObject : filteredList) {
                String filterLabel = filterVisionObject.getVisionLabel().getText();
                if (label.equalsIgnoreCase(filterLabel)) {
                    float iou = IOU(visionObject.getBoundingBox(), filterVisionObject.getBoundingBox());
                    if (iou > options.iouThreshold) {
                        isFiltered = false;
                    }
                }
            }
            if (isFiltered) {
                filteredList.add(visionObject);
            }
        }
        return filteredList;
    }

    /**
     * Intersection over union, clamping negative overlap to zero; for example (0,0,10,10) and
     * (5,0,15,10) have areas 100 each, intersection 50 and union 150, giving about 0.33; two
     * zero-area boxes give NaN, which fails the > test, so the box is kept.
     */
    private float IOU(RectF box1, RectF box2) {
        float area1 = (box1.right - box1.left) * (box1.bottom - box1.top);
        float area2 = (box2.right - box2.left) * (box2.bottom - box2.top);
        float intersectLeft = Math.max(box1.left, box2.left);
        float intersectRight = Math.min(box1.right, box2.right);
        float intersectTop = Math.max(box1.top, box2.top);
        float intersectBottom = Math.min(box1.bottom, box2.bottom);
        float intersectWidth = Math.max(intersectRight-intersectLeft, 0);
        float intersectHeight = Math.max(0, intersectBottom-intersectTop);
        float intersect = intersectWidth*intersectHeight;
        float union = area1+area2-intersect;
        return intersect/union;
    }

}
