// Stand-in for RenderScript's native Allocation memory, which Robolectric lacks (its copyTo does
// nothing): as a device's driver may, an allocation made from a bitmap keeps its own copy of that
// bitmap's pixels, which a kernel writes and copyTo copies into the bitmap given.
package stubs.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.nio.ByteBuffer;

@Implements(Allocation.class)
public class ShadowAllocation {
    @RealObject
    private Allocation realAllocation;

    /** The bitmap it was made from, which gives its size. */
    Bitmap bitmap;

    /** Its own memory: ARGB_8888 bytes laid out as in that bitmap. */
    byte[] pixels;

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, b, mips, usage);
        ShadowAllocation shadow = of(allocation);
        shadow.bitmap = b;
        shadow.pixels = readPixels(b);
        return allocation;
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        reflector(AllocationReflector.class, realAllocation).copyTo(b);
        writePixels(b, pixels);
    }

    static ShadowAllocation of(Allocation allocation) {
        return Shadow.extract(allocation);
    }

    /** The raw bytes of an ARGB_8888 bitmap, four per pixel, row after row. */
    private static byte[] readPixels(Bitmap b) {
        ByteBuffer buffer = ByteBuffer.allocate(b.getByteCount());
        b.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /** Writes raw bytes back; this also works on immutable bitmaps, as the native copy does. */
    private static void writePixels(Bitmap b, byte[] pixels) {
        b.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage);

        @Direct
        void copyTo(Bitmap b);
    }
}
