// Stand-in for RenderScript's native blur kernel, which Robolectric lacks (its forEach does
// nothing): forEach writes the input allocation's pixels, blurred at the radius set, into the
// output allocation.
package stubs.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    @RealObject
    private ScriptIntrinsicBlur realBlur;

    // The native kernel's default radius.
    private float radius = 5f;

    @Implementation
    protected void setRadius(float radius) {
        // The real method still checks the range (0 < r <= 25).
        reflector(BlurReflector.class, realBlur).setRadius(radius);
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        reflector(BlurReflector.class, realBlur).forEach(aout);
        ShadowAllocation in = ShadowAllocation.of(ReflectionHelpers.<Allocation>getField(realBlur, "mInput"));
        int w = in.bitmap.getWidth();
        int h = in.bitmap.getHeight();
        int stride = in.bitmap.getRowBytes();

        // A Gaussian of sigma 0.4 * radius + 0.6 over ceil(radius) pixels each side, as the
        // intrinsic uses: rows first, then columns.
        int r = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] weights = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            weights[i + r] = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            sum += weights[i + r];
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
        ShadowAllocation.of(aout).pixels = pass(pass(in.pixels, w, h, stride, weights, true), w, h, stride, weights, false);
    }

    /**
     * One pass of the kernel along rows or columns, on each of the 4 bytes of a pixel; edges are
     * clamped.
     */
    private static byte[] pass(byte[] pixels, int w, int h, int stride, float[] weights, boolean alongRows) {
        int r = weights.length / 2;
        int step = alongRows ? 4 : stride;
        int length = alongRows ? w : h;
        byte[] blurred = new byte[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = alongRows ? x : y;
                for (int c = 0; c < 4; c++) {
                    int index = y * stride + x * 4 + c;
                    float value = 0;
                    for (int i = -r; i <= r; i++) {
                        int moved = Math.min(length - 1, Math.max(0, at + i));
                        value += weights[i + r] * (pixels[index + (moved - at) * step] & 0xff);
                    }
                    blurred[index] = (byte) Math.round(value);
                }
            }
        }
        return blurred;
    }

    @ForType(ScriptIntrinsicBlur.class)
    interface BlurReflector {
        @Direct
        void setRadius(float radius);

        @Direct
        void forEach(Allocation aout);
    }
}
