/*
 * Checks that FritzVisionPredictorOptions turns its public fields into a TensorFlow Lite
 * Interpreter.Options. The result is read back by reflection because the library exposes no
 * getters for it. The defaults give one thread per available processor with NNAPI off; after the
 * fields change, a new build carries the new values and has no delegates.
 */
package ai.fritz.vision.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.tensorflow.lite.Interpreter;

public class FritzVisionPredictorOptionsTest {
    // Interpreter.Options keeps what it was given in package-private fields.
    private static Object field(Interpreter.Options options, String name) throws Exception {
        Field field = Interpreter.Options.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(options);
    }

    @Test
    public void interpreterOptionsAreBuiltFromTheFields() throws Exception {
        FritzVisionPredictorOptions options = new FritzVisionPredictorOptions();
        Interpreter.Options defaults = options.buildInterpreterOptions();
        assertEquals(Runtime.getRuntime().availableProcessors(), field(defaults, "numThreads"));
        assertEquals(Boolean.FALSE, field(defaults, "useNNAPI"));

        options.useNNAPI = true;
        options.numThreads = 3;
        Interpreter.Options built = options.buildInterpreterOptions();

        // Each call builds a new Interpreter.Options rather than returning one it kept.
        assertNotSame(defaults, built);
        assertEquals(3, field(built, "numThreads"));
        assertEquals(Boolean.TRUE, field(built, "useNNAPI"));
        // No GPU delegate unless useGPU is set.
        assertEquals(0, ((List<?>) field(built, "delegates")).size());
    }
}
