/*
 * Runs a style-transfer model on one image and turns its float RGB output into opaque ARGB pixels.
 * The constructor sizes three reusable buffers from the inherited interpreter's first input and
 * output tensors. Each predict call then runs preprocess, which fills the input buffer, then the
 * interpreter, then postprocess, which reads the output buffer. Every call overwrites the same
 * buffers and pixel array, so calls must not overlap.
 */
package ai.fritz.vision.styletransfer;

import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.vision.FritzVisionImage;
import ai.fritz.vision.base.FritzVisionPredictor;

import android.graphics.Bitmap;
import android.util.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.Tensor;

/** Vision predictor for style transfer. */
public class FritzVisionStylePredictor extends FritzVisionPredictor {
  private static final int NUM_CHANNELS = 3;
  private static final String TAG = FritzVisionStylePredictor.class.getSimpleName();

  /**
   * Holds one float per channel for each input pixel; its byte size comes from the input tensor's
   * own data type and element count.
   */
  private ByteBuffer inputByteBuffer;
  /**
   * Sized at 4 bytes per output element, because postprocess reads every element as a float.
   */
  private ByteBuffer outputByteBuffer;
  private FritzVisionStylePredictorOptions options;

  /**
   * Scratch ARGB copy of the prepared bitmap, one int per input pixel.
   */
  private int[] pixelValues;

  public FritzVisionStylePredictor(
      FritzOnDeviceModel fritzOnDeviceModel, FritzVisionStylePredictorOptions options) {
    super(fritzOnDeviceModel, options);
    this.options = options;

    initializeBuffers();
  }

  private void initializeBuffers() {
    Tensor inputTensor = interpreter.getInputTensor(0);
    inputSize = getSizeFromTensor(inputTensor);

    inputByteBuffer =
        ByteBuffer.allocateDirect(inputTensor.dataType().byteSize() * inputTensor.numElements());
    inputByteBuffer.order(ByteOrder.nativeOrder());

    outputByteBuffer =
        ByteBuffer.allocateDirect(
            Float.SIZE / Byte.SIZE * interpreter.getOutputTensor(0).numElements());
    outputByteBuffer.order(ByteOrder.nativeOrder());

    pixelValues = new int[inputSize.getHeight() * inputSize.getWidth()];
  }

  /**
   * Apply the model across the image, preprocessing the inputs and postprocessing the inference
   * output.
   *
   * @param fritzVisionImage Data container for image and orientation.
   * @return Style transfer result
   */
  @Override
  public FritzVisionStyleResult predict(FritzVisionImage fritzVisionImage) {
    // The prepared bitmap must be inputSize or larger, since preprocess copies its first inputSize
    // rows and columns into pixelValues.
    Bitmap prepared = fritzVisionImage.prepare(inputSize);
    preprocess(prepared);
    // The model reads from the input buffer and writes into the output buffer; both were sized
    // once in initializeBuffers.
    interpreter.run(inputByteBuffer, outputByteBuffer);

    int[] pixels = postprocess();
    // Passes both the model size and the prepared bitmap's size, which can differ.
    return new FritzVisionStyleResult(pixels, inputSize, new Size(prepared.getWidth(), prepared.getHeight()));
  }

  /**
   * Convert the float RGB output of the model into opaque ARGB pixels.
   */
  private int[] postprocess() {
    final int width = inputSize.getWidth();
    final int height = inputSize.getHeight();

    int[] pixels = new int[width * height];

    ((Buffer) outputByteBuffer).rewind();

    int offset = 0;
    for (int h = 0; h < height; h++) {
      // Row h starts at pixel index h * width, and each pixel is 3 floats of 4 bytes; for width
      // 256, row 1 starts at byte 256 * 12 = 3072.
      int pixelOffset = offset * NUM_CHANNELS * Float.BYTES;

      for (int w = 0; w < width; w++) {
        float r = outputByteBuffer.getFloat(pixelOffset);
        float g = outputByteBuffer.getFloat(pixelOffset + Float.BYTES);
        float b = outputByteBuffer.getFloat(pixelOffset + 2 * Float.BYTES);

        // Each float is truncated to int and masked to one byte, with alpha forced to 0xFF; r =
        // 128.9 gives red byte 0x80.
        pixels[offset + w] =
            0xFF000000
            | ((((int) r) & 0xFF) << 16)
            | ((((int) g) & 0xFF) << 8)
            | (((int) b) & 0xFF);

        pixelOffset += NUM_CHANNELS * Float.BYTES;
      }
      offset = offset + width;
    }

    return pixels;
  }

  private void preprocess(Bitmap scaledImage) {
    // No normalization done here.
    scaledImage.getPixels(pixelValues, 0, inputSize.getWidth(), 0, 0, inputSize.getWidth(), inputSize.getHeight());

    ((Buffer) inputByteBuffer).rewind();
    // Writes pixels row by row as raw 0–255 R, G, B floats and drops alpha; the rewind above
    // restarts relative puts at byte 0 on each call.
    for (int i = 0; i < inputSize.getHeight(); ++i) {
      for (int j = 0; j < inputSize.getWidth(); ++j) {
        final int pixel = pixelValues[i * inputSize.getWidth() + j];
        inputByteBuffer.putFloat(((pixel >> 16) & 0xFF));
        inputByteBuffer.putFloat(((pixel >> 8) & 0xFF));
        inputByteBuffer.putFloat((pixel & 0xFF));
      }
    }
  }
}
