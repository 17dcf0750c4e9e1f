/*
 * Runs SaveActivity on a 200x200 picture put into Utility's static bitmaps. It checks the sharp
 * and blurred views, how the frame resizes, what saving and sharing write, and how back and home
 * leave. runTasks holds AsyncTask work and runs it in rounds between main-looper idles. Saving
 * writes a PNG the size of the clRatio frame, after asking for permissions if they are missing.
 * Sharing hands a media store URI to a chooser.
 */
package com.peldavia.photosilhouettecreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.peldavia.photosilhouettecreator.Util.Utility;
import com.peldavia.photosilhouettecreator.databinding.ActivitySaveBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.host.MediaProvider;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    /**
     * Expected to be requested together and in this order; the denial test compares arrays element
     * by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    // AsyncTask backgrounds wait here until runTasks, so the first layout pass comes first, as on a device.
    private final List<Runnable> background = new ArrayList<>();
    private SaveActivity activity;
    private ActivitySaveBinding binding;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // A composed picture: red with a blue square in the middle.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int y = 60; y < 140; y++) {
            for (int x = 60; x < 140; x++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        // The activity takes its input from these static fields, so they are set before
        // buildActivity; blurbitmap gets its own immutable copy.
        Utility.saveBitmap = picture;
        Utility.blurbitmap = picture.copy(Bitmap.Config.ARGB_8888, false);
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        // binding is private, so reflection reads the generated view binding to reach the views.
        binding = ReflectionHelpers.getField(activity, "binding");
        // Lets setup's tasks finish, so every test starts with picture, blur and frame size in
        // place.
        runTasks();
    }

    /**
     * Each round idles the main looper, which may start tasks, then runs the queued Runnables on
     * the test thread. The list is copied and cleared first, because a task may queue work for the
     * next round. A chain needing more than five rounds is left unfinished.
     */
    private void runTasks() {
        for (int round = 0; round < 5; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Runnable> pending = new ArrayList<>(background);
            background.clear();
            for (Runnable task : pending) {
                task.run();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoToSilhouette");
    }

    private static void assertBlueCentreOnRed(Bitmap b) {
        assertEquals(Color.BLUE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void showsPictureBlurredBehindAndResizesToTappedRatio() {
        assertEquals(Utility.saveBitmap.getPixel(100, 100), ((BitmapDrawable) binding.ivUser.getDrawable()).getBitmap().getPixel(100, 100));
        // BlurBuilder works at 40%: 80x80, where the square spans 24..56. Across its edge the
        // colours run smoothly from red into blue.
        Bitmap blurred = ((BitmapDrawable) binding.ivUserBlur.getDrawable()).getBitmap();
        assertEquals(80, blurred.getWidth());
        // Row 40 is the square's vertical middle. At x 24, its left edge, blur has mixed red and
        // blue; x 20, four pixels outside, has less blue but not none.
        int edge = blurred.getPixel(24, 40);
        assertTrue(Color.red(edge) > 60 && Color.red(edge) < 200 && Color.blue(edge) > 60 && Color.blue(edge) < 200);
        assertTrue(Color.blue(blurred.getPixel(20, 40)) > 0 && Color.blue(blurred.getPixel(20, 40)) < Color.blue(edge));

        // First the square frame (ratio entry 0), as large as the parent allows.
        int parentHeight = binding.rlParent.getHeight();
        // Ratio entry 0 is square, so the frame is parentHeight by parentHeight.
        assertEquals(parentHeight, binding.clRatio.getLayoutParams().width);
        assertEquals(parentHeight, binding.clRatio.getLayoutParams().height);

        // Position 4 (IG Story) is 9:16: the full height and 9/16 of it in width.
        binding.rvFit.findViewHolderForAdapterPosition(4).itemView.performClick();
        runTasks();
        assertEquals(parentHeight, binding.clRatio.getHeight());
        // Within 1 pixel, as integer division drops the fraction: a parent of 1000 gives 9000/16 =
        // 562.
        assertEquals(parentHeight * 9 / 16, binding.clRatio.getWidth(), 1);
    }

    @Test
    public void frameIsSizedWhenTheSizeTaskEndsBeforeTheFirstLayout() {
        // The size task's round trip ends right after create, before any layout pass.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        // start, resume and visible bring the first layout after the task result has already
        // arrived.
        ActivitySaveBinding early = ReflectionHelpers.getField(controller.start().resume().visible().get(), "binding");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(early.rlParent.getHeight(), early.clRatio.getLayoutParams().height);
        // Rules out both heights being zero, which would pass the equality.
        assertTrue(early.clRatio.getLayoutParams().height > 0);
    }

    @Test
    public void filterPanelOpensAndBackClosesItBeforeLeaving() {
        binding.clFilterIcon.performClick();
        assertEquals(View.VISIBLE, binding.clFilterOption.getVisibility());
        assertEquals(View.INVISIBLE, binding.rvFit.getVisibility());

        // The first back press closes only the filter panel; the activity finishes on the second.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, binding.clFilterOption.getVisibility());
        assertEquals(View.VISIBLE, binding.rvFit.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithPermissionsGrantedWritesPng() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        binding.tvSave.performClick();
        runTasks();

        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG has the frame's size rather than the 200x200 source's, so saving captures the
        // laid-out frame.
        assertEquals(binding.clRatio.getWidth(), png.getWidth());
        assertEquals(binding.clRatio.getHeight(), png.getHeight());
        assertBlueCentreOnRed(png);
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // A file stands where the pictures' folder should be.
        savedFolder().getParentFile().mkdirs();
        assertTrue(savedFolder().createNewFile());
        binding.tvSave.performClick();
        runTasks();
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithPermissionsRefusedAsks123AndWritesNothing() {
        // No permission is granted, so the click is expected to request all three with code 123.
        binding.tvSave.performClick();
        runTasks();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(123, PERMISSIONS, new int[]{denied, denied, denied});
        runTasks();
        assertEquals("Saving needs the storage and camera permissions.", ShadowToast.getTextOfLatestToast());
        // Nothing was written, not even the folder.
        assertFalse(savedFolder().exists());
    }

    @Test
    public void shareStartsChooserWhoseStreamHoldsThePicture() throws Exception {
        // Registers a MediaProvider under the media store authority, so the shared image's URI can
        // be written and read back.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        binding.tvShare.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(binding.clRatio.getWidth(), shared.getWidth());
            assertBlueCentreOnRed(shared);
        }
    }

    @Test
    public void homeReturns789AndClearsSharedBitmaps() {
        binding.iconSave.performClick();
        // Home sets result 789 and nulls both static bitmaps; SilhouetteHome_Activity's test
        // expects it to finish on that code.
        assertEquals(789, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(Utility.saveBitmap);
        assertNull(Utility.blurbitmap);
    }
}
