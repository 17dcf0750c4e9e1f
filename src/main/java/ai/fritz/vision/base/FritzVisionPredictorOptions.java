package ai.fritz.vision.base;

import ai.fritz.customtflite.TFLInterpreterOptionBuilder;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.GpuDelegate;

/**
 * Class containing options for customizing how the predictor runs on a given device.
 */
public class FritzVisionPredictorOptions implements TFLInterpreterOptionBuilder {

  /**
   * Whether to use the GPU for inference
   */
  public boolean useGPU = false;

  /**
   * Whether to use NNAPI for inference.
   */
  public boolean useNNAPI = false;

  /**
   * The number of threads to use for inference
   */
  public int numThreads = Runtime.getRuntime().availableProcessors();


  /**
   * Function to create interpreter options based on the specified params.
   */
  @Override
  public Interpreter.Options buildInterpreterOptions() {
    // A fresh options object is built on each call, so later changes to these fields affect only
    // interpreters built afterwards.
    Interpreter.Options options = new Interpreter.Options();
    if (useGPU) {
      // A new GPU delegate is created per call, and only when useGPU is set.
      options.addDelegate(new GpuDelegate());
    }
    options.setUseNNAPI(useNNAPI);
    // Defaults to the processor count reported when this options object was created.
    options.setNumThreads(numThreads);
    return options;
  }
}
