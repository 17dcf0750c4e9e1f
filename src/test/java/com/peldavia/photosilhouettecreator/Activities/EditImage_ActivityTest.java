/*
 * Drives the photo-picking screen through Robolectric. A gallery pick or a camera capture is
 * answered with a PNG, and the screen is expected to keep a copy in the static
 * EditImage_Activity.userBitmap and show it in iv_photo. The longer side is scaled down to 700
 * with the aspect ratio kept. Next opens SilhouetteHome_Activity only once a photo is loaded.
 */
package com.peldavia.photosilhouettecreator.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;
import com.peldavia.photosilhouettecreator.gallery.ImageWork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditImage_ActivityTest {
    private EditImage_Activity activity;
    private ShadowActivity shadow;

    @Before
    public void start() {
        // userBitmap is static and outlives the activity, so it is cleared before each build;
        // otherwise a photo left from another test would count as loaded.
        EditImage_Activity.userBitmap = null;
        activity = Robolectric.buildActivity(EditImage_Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /**
     * Checks the static bitmap's size and that iv_photo displays that very bitmap object.
     */
    private void assertShown(int width, int height) {
        assertEquals(width, EditImage_Activity.userBitmap.getWidth());
        assertEquals(height, EditImage_Activity.userBitmap.getHeight());
        ImageView photo = activity.findViewById(R.id.iv_photo);
        assertSame(EditImage_Activity.userBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void galleryPhotoIsScaledToAtMost700AndShown_eraseAndNextWaitForIt() {
        activity.findViewById(R.id.btn_erase).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        // With no photo loaded, neither erase nor next starts an activity.
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo(1400, 1000).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery/photo/1");
        // The shadow content resolver returns these PNG bytes when the activity opens the picked
        // URI.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The longer side of 1400x1000 is 1400, so the factor is 700/1400 = 0.5, giving 700x500.
        assertShown(700, 500);
        assertEquals(Color.BLUE, EditImage_Activity.userBitmap.getPixel(350, 250));

        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(SilhouetteHome_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraPhotoGoesThroughTheFileProviderFile() throws Exception {
        // FileProvider caches its roots statically; each test has its own external storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        activity.findViewById(R.id.btn_camera).performClick();
        Intent take = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        Uri output = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getString(R.string.file_provider_authority), output.getAuthority());
        // The capture is read from ImageWork's temporary file rather than from the result intent,
        // which is why the result carries null data.
        try (FileOutputStream out = new FileOutputStream(ImageWork.getTemporalFile(activity))) {
            photo(500, 900).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(take, Activity.RESULT_OK, null);
        // The height of 900 is the longer side, so the factor is 700/900. The width becomes 500
        // times that, about 388.9, and the expected 388 shows the fraction is dropped.
        assertShown(388, 700);
    }
}
