/*
 * Shows a base photo with a second bitmap drawn over it at its own alpha, and lets the user pan
 * and pinch-zoom both together. setBitmap stores the image and the box to fit it in, then
 * recompute builds userMatrix so the image fits that box and is centred on any axis where it is
 * smaller. onDraw applies userMatrix to the canvas before drawing both bitmaps at the origin. The
 * two gesture listeners post scales and translations onto that same matrix, so a later setBitmap
 * call replaces the user's pan and zoom. Border colour and size setters store the value and
 * request a redraw.
 */
package com.peldavia.photosilhouettecreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class BorderMoveView extends View {
    private int borderSize;
    private int selectedColor;
    private final float DEFAULT_SCALE = 1f;
    private float preScale = 1f;
    /**
     * Fit scale set by recompute; preScale keeps a copy of it.
     */
    private float scaleFactor = 1f;


    private boolean isTouchable;
    /**
     * Box that recompute fits the image into, taken from setBitmap rather than from onSizeChanged;
     * it stays 500 by 500 until setBitmap is called.
     */
    private int viewWidth = 500;
    private int viewHeight = 500;
    private Bitmap bitmap;
    private Bitmap filterBitmap;
    private Paint drawPaint;
    private Paint filterPaint;
    /**
     * Running product of accepted pinch factors relative to the fitted image; setBitmap resets it
     * to 1.
     */
    private float currScaleUser = 1f;
    /**
     * A pinch step is applied only while the product stays above 0.3 (exclusive) and at most 10
     * (inclusive).
     */
    private float minScaleValueUser = 0.3f;
    private float maxScaleValueUser = 10f;

    /**
     * Offsets in view pixels that recompute clamps to the range the scaled image overflows the
     * box.
     */
    private float translateX = 0F;
    private float translateY = 0F;

    private Context context;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * Single transform read by onDraw and changed by recompute and both gesture listeners;
     * recompute swaps in a new instance.
     */
    private Matrix userMatrix = new Matrix();
    public BorderMoveView(Context context) {
        super(context);
        this.isTouchable = true;
        selectedColor = Color.TRANSPARENT;
        borderSize = 20;
        init(context);
    }
    public BorderMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isTouchable = true;
        selectedColor = Color.TRANSPARENT;
        borderSize = 20;
        init(context);
    }
    public BorderMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isTouchable = true;
        selectedColor = Color.TRANSPARENT;
        borderSize = 20;
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    /**
     * Changes only filterPaint, so only the overlay fades while the base bitmap stays opaque; the
     * value is read in the 0 to 255 range.
     */
    public void setAlpha(int alpha){
        filterPaint.setAlpha(alpha);
        invalidate();
    }
    /**
     * bitmap must be non-null and both sizes non-zero, since recompute divides by them. The
     * overlay is copied from the bitmap only while none exists, so later calls keep the current
     * overlay.
     */
    public void setBitmap(Bitmap bitmap, int viewWidth, int viewHeight) {
        currScaleUser = 1F;
        this.bitmap = bitmap;
        if(filterBitmap == null) {
            this.filterBitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888,true);
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.recompute(this.bitmap,true);
        this.invalidate();

    }
    public void setFilterBitmap(Bitmap filterBitmap)
    {
        this.filterBitmap = filterBitmap;
        invalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Concatenating first puts both bitmaps under the same pan and zoom; the overlay is drawn
        // second so it sits on top.
        canvas.concat(userMatrix);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap,0,0,drawPaint);
            canvas.drawBitmap(filterBitmap,0,0,filterPaint);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors; returning true keeps the rest of the gesture coming
        // to this view, while false lets the parent handle it.
        if (isTouchable) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            this.invalidate();
            return true;
        }
        return false;

    }

    /**
     * Example: a 1000x500 bitmap in a 500x500 box gives xI 2, yI 1, ratio 2 and scaleFactor 0.5,
     * so the image is 500x250. Width is not over 500, so tX is 0; height is under, so tY is
     * ((500-250)/2)/0.5 = 250, which the later postScale turns into 125 pixels.
     */
    private void recompute(Bitmap bitmap, boolean adjustWithViewPort) {
        if (adjustWithViewPort) {
            float xI = (float) bitmap.getWidth() / viewWidth;
            float yI = (float) bitmap.getHeight() / viewHeight;
            float ratio = Math.max(xI, yI);
            scaleFactor =1f / ratio;
            preScale = scaleFactor;
        }
        // The translation is applied before the scale, so pixel offsets are divided by scaleFactor
        // to land on the right pixels after scaling.
        float tX = translateX / scaleFactor;
        float tY = translateY / scaleFactor;

        // A wider image is held within the overflow range so no gap opens at either edge; a
        // narrower one is centred.
        if (bitmap.getWidth() * scaleFactor > viewWidth) {
            if (translateX < -(bitmap.getWidth() * scaleFactor - viewWidth)) {
                translateX = -(bitmap.getWidth() * scaleFactor - viewWidth);
                tX = (translateX / scaleFactor);
            }
            if (translateX > 0) {
                translateX = 0;
                tX = translateX / scaleFactor;
            }
        } else {
            tX = ((viewWidth - bitmap.getWidth() * scaleFactor) / 2f) / scaleFactor;
        }

        if (bitmap.getHeight() * scaleFactor > viewHeight) {
            if (translateY < -(bitmap.getHeight() * scaleFactor - viewHeight)) {
                translateY = -(bitmap.getHeight() * scaleFactor - viewHeight);
                tY = translateY / scaleFactor;
            }
            if (translateY > 0) {
                translateY = 0;
                tY = translateY / scaleFactor;
            }
        } else {
            tY = ((viewHeight - bitmap.getHeight() * scaleFactor) / 2f) / scaleFactor;
        }

        userMatrix = new Matrix();
        userMatrix.postTranslate(tX, tY);
        userMatrix.postScale(scaleFactor, scaleFactor);
    }

    public void setBorderColor(String colorText) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot read.
        this.selectedColor = Color.parseColor(colorText);
        invalidate();
    }
    public void setBorderPalleteColor(int c)
    {
        this.selectedColor = c;
        invalidate();
    }
    public void setBorderSize(int s)
    {
        this.borderSize = s;
        invalidate();
    }
    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's factor is the change since the previous event; a step that would
            // leave the bounds is dropped and not carried into the next one.
            float value = scaleGestureDetector.getScaleFactor();
            float checkScale = currScaleUser * value;
            if (checkScale > minScaleValueUser && checkScale <= maxScaleValueUser) {
                currScaleUser *= value;
                Matrix temp = new Matrix();
                float px = scaleGestureDetector.getFocusX();
                float py = scaleGestureDetector.getFocusY();
                // Moving the focus to the origin, scaling, then moving back zooms around the
                // fingers; with focus (100,100) and factor 2, the point (150,100) goes to
                // (200,100). postConcat applies this after the existing transform, in screen
                // pixels.
                temp.postTranslate(-px, -py);
                temp.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor());
                temp.postTranslate(px, py);
                userMatrix.postConcat(temp);
                postInvalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale events.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // The distances are the previous minus the current position, so they are negated; the
            // move is in screen pixels whatever the zoom, and recompute's clamping does not apply
            // to it.
            userMatrix.postTranslate(-distanceX, -distanceY);
            postInvalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
