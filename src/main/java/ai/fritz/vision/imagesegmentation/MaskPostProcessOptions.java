package ai.fritz.vision.imagesegmentation;

import ai.fritz.vision.ProcessingContext;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Configure different stylizations you want to add masks
 */
public class MaskPostProcessOptions {
    private Bitmap mask;

    private RenderScript rs;

    public MaskPostProcessOptions(Bitmap mask) {
        this.mask = mask;

        rs = ProcessingContext.getInstance().getRS();
    }

    /**
     * Blurs the mask.
     * @param strength The blur radius (0.0-25.0)
     */
    public void addBlur(float strength) {
        // Blur reads from a copy and writes to the mask, because it can't use the same memory for
        // input and output.
        Bitmap maskCopy = Bitmap.createBitmap(mask);

        Allocation input = Allocation.createFromBitmap(rs, maskCopy);
        final Allocation output = Allocation.createFromBitmap(rs, mask);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // RenderScript accepts a radius only in the range above 0 up to 25.
        blur.setRadius(strength);
        blur.setInput(input);
        blur.forEach(output);

        // Copy the blurred result into the mask
        output.copyTo(mask);
        input.destroy();
        output.destroy();
        blur.destroy();
    }
}
