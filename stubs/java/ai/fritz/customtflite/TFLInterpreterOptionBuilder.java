// Stand-in for the vision SDK's TFLInterpreterOptionBuilder type: something that builds interpreter options.
package ai.fritz.customtflite;

import org.tensorflow.lite.Interpreter;

public interface TFLInterpreterOptionBuilder {
    Interpreter.Options buildInterpreterOptions();
}
