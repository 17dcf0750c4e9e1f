/*
 * Robolectric tests that drive the eraser screen with real touch events and check the outcome
 * pixel by pixel. Each test puts a solid red picture in EditImage_Activity's static userBitmap,
 * starts EraserActivity and draws a frame so DrawView.result holds the combined picture. Touch
 * points are converted from picture to view coordinates through the view's image matrix, and
 * converted back again when alpha is read. The tests cover stroke width per bar size, undo of the
 * latest stroke, the offset pointer mode, and the done button's result handed back to
 * EditImage_Activity.
 */
package com.peldavia.photosilhouettecreator.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.peldavia.photosilhouettecreator.Activities.EditImage_Activity;
import com.peldavia.photosilhouettecreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric supplies the Android framework on the JVM, so views lay out, draw and take touch
 * events without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {

    /**
     * Solid opaque red, so an erased pixel reads alpha 0 and an untouched one still equals
     * Color.RED.
     */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static EraserActivity eraser(Intent intent, Bitmap userBitmap) {
        // Assigned before setup() runs the activity's lifecycle, since the test hands the picture
        // over only through this static field.
        EditImage_Activity.userBitmap = userBitmap;
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class, intent).setup().get();
        // One frame first, so DrawView.result exists before any assertion reads it.
        frame(activity.paintview);
        return activity;
    }

    /** What the screen's next frame does: onDraw combines picture and mask into DrawView.result. */
    private static void frame(DrawView view) {
        // The canvas matches the view's laid-out size, and Bitmap.createBitmap throws for a width
        // or height of zero, so this needs setup() to have laid the view out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static float[] toView(DrawView view, float x, float y) {
        float[] point = {x, y};
        // Touches are dispatched in view coordinates, so picture pixels go through the image
        // matrix first.
        view.getImageMatrix().mapPoints(point);
        return point;
    }

    private static int alphaAt(DrawView view, float viewX, float viewY) {
        Matrix inverse = new Matrix();
        view.getImageMatrix().invert(inverse);
        float[] point = {viewX, viewY};
        inverse.mapPoints(point);
        // The casts truncate, and getPixel throws for a point outside the picture, so each check
        // must stay inside its bounds.
        return Color.alpha(DrawView.result.getPixel((int) point[0], (int) point[1]));
    }

    /** A finger drag in view coordinates: down, 20 moves, up. */
    private static void drag(DrawView view, float[] from, float[] to) {
        long t = SystemClock.uptimeMillis();
        // Every event shares down time t, and each gets a time 1 ms later than the one before.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int i = 1; i <= 20; i++) {
            // Step i of 20 lies i/20 of the way along, so a 140 px span moves 7 px per event, and
            // i = 20 lands exactly on to.
            float x = from[0] + (to[0] - from[0]) * i / 20, y = from[1] + (to[1] - from[1]) * i / 20;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, to[0], to[1], 0));
        // Redraw so that DrawView.result includes the stroke.
        frame(view);
    }

    @Test
    public void touchStrokesEraseUnderTheFingerAtTheBarSize_undoBringsBackTheLastStroke() {
        EraserActivity activity = eraser(new Intent(), picture(160, 136));
        DrawView view = activity.paintview;
        float[] a = toView(view, 10, 30), b = toView(view, 150, 30);
        drag(view, a, b);
        // size 15: a stroke 25 px wide in the picture
        assertEquals(0, alphaAt(view, (a[0] + b[0]) / 2, a[1]));
        // y = 45 is 15 px from the stroke's line at y = 30, beyond its 12.5 px half width, so it
        // stays opaque; y = 100 is the later stroke's row and is still untouched here.
        assertEquals(255, alphaAt(view, (a[0] + b[0]) / 2, toView(view, 0, 45)[1]));
        assertEquals(255, alphaAt(view, (a[0] + b[0]) / 2, toView(view, 0, 100)[1]));

        ((SeekBar) activity.findViewById(R.id.seekBar_touchEraserSize)).setProgress(30);
        frame(view);
        float[] c = toView(view, 10, 100), d = toView(view, 150, 100);
        drag(view, c, d);
        // size 30: 40 px wide
        assertEquals(0, alphaAt(view, (c[0] + d[0]) / 2, toView(view, 0, 117)[1]));

        activity.findViewById(R.id.btn_undo).performClick();
        frame(view);
        // Undo removes only the latest stroke: its row comes back fully red at picture pixel (80,
        // 100), while the first stroke stays erased.
        assertEquals(Color.RED, DrawView.result.getPixel(80, 100));
        assertEquals(0, alphaAt(view, (a[0] + b[0]) / 2, a[1]));
    }

    @Test
    public void pointerModeErasesAtTheOffsetOfItsBar() {
        EraserActivity activity = eraser(new Intent(), picture(160, 136));
        DrawView view = activity.paintview;
        activity.findViewById(R.id.pointer_Option).performClick();
        ((SeekBar) activity.findViewById(R.id.seekBar_pointerOffset)).setProgress(60);
        // For bar progress 60 the test expects a vertical offset of 60 dp and a horizontal one of
        // 30 dp, converted to pixels by the screen density.
        float offsetX = 30 * view.getResources().getDisplayMetrics().density;
        float offsetY = 60 * view.getResources().getDisplayMetrics().density;
        // The drag starts on the handle, touchCirclePnt, which is in view coordinates.
        float[] handle = {view.touchCirclePnt.x, view.touchCirclePnt.y};
        drag(view, handle, new float[] {handle[0] + 100, handle[1]});
        assertEquals(255, alphaAt(view, handle[0] + 50, handle[1]));
        // Halfway along the 100 px drag, the finger's own path stays opaque, while the point
        // offsetX to the left of it and offsetY above it is erased.
        assertEquals(0, alphaAt(view, handle[0] + 50 - offsetX, handle[1] - offsetY));

        // A tap away from the handle only moves the eraser and handle there.
        float[] tap = toView(view, 130, 120);
        // A drag from a point to itself: down, 20 moves in place, then up.
        drag(view, tap, tap);
        // The handle lands offsetX to the right of the tap, so the erasing point sits horizontally
        // on the tap; the 0.5 px tolerance allows for float rounding.
        assertEquals(tap[0] + offsetX, view.touchCirclePnt.x, 0.5f);
        // The point one offset up and left of the tap stays opaque, so the tap erased nothing
        // there.
        assertEquals(255, alphaAt(view, tap[0] - offsetX, tap[1] - offsetY));
    }

    @Test
    public void doneReturns321AndEditImageShowsTheErasedPicture() {
        EditImage_Activity edit = Robolectric.buildActivity(EditImage_Activity.class).setup().get();
        EditImage_Activity.userBitmap = picture(700, 500);
        edit.findViewById(R.id.btn_erase).performClick();
        // This is the intent EditImage_Activity started for a result; it is reused both to start
        // the eraser and to route the result back.
        Intent erase = shadowOf(edit).getNextStartedActivityForResult().intent;
        EraserActivity activity = eraser(erase, EditImage_Activity.userBitmap);
        DrawView view = activity.paintview;
        drag(view, toView(view, 100, 250), toView(view, 600, 250));

        activity.findViewById(R.id.btn_done).performClick();
        ShadowActivity eraserShadow = shadowOf(activity);
        // The test pins the done result to code 321.
        assertEquals(321, eraserShadow.getResultCode());
        assertTrue(activity.isFinishing());
        // receiveResult matches the reply to the request by this same intent and hands the
        // eraser's code and data to EditImage_Activity.
        shadowOf(edit).receiveResult(erase, eraserShadow.getResultCode(), eraserShadow.getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // The shown bitmap is the very resultBitmap object, and userBitmap now points at it too.
        assertSame(EditImage_Activity.resultBitmap, shown);
        assertSame(shown, EditImage_Activity.userBitmap);
        // (350, 250) is the middle of the drag along y = 250 and has lost its alpha, while (350,
        // 100) is off the stroke and is still red.
        assertEquals(0, Color.alpha(shown.getPixel(350, 250)));
        assertEquals(Color.RED, shown.getPixel(350, 100));
    }
}
