// Stand-in for the vision SDK's FritzVisionPredictor class: loads the model file into an interpreter.
package ai.fritz.vision.base;

import ai.fritz.core.Fritz;
import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.vision.FritzVisionImage;

import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.Tensor;

public abstract class FritzVisionPredictor {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    protected Interpreter interpreter;
    protected Size inputSize;

    /**
     * A path under file:///android_asset/ is read from the app's assets; any other path is a model file.
     */
    public FritzVisionPredictor(FritzOnDeviceModel model, FritzVisionPredictorOptions options) {
        Interpreter.Options interpreterOptions = options.buildInterpreterOptions();
        String path = model.getModelPath();
        if (path.startsWith(ASSET_PREFIX)) {
            interpreter = new Interpreter(readAsset(path.substring(ASSET_PREFIX.length())), interpreterOptions);
        } else {
            interpreter = new Interpreter(new File(path), interpreterOptions);
        }
    }

    private static ByteBuffer readAsset(String assetPath) {
        try (InputStream in = Fritz.getAppContext().getAssets().open(assetPath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[16384];
            int n;
            while ((n = in.read(chunk)) != -1) {
                bytes.write(chunk, 0, n);
            }
            ByteBuffer model = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
            model.put(bytes.toByteArray());
            model.rewind();
            return model;
        } catch (IOException e) {
            throw new RuntimeException("Problem reading model file!", e);
        }
    }

    /**
     * Image tensors are shaped batch, height, width, channels.
     */
    protected Size getSizeFromTensor(Tensor tensor) {
        int[] shape = tensor.shape();
        return new Size(shape[2], shape[1]);
    }

    public abstract Object predict(FritzVisionImage image);
}
