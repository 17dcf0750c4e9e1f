/*
 * Drives the composing screen against a StubServer, with a 100x100 cut-out in
 * EditImage_Activity.userBitmap that has an opaque red square in its middle. The tests pick
 * backgrounds and blur them, and fill the silhouette with a colour or a served picture. They also
 * add, drag and resize stickers from tabs titled by served categories, and save the composition.
 * Network replies and Glide loads arrive on other threads, so waitFor polls while idling the main
 * looper. click binds and taps list items whether or not they are laid out.
 */
package com.peldavia.photosilhouettecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.peldavia.photosilhouettecreator.Activities.EditImage_Activity;
import com.peldavia.photosilhouettecreator.Fragment.PlaceholderFragment;
import com.peldavia.photosilhouettecreator.Util.FileList;
import com.peldavia.photosilhouettecreator.Util.Utility;
import com.peldavia.photosilhouettecreator.sticker.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SilhouetteHome_ActivityTest {
    /**
     * Opaque blue and yellow, the two halves of the served pictures the tests check.
     */
    private static final int BLUE = 0xFF0000FF, YELLOW = 0xFFFFFF00;
    private SilhouetteHome_Activity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built so its list requests have a server to reach.
        StubServer.start();
        // The cut-out: an opaque red square in the middle of a clear 100 x 100 picture.
        Bitmap cutOut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(cutOut).drawRect(25, 25, 75, 75, red);
        // Set before building the activity, which is expected to make its silhouette from this
        // static cut-out.
        EditImage_Activity.userBitmap = cutOut;
        activity = Robolectric.buildActivity(SilhouetteHome_Activity.class).setup().get();
        // Every served list has arrived: backgrounds, nature pictures and both categories' images.
        waitFor(() -> activity.mybackground.size() == 32 && FileList.natureLists.size() == 18
                && SilhouetteHome_Activity.mythumbnails.size() == 2
                && SilhouetteHome_Activity.mythumbnails.get(0).size() == 1
                && SilhouetteHome_Activity.mythumbnails.get(1).size() == 1);
    }

    @Test
    public void backgroundTakesColourBundledAndServedPicturesAndBlurs() throws Exception {
        activity.findViewById(R.id.btn_bgcolor).performClick();
        click(list(R.id.rv_bgcolor), 2); // #FF5252
        // Read from the rendered view, so the colour counts however the view applies it.
        assertEquals(0xFFFF5252, drawn(activity.iv_backgroundimage).getPixel(10, 10));

        activity.findViewById(R.id.btn_bgother).performClick();
        click(list(R.id.rv_bgother), 0);
        Bitmap bundled = BitmapFactory.decodeResource(activity.getResources(), FileList.mainList[0]);
        // sameAs compares size, config and every pixel, so the bundled resource must be shown
        // unaltered, with no colour filter left over.
        assertTrue(bundled.sameAs(shown(activity.iv_backgroundimage)));
        assertNull(activity.iv_backgroundimage.getColorFilter());

        // Position 31 is the last of the 32 backgrounds and is served, so its 64-pixel-wide image
        // is awaited.
        click(list(R.id.rv_bgother), 31);
        waitFor(() -> shown(activity.iv_backgroundimage).getWidth() == 64);
        Bitmap served = shown(activity.iv_backgroundimage);
        assertEquals(BLUE, served.getPixel(10, 32));
        assertEquals(YELLOW, served.getPixel(54, 32));

        ((SeekBar) activity.findViewById(R.id.seekBar_blur)).setProgress(10);
        // The blurred bitmap is shown at once when progress changes, without idling.
        Bitmap blurred = shown(activity.iv_backgroundimage);
        // Colours run into each other across the middle edge; far from it they stay.
        assertNotEquals(BLUE, blurred.getPixel(31, 32));
        assertNotEquals(YELLOW, blurred.getPixel(32, 32));
        assertEquals(BLUE, blurred.getPixel(2, 32));
    }

    @Test
    public void silhouetteIsFilledWithColourThenPicture() throws Exception {
        ImageView silhouette = activity.findViewById(R.id.iv_silhouette);
        // Before any effect the silhouette is black where the cut-out is opaque and clear
        // elsewhere.
        assertEquals(Color.BLACK, shown(silhouette).getPixel(50, 50));
        assertEquals(0, Color.alpha(shown(silhouette).getPixel(10, 10)));

        activity.findViewById(R.id.btn_effectcolor).performClick();
        click(list(R.id.rv_effectcolor), 6); // #448AFF
        // drawRect(25, 25, 75, 75) fills pixels 25 to 74, so 26 and 73 take the colour. Pixel 24,
        // just outside, and pixel 90 stay fully transparent.
        assertEquals(0xFF448AFF, shown(silhouette).getPixel(26, 26));
        assertEquals(0xFF448AFF, shown(silhouette).getPixel(73, 73));
        assertEquals(0, shown(silhouette).getPixel(24, 50));
        assertEquals(0, shown(silhouette).getPixel(90, 90));

        // The served nature picture (blue left half, yellow right half) stretched over the cut-out.
        activity.findViewById(R.id.btn_nature).performClick();
        Bitmap before = shown(silhouette);
        click(list(R.id.rv_nature), 17);
        // Compares by identity: the silhouette gets a new bitmap object when the served picture
        // arrives.
        waitFor(() -> shown(silhouette) != before);
        // x 30 falls in the picture's left half and x 70 in its right half, both inside the
        // square; x 10 is outside the cut-out and stays clear.
        assertEquals(BLUE, shown(silhouette).getPixel(30, 50));
        assertEquals(YELLOW, shown(silhouette).getPixel(70, 50));
        assertEquals(0, shown(silhouette).getPixel(10, 50));
    }

    @Test
    public void tabsAreTitledFromServedCategoriesAndTheirStickersAreAddedAndMoved() throws Exception {
        activity.findViewById(R.id.btn_sticker).performClick();
        idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The fixed Trendy tab plus the two served categories.
        assertEquals(3, tabs.getTabCount());
        // Sorted by Priorirty: the server lists Birds (2) before Animals (1).
        assertEquals("Trendy", tabs.getTabAt(0).getText());
        assertEquals("Animals", tabs.getTabAt(1).getText());
        assertEquals("Birds", tabs.getTabAt(2).getText());

        FrameLayout picture = activity.findViewById(R.id.fl_main);
        int children = picture.getChildCount();
        // A tapped sticker is added as the last child of fl_main.
        click(page(0).recyclerView, 0);
        assertEquals(children + 1, picture.getChildCount());
        StickerImageView bundled = (StickerImageView) picture.getChildAt(children);
        assertEquals(350, bundled.getShowingBitmap().getWidth());

        // Idling after selection lets the Animals page be created before page(1) looks for it.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, page(1).adapter.getItemCount());
        click(page(1).recyclerView, 0);
        waitFor(() -> picture.getChildCount() == children + 2);
        StickerImageView served = (StickerImageView) picture.getChildAt(children + 1);
        assertEquals(0xFF00C000, served.getShowingBitmap().getPixel(32, 32));

        idle();
        // Each sticker is dragged from (60,60) to (90,80), so it moves 30 in x and 20 in y.
        for (StickerImageView sticker : new StickerImageView[]{bundled, served}) {
            float x = sticker.getX(), y = sticker.getY();
            touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
            touch(sticker, MotionEvent.ACTION_MOVE, 90, 80);
            touch(sticker, MotionEvent.ACTION_UP, 90, 80);
            assertEquals(x + 30, sticker.getX(), 0.01);
            assertEquals(y + 20, sticker.getY(), 0.01);
        }

        // The handle at the bottom right corner resizes the sticker.
        int width = served.getWidth(), height = served.getHeight();
        // The touch starts 5 from the right and 20 from the bottom, on the handle. Moving to
        // (width+15, height+20) is 20 right and 40 down, which is what the size grows by.
        touch(served, MotionEvent.ACTION_DOWN, width - 5, height - 20);
        touch(served, MotionEvent.ACTION_MOVE, width + 15, height + 20);
        idle();
        assertEquals(width + 20, served.getWidth());
        assertEquals(height + 40, served.getHeight());
    }

    @Test
    public void saveCapturesTheComposedPictureAndOpensSaveActivity() throws Exception {
        activity.findViewById(R.id.btn_bgcolor).performClick();
        // The bottom-right corner, clear of cut-out and sticker, keeps the yellow background in
        // the capture.
        click(list(R.id.rv_bgcolor), 12); // #FFFF00
        activity.addNewSticker(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        idle();
        FrameLayout picture = activity.findViewById(R.id.fl_main);
        View sticker = picture.getChildAt(picture.getChildCount() - 1);

        activity.findViewById(R.id.btn_save).performClick();
        Bitmap saved = Utility.saveBitmap;
        // The capture covers all of fl_main at its laid-out size; its centre is black from the
        // silhouette.
        assertEquals(picture.getWidth(), saved.getWidth());
        assertEquals(picture.getHeight(), saved.getHeight());
        assertEquals(YELLOW, saved.getPixel(picture.getWidth() - 2, picture.getHeight() - 2));
        assertEquals(Color.BLACK, saved.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // The sticker's white handle was hidden for the capture only.
        int handleX = sticker.getRight() - 12, handleY = sticker.getBottom() - 4;
        assertNotEquals(Color.WHITE, saved.getPixel(handleX, handleY));
        assertEquals(Color.WHITE, drawn(picture).getPixel(handleX, handleY));
        assertNotNull(Utility.blurbitmap);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
        // Answering with SaveActivity's home code must finish this activity too.
        shadowOf(activity).receiveResult(started, 789, null);
        assertTrue(activity.isFinishing());
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private PlaceholderFragment page(int section) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their section_number argument rather than by position in the
            // fragment list.
            if (fragment.getArguments().getInt("section_number") == section) {
                return (PlaceholderFragment) fragment;
            }
        }
        throw new AssertionError("no page " + section);
    }

    /** Binds the item at position in a holder of its own, whether or not it is on screen, and taps it. */
    @SuppressWarnings("unchecked")
    private void click(RecyclerView list, int position) {
        // The holder is created and bound directly, so a position never laid out, such as 31, can
        // still be tapped.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        // BackgroundColor_Adapter listens on the swatch, the others on the whole item.
        (holder.itemView.hasOnClickListeners() ? holder.itemView : holder.itemView.findViewById(R.id.iv_colorcode)).performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event in view-local coordinates, recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** What the view shows on screen, colour filter included. */
    private static Bitmap drawn(View view) {
        // Draws the view with its children and colour filter into a bitmap of its size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void idle() {
        // Advances the paused main looper by 20 ms, so posts delayed within that span run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Network replies and Glide's loads come from other threads: let them land on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of idling and a 10 ms sleep, about ten seconds, before the final
        // assertion fails on a timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
