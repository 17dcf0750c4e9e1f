/*
 * Blurs an 8 by 8 mask whose left four columns are opaque white and whose right four are
 * transparent, and expects the edge between them to soften. addBlur changes the given bitmap in
 * place, since the test reads the same bitmap afterwards.
 */
package ai.fritz.vision.imagesegmentation;

import static org.junit.Assert.assertTrue;

import ai.fritz.core.Fritz;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaskPostProcessOptionsTest {
    @Test
    public void addBlurSoftensTheMaskEdge() {
        Fritz.configure(RuntimeEnvironment.getApplication());
        // Left half opaque, right half transparent.
        Bitmap mask = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 4; x++) {
                mask.setPixel(x, y, Color.WHITE);
            }
        }

        new MaskPostProcessOptions(mask).addBlur(2f);

        // Columns 3 and 4 sit on either side of the edge. After addBlur(2f), 3 loses some alpha
        // and 4 gains some, while column 0 stays more opaque than column 7.
        int inside = Color.alpha(mask.getPixel(3, 4));
        int outside = Color.alpha(mask.getPixel(4, 4));
        assertTrue("inside " + inside, inside < 255);
        assertTrue("outside " + outside, outside > 0);
        assertTrue(Color.alpha(mask.getPixel(0, 4)) > Color.alpha(mask.getPixel(7, 4)));
    }
}
