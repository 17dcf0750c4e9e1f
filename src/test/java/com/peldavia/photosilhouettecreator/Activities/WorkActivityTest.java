/*
 * Puts PNGs into the saved-pictures folder on Robolectric's external storage. The test then checks
 * that WorkActivity lists them and opens a bottom sheet for a tapped one. From that sheet it
 * shares the file as a FileProvider content URI and deletes it from both disk and list. An empty
 * folder gives an empty list and a toast.
 */
package com.peldavia.photosilhouettecreator.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldavia.photosilhouettecreator.Adapter.MyWorkAdapter;
import com.peldavia.photosilhouettecreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    /**
     * The folder the activity is expected to scan for saved pictures.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoToSilhouette");

    /**
     * mkdirs makes the folder on first use. Each picture is a blank 40x30 PNG, since only the
     * files' presence and names matter.
     */
    private void savePicture(String name) throws Exception {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs everything queued on the main looper, so posted UI work lands before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedPicturesAndSharesOrDeletesTheTappedOne() throws Exception {
        // FileProvider caches its roots statically; each test has its own external storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        savePicture("2024_01_01_10_00_00.png");
        savePicture("2024_01_01_10_00_01.png");
        WorkActivity activity = Robolectric.buildActivity(WorkActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.savedgalleryrecyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));

        // Tapping a row expands the bottom sheet. The file at adapter position 1 is the one later
        // shared and deleted.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        File tapped = ((MyWorkAdapter) list.getAdapter()).getSavedFiles()[1];

        activity.findViewById(R.id.shareL).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected URI is the provider authority, the path name saved and the file name. It
        // matches only if FileProvider maps the folder under that name.
        assertEquals(Uri.parse("content://com.peldavia.photosilhouettecreator.fileprovider/saved/" + tapped.getName()), stream);

        // The row is tapped again so the sheet acts on the same file for delete.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.deleteL).performClick();
        idle();
        assertFalse(tapped.exists());
        // Deletion must remove the file from disk and from the adapter, leaving one of each.
        assertEquals(1, folder.listFiles().length);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsNoSavedFiles() {
        folder.mkdirs();
        WorkActivity activity = Robolectric.buildActivity(WorkActivity.class).setup().get();
        idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.savedgalleryrecyclerview)).getAdapter().getItemCount());
        // showedToast compares the whole text, so the leading and trailing spaces must match.
        assertTrue(ShadowToast.showedToast(" No Saved Files! "));
    }
}
