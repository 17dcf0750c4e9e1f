/*
 * Runs a TensorFlow Lite segmentation model on an image and turns its per-pixel class scores into
 * a class map and a confidence map. The constructor sizes direct buffers from the interpreter's
 * first input and output tensors and keeps only the wanted mask classes. Each predict call scales
 * the image to the input size, packs its RGB values into the input buffer, runs the interpreter,
 * then picks the highest-scoring channel for every output pixel. All buffers and the pixel array
 * are reused by every call.
 */
package ai.fritz.vision.imagesegmentation;

import ai.fritz.vision.FritzVisionImage;
import ai.fritz.vision.base.FritzVisionPredictor;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.tensorflow.lite.Tensor;

/**
 * Predict that uses your model to do image segmentation.
 */
public class FritzVisionSegmentationPredictor extends FritzVisionPredictor {
    private static final String TAG = FritzVisionSegmentationPredictor.class.getSimpleName();

    /**
     * Both buffers are direct and in native byte order, and they are allocated once and rewritten
     * on each prediction.
     */
    private ByteBuffer inputByteBuffer;
    private ByteBuffer outputByteBuffer;

    /**
     * Holds one packed ARGB int per input pixel, so the prepared bitmap must be exactly inputSize.
     */
    private int[] intValues;

    // input size of the model, serves as the intermediate size to pass the image to the interpreter
    private Size inputSize;

    // output size of the model.
    private Size outputSize;

    private FritzVisionSegmentationPredictorOptions options;

    /**
     * One entry per output channel, in channel order, with unwanted classes replaced by NONE.
     */
    private MaskClass[] segmentClassifications;

    public FritzVisionSegmentationPredictor(SegmentationOnDeviceModel onDeviceModel,
                                            FritzVisionSegmentationPredictorOptions onDeviceOptions) {

        super(onDeviceModel, onDeviceOptions);

        initializeValues(onDeviceModel, onDeviceOptions);
    }

    private void initializeValues(SegmentationOnDeviceModel onDeviceModel,
                                  FritzVisionSegmentationPredictorOptions onDeviceOptions) {
        segmentClassifications = setTargetClassifications(onDeviceModel.getClassifications(),
                onDeviceOptions.targetClasses);

        Tensor inputTensor = interpreter.getInputTensor(0);

        inputSize = getSizeFromTensor(inputTensor);

        // For example, a float tensor of 1x256x256x3 gives 196608 elements times 4 bytes, which is
        // 786432 bytes.
        int inputBuffCapacity = inputTensor.numElements() * inputTensor.dataType().byteSize();

        inputByteBuffer = ByteBuffer.allocateDirect(inputBuffCapacity);
        inputByteBuffer.order(ByteOrder.nativeOrder());

        Tensor outputTensor = interpreter.getOutputTensor(0);

        outputSize = getSizeFromTensor(outputTensor);

        // 4 bytes per float value
        int outputBuffCapacity = 4 * outputTensor.numElements();

        outputByteBuffer = ByteBuffer.allocateDirect(outputBuffCapacity);
        outputByteBuffer.order(ByteOrder.nativeOrder());

        intValues = new int[inputSize.getHeight() * inputSize.getWidth()];

        options = onDeviceOptions;
    }

    /**
     * Given an image, the predictor will predict what the image segmentation mask should like.
     *
     * @param image Bitmap wrapped by FritzVisionImage.
     * @return FritzVisionSegmentationResult
     */
    @Override
    public FritzVisionSegmentationResult predict(final FritzVisionImage image) {

        long startTime = System.currentTimeMillis();

        // Scaling to inputSize here is what lets preprocess read exactly inputSize pixels.
        Bitmap preparedImage = image.prepare(inputSize);

        preprocess(preparedImage);

        // The same output buffer is reused, so its position is reset before the interpreter fills
        // it again.
        outputByteBuffer.rewind();

        interpreter.run(inputByteBuffer, outputByteBuffer);

        FritzVisionSegmentationResult result = postprocess(image, preparedImage);

        Log.d(TAG, "Predict Time:" +  (System.currentTimeMillis() - startTime));

        return result;
    }

    private MaskClass[] setTargetClassifications(MaskClass[] modelClassifications,
                                                 List<MaskClass> targetClassifications) {

        // A null list keeps every class the model reports.
        if (targetClassifications == null) {
            return modelClassifications;
        }

        // The given array is changed in place and returned, and each entry keeps its index, so
        // channel positions still line up with classes.
        for (int c = 0; c < modelClassifications.length; c++) {
            if (!targetClassifications.contains(modelClassifications[c])) {
                modelClassifications[c] = MaskClass.NONE;
            }
        }

        return modelClassifications;
    }

    /**
     * Prepare image for inference (normalize and put into RGB order).
     *
     * @param bitmap
     */
    private void preprocess(Bitmap bitmap) {
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // putFloat advances the position, so without this rewind a second call would overflow the
        // buffer.
        inputByteBuffer.rewind();

        for (int i = 0; i < inputSize.getHeight(); ++i) {
            for (int j = 0; j < inputSize.getWidth(); ++j) {
                final int pixelValue = intValues[i * inputSize.getWidth() + j];

                // Red, green and blue are each scaled to the range [-0.5, 0.5], and alpha is
                // dropped: 255 gives 0.5 and 0 gives -0.5.
                inputByteBuffer.putFloat((((pixelValue >> 16) & 0xFF) / 255.0f) - 0.5f);
                inputByteBuffer.putFloat((((pixelValue >> 8) & 0xFF) / 255.0f) - 0.5f);
                inputByteBuffer.putFloat((((pixelValue) & 0xFF) / 255.0f) - 0.5f);
            }
        }
    }

    /**
     * Loop over output buffer and get the output class with highest probabilty
     */
    private FritzVisionSegmentationResult postprocess(FritzVisionImage image, Bitmap processedImage) {
        int outWidth = outputSize.getWidth();
        int outHeight = outputSize.getHeight();

        int[][] outputClasses = new int[outHeight][outWidth];
        float[][] outputPixelConfidences = new float[outHeight][outWidth];

        int w; int h; int c;
        for (h = 0; h < outHeight; h++) {
            // The output is laid out as row, column, class. With outWidth 4 and 3 classes, pixel
            // h=1, w=2 starts at float 12+6=18, which is byte 72.
            int rowOffset = h * outWidth * segmentClassifications.length;
            for (w = 0; w < outWidth; w++) {
                int maxClass = 0;
                // Because the search starts at 0, a pixel whose scores are all zero or negative
                // gets class 0 with confidence 0.
                float maxChannelValue = 0;
                int targetClassStartIdx = rowOffset + (w * segmentClassifications.length);
                for (c = 0; c < segmentClassifications.length; c++) {
                    float channelVal = outputByteBuffer.getFloat(4 * (targetClassStartIdx + c));
                    if (channelVal > maxChannelValue) {
                        maxClass = c;
                        maxChannelValue = channelVal;
                    }
                }
                outputClasses[h][w] = maxClass;
                outputPixelConfidences[h][w] = maxChannelValue;
            }
        }

        // The result gets the prepared image's size, not the original image's size.
        return new FritzVisionSegmentationResult(options, segmentClassifications,
                new Size(processedImage.getWidth(), processedImage.getHeight()),
                outputSize, 0, 0, outputClasses, outputPixelConfidences);
    }
}
