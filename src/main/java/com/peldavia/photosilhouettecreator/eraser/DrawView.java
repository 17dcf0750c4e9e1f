/*
 * Lets the user erase parts of a photo by painting on an alpha mask, with pinch zoom, a magnifier
 * and an optional offset handle that keeps the finger off the erased spot. The photo is copied
 * into cachedImage. Strokes are drawn in CLEAR mode onto the black mask `masked` through mCanvas.
 * Each onDraw blends the photo DST_IN the mask into the static `result` and draws it with the
 * image matrix. onTouch maps screen touches into bitmap coordinates using m_transformedPoints,
 * which onDraw refreshes, then drives touch_start, touch_move and touch_up, while two-finger
 * gestures change the image matrix instead. Seek bars and the setters change brush size and
 * offset, and Undo replays the stored stroke paths onto a fresh mask.
 */
package com.peldavia.photosilhouettecreator.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.peldavia.photosilhouettecreator.Activities.EditImage_Activity;
import com.peldavia.photosilhouettecreator.R;

import java.util.ArrayList;

public class DrawView extends ImageView implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Pointer offset in pixels, computed as diff (in dp) times density; the eraser sits pixels/2
     * left of and pixels above the handle.
     */
    private float pixels;
    private float prevY;
    ArrayList<PointF> pointArray;
    Canvas magnifyCanvas2;
    private Bitmap DrawBitmap;
    private Paint DrawBitmapPaint;
    private Paint circlePaint;
    Context context;
    private Paint mPaint;
    private Path mPath;
    private Paint rectPaint;
    Paint magnifyPaint = new Paint();
    Matrix magnifyShaderMatrix = new Matrix();
    boolean magnifyShow = false;
    boolean clickTouch = true;
    /**
     * Screen positions of bitmap points (0,0) and (view width, view height), refreshed on each
     * onDraw; onTouch divides by their span to map touches back to bitmap coordinates.
     */
    public float[] m_transformedPoints = new float[4];
    /**
     * Brush size from the slider; strokes are drawn value+10 wide.
     */
    int value = 15;
    /**
     * Size of the on-screen outline: the slider value times the zoom accumulated over finished
     * pinches.
     */
    int circleValue = 15;
    /**
     * Set once a stroke actually moves; only such strokes are stored for undo.
     */
    boolean add = false;
    float oldDistSpac = 1.0f;
    PointF oldMid = new PointF();
    Matrix matrixZoom = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF mid = new PointF();
    /**
     * True from a second finger down until every finger lifts; while set, moves never erase.
     */
    boolean turn = false;
    /**
     * True only while two fingers are down; pinch moves apply only then.
     */
    boolean finish = false;
    /**
     * Zoom accumulated over finished pinches; pastScaleValue holds the factor of the pinch in
     * progress and is folded in on pointer up.
     */
    float scaleValue = 1.0f;
    float pastScaleValue = 1.0f;
    float magnifyX = 0.0f;
    float magnifyY = 0.0f;
    int progress = this.value;
    private Paint blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float touchStartX = 0.0f;
    float touchStartY = 0.0f;
    float diff = 0.0f;
    private float density = 0;
    float[] matrixValues = new float[9];
    private float mX = 0;
    private float mY = 0;
    /**
     * True when the current stroke erases, that is, when it began on the handle or in touch mode.
     */
    boolean move = false;
    private float firstX = 0.0f;
    private float firstY = 0.0f;
    private float prevX = 0.0f;
    /**
     * Each stored stroke path with its width, replayed by Undo.
     */
    ArrayList<PaintModel> undoArray = new ArrayList<>();
    Path toAdd;
    ArrayList<ArrayList<PointF>> array = new ArrayList<>();
    /**
     * Counts move events since the last down, so early moves can be ignored.
     */
    private int touchcount = 0;
    /**
     * Erase mask: opaque black where the photo stays, transparent where it was erased.
     */
    Bitmap masked;
    Bitmap magnifyBitmap;
    Bitmap magnifyBitmap2;
    Canvas magnifyCanvas;
    Bitmap cachedImage;
    public static Bitmap result;
    public static boolean drawCircle = true;
    /**
     * Eraser centre in view coordinates; touchCirclePnt is the handle the finger drags in pointer
     * mode.
     */
    PointF eraseCirclePnt;
    PointF touchCirclePnt;
    private static final float TOUCH_TOLERANCE = 4.0f;
    private Canvas mCanvas;

    public DrawView(Context c) {
        super(c);
        setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.capture)));
        setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // EditImage_Activity.userBitmap must be set before this view is built; its size fixes the
        // size of every bitmap here.
        Bitmap bitmap = EditImage_Activity.userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The ImageView only shows a blank bitmap of the photo's size, so its image matrix fits
        // that size while onDraw paints the real pixels with the same matrix.
        super.setImageBitmap(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        this.cachedImage = EditImage_Activity.userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.masked = Bitmap.createBitmap(this.cachedImage.getWidth(), this.cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        // An opaque black mask keeps the whole photo visible; erasing clears mask pixels to
        // transparent.
        this.masked.eraseColor(Color.BLACK);
        // result is public and static, so the blended image can be read from other code; onDraw
        // rebuilds it on every frame.
        result = this.masked.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(Color.TRANSPARENT);
        result = adjustOpacity(result, 175);
        // mCanvas draws into masked; setImageBitmap replaces both together, so strokes always land
        // on the current mask.
        this.mCanvas = new Canvas(this.masked);
        setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.context = c;
        this.eraseCirclePnt = new PointF();
        this.touchCirclePnt = new PointF();
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(Color.RED);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(5.0f);
        this.mPath = new Path();
        this.DrawBitmapPaint = new Paint(Paint.DITHER_FLAG);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeWidth(this.value);
        this.rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rectPaint.setColor(Color.WHITE);
        this.rectPaint.setStyle(Paint.Style.STROKE);
        this.rectPaint.setStrokeJoin(Paint.Join.ROUND);
        this.rectPaint.setStrokeCap(Paint.Cap.ROUND);
        this.rectPaint.setStrokeWidth(3.0f);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Same setup as the one-argument constructor, except that the magnifier frame stroke is 4
     * rather than 3.
     */
    public DrawView(Context c, AttributeSet attr) {
        super(c, attr);
        setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.capture)));
        setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Bitmap bitmap = EditImage_Activity.userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        this.cachedImage = EditImage_Activity.userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.masked = Bitmap.createBitmap(this.cachedImage.getWidth(), this.cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        this.masked.eraseColor(Color.BLACK);
        result = this.masked.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(Color.TRANSPARENT);
        result = adjustOpacity(result, 175);
        this.mCanvas = new Canvas(this.masked);
        setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.context = c;
        this.eraseCirclePnt = new PointF();
        this.touchCirclePnt = new PointF();
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(Color.RED);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(5.0f);
        this.mPath = new Path();
        this.DrawBitmapPaint = new Paint(Paint.DITHER_FLAG);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeWidth(this.value);
        this.rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rectPaint.setColor(Color.WHITE);
        this.rectPaint.setStyle(Paint.Style.STROKE);
        this.rectPaint.setStrokeJoin(Paint.Join.ROUND);
        this.rectPaint.setStrokeCap(Paint.Cap.ROUND);
        this.rectPaint.setStrokeWidth(4.0f);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On the first draw, and only while no offset has been set, the eraser is placed at one
        // sixth of the view, e.g. (100,150) in a 600x900 view, with the handle offset by pixels.
        if (this.density == 0.0f) {
            this.density = getResources().getDisplayMetrics().density;
            this.pixels = this.diff * this.density;
            this.touchCirclePnt.x = (getWidth() / 6) + (this.pixels / 2.0f);
            this.touchCirclePnt.y = (getHeight() / 6) + this.pixels;
            this.touchStartX = getWidth() / 6;
            this.touchStartY = getHeight() / 6;
            this.eraseCirclePnt.x = getWidth() / 6;
            this.eraseCirclePnt.y = getHeight() / 6;
        }
        // Live strokes are value+10 wide; resetting the width here also undoes the width Undo
        // leaves on mPaint.
        this.mPaint.setStrokeWidth(this.value + 10);
        // Maps bitmap-space (0,0) and (width,height) through the image matrix to get the screen
        // span that onTouch uses to invert the matrix.
        this.m_transformedPoints[0] = 0.0f;
        this.m_transformedPoints[1] = 0.0f;
        this.m_transformedPoints[2] = getWidth();
        this.m_transformedPoints[3] = getHeight();
        getImageMatrix().mapPoints(this.m_transformedPoints);
        // Keep only the parts of the image that the mask has not erased
        Canvas resultCanvas = new Canvas(result);
        // The mode is set back to DST_IN on each frame because the magnifier step below changes
        // it.
        this.blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        resultCanvas.drawBitmap(this.cachedImage, 0.0f, 0.0f, null);
        resultCanvas.drawBitmap(this.masked, 0.0f, 0.0f, this.blendPaint);
        if (this.magnifyShow) {
            // setImageBitmap must have run before the magnifier shows, since only it creates
            // magnifyCanvas; the erased photo is rebuilt there, then captureblack is put behind
            // the transparent areas with DST_OVER.
            this.magnifyCanvas.drawBitmap(this.cachedImage, 0.0f, 0.0f, null);
            this.magnifyCanvas.drawBitmap(this.masked, 0.0f, 0.0f, this.blendPaint);
            this.blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            this.magnifyCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.captureblack), 0.0f, 0.0f, this.blendPaint);
            this.blendPaint.setXfermode(null);
        }
        if (result != null) {
            canvas.drawBitmap(result, getImageMatrix(), null);
            canvas.drawRect(this.mY, 0.0f, this.mY, 0.0f, this.DrawBitmapPaint);
            // Outlines are hidden while either eraser coordinate is exactly 0 or the static
            // drawCircle flag is false.
            if (this.eraseCirclePnt.x != 0.0f && this.eraseCirclePnt.y != 0.0f && drawCircle) {
                this.circlePaint.setStyle(Paint.Style.STROKE);
                this.circlePaint.setColor(Color.YELLOW);
                // Integer division: circleValue 15 gives 15/2 = 7, a yellow radius of (7-5)*2+15 =
                // 19 and a black radius of 7*2+10 = 24.
                canvas.drawCircle(this.eraseCirclePnt.x, this.eraseCirclePnt.y, (this.circleValue / 2 - 5) * 2 + 15, this.circlePaint);
                this.circlePaint.setColor(Color.BLACK);
                canvas.drawCircle(this.eraseCirclePnt.x, this.eraseCirclePnt.y, this.circleValue / 2 * 2 + 10, this.circlePaint);
                // In pointer mode a red dot marks the handle, drawn pixels/2 right of and pixels
                // below the eraser.
                if (!this.clickTouch) {
                    canvas.drawCircle(this.touchCirclePnt.x, this.touchCirclePnt.y, 18.0f, this.circlePaint);
                    this.circlePaint.setColor(Color.RED);
                    this.circlePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(this.touchCirclePnt.x, this.touchCirclePnt.y, 15.0f, this.circlePaint);
                }
                // Leaves circlePaint as a black stroke, which the magnifier circle below reuses.
                this.circlePaint.setColor(Color.BLACK);
                this.circlePaint.setStyle(Paint.Style.STROKE);
            }
        }
        if (this.magnifyShow) {
            // Magnifier: 1.5x view of the area around the touch, drawn in the top-left corner
            this.magnifyShaderMatrix.reset();
            this.magnifyShaderMatrix.postScale(1.5f, 1.5f, this.magnifyX, this.magnifyY);
            // magnifyX and magnifyY are in bitmap coordinates and the shader scales about that
            // point, so the spot under the eraser stays centred in the zoomed square.
            this.magnifyPaint.setShader(new BitmapShader(this.magnifyBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            this.magnifyPaint.getShader().setLocalMatrix(this.magnifyShaderMatrix);
            this.magnifyBitmap2.eraseColor(Color.TRANSPARENT);
            // Copies a 240x240 square centred on the point into the scratch bitmap, which is
            // cleared first so earlier squares do not remain.
            this.magnifyCanvas2.drawRect(this.magnifyX - 120, this.magnifyY - 120, this.magnifyX + 120, this.magnifyY + 120, this.magnifyPaint);
            this.magnifyCanvas2.drawCircle(this.magnifyX, this.magnifyY, this.value + 10, this.circlePaint);
            Path path = new Path();
            // Shifts the scratch bitmap so the square lands at view (0,0)-(240,240), where the
            // white frame is drawn.
            canvas.drawBitmap(this.magnifyBitmap2, (-this.magnifyX) + 120, (-this.magnifyY) + 120, null);
            path.addRect(0.0f, 0.0f, 240, 240, Path.Direction.CW);
            canvas.drawPath(path, this.rectPaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // MATRIX mode keeps the zoom matrix set by pinches, whereas FIT_CENTER would recompute it.
        setScaleType(ImageView.ScaleType.MATRIX);
        this.matrixZoom.set(getImageMatrix());
        if (this.clickTouch) {
            // Inverts the image matrix. With scale 2 and offset 100, a touch at x=300 gives
            // (300-100)/(2*width)*width = 100 in bitmap space. This holds for the
            // scale-and-translate matrices used here.
            this.magnifyX = ((event.getX() - this.m_transformedPoints[0]) / (this.m_transformedPoints[2] - this.m_transformedPoints[0])) * getWidth();
            this.magnifyY = ((event.getY() - this.m_transformedPoints[1]) / (this.m_transformedPoints[3] - this.m_transformedPoints[1])) * getHeight();
        } else if (!this.clickTouch) {
            // Pointer mode shifts the point by the handle offset before mapping, as x and y below
            // do.
            this.magnifyX = (((event.getX() - (this.pixels / 2.0f)) - this.m_transformedPoints[0]) / (this.m_transformedPoints[2] - this.m_transformedPoints[0])) * getWidth();
            this.magnifyY = (((event.getY() - this.pixels) - this.m_transformedPoints[1]) / (this.m_transformedPoints[3] - this.m_transformedPoints[1])) * getHeight();
        }
        // Touch position offset by the pointer distance, mapped into bitmap coordinates
        float x = (((event.getX() - (this.pixels / 2.0f)) - this.m_transformedPoints[0]) / (this.m_transformedPoints[2] - this.m_transformedPoints[0])) * getWidth();
        float y = (((event.getY() - this.pixels) - this.m_transformedPoints[1]) / (this.m_transformedPoints[3] - this.m_transformedPoints[1])) * getHeight();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_POINTER_DOWN) {
                        // Lifting one of two fingers ends the pinch: its factor is folded into
                        // scaleValue and the outline resized, e.g. progress 15 at zoom 2 gives
                        // circleValue 30. turn stays set until the last finger lifts, so the
                        // finger left down erases nothing.
                        if (action == MotionEvent.ACTION_POINTER_UP) {
                            this.magnifyShow = false;
                            this.finish = false;
                            this.scaleValue *= this.pastScaleValue;
                            this.pastScaleValue = 1.0f;
                            this.circleValue = (int) (this.progress * this.scaleValue);
                            invalidate();
                        }
                    } else {
                        // A second finger starts a pinch: the finger spacing, midpoint and current
                        // matrix are recorded so later moves are measured against them.
                        this.magnifyShow = false;
                        this.finish = true;
                        this.turn = true;
                        this.oldDistSpac = spacing(event);
                        midPoint(this.oldMid, event);
                        midPoint(this.mid, event);
                        this.savedMatrix.set(this.matrixZoom);
                    }
                } else if (this.touchcount > 12) {
                    if (this.turn && this.finish) {
                        // Each pinch move starts again from savedMatrix, so the translation and
                        // scale are absolute rather than added up per event.
                        this.matrixZoom.set(this.savedMatrix);
                        PointF tmp = new PointF();
                        midPoint(tmp, event);
                        this.matrixZoom.postTranslate(tmp.x - this.oldMid.x, tmp.y - this.oldMid.y);
                        float s = spacing(event);
                        // A spacing of 5 px or less is ignored, so the image is not shrunk to
                        // almost nothing when the fingers meet.
                        if (s > 5.0f) {
                            this.pastScaleValue = s / this.oldDistSpac;
                            this.matrixZoom.postScale(this.pastScaleValue, this.pastScaleValue, this.mid.x, this.mid.y);
                            setImageMatrix(this.matrixZoom);
                            invalidate();
                        }
                    }
                    // Erasing happens only in a one-finger stroke that began on the handle or in
                    // touch mode; add marks the stroke for undo.
                    if (!this.turn && this.move) {
                        this.add = true;
                        this.touchCirclePnt.x = event.getX();
                        this.touchCirclePnt.y = event.getY();
                        // The eraser stays pixels/2 left of and pixels above the finger; with
                        // offset 0 the two points coincide.
                        this.eraseCirclePnt.x = event.getX() - (this.pixels / 2.0f);
                        this.eraseCirclePnt.y = event.getY() - this.pixels;
                        this.prevX = event.getX();
                        this.prevY = event.getY();
                        touch_move(x, y);
                        invalidate();
                    }
                } else {
                    this.touchcount++;
                }
            } else {
                // Finishing the stroke and clearing every gesture flag readies the next down.
                this.magnifyShow = false;
                touch_up();
                this.add = false;
                this.turn = false;
                this.move = false;
                invalidate();
            }
        } else {
            // On down, the move counter resets. A stroke starts if the touch is within 70 px of
            // the handle or touch mode is on. Otherwise the handle and eraser jump to the touch
            // point, and the stroke begun there erases nothing.
            this.touchcount = 0;
            this.magnifyShow = true;
            if (new Rect((int) this.touchCirclePnt.x - 70, (int) this.touchCirclePnt.y - 70, (int) this.touchCirclePnt.x + 70, (int) this.touchCirclePnt.y + 70).contains((int) event.getX(), (int) event.getY()) || this.clickTouch) {
                // CLEAR makes every mask pixel the brush covers transparent, which is what erases
                // the photo.
                this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                this.move = true;
                this.pointArray = new ArrayList<>();
                touch_start(x, y);
            } else {
                this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                this.touchCirclePnt.x = event.getX() + (this.pixels / 2.0f);
                this.touchCirclePnt.y = event.getY() + this.pixels;
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                this.eraseCirclePnt.x = event.getX();
                this.eraseCirclePnt.y = event.getY();
                this.firstX = event.getX();
                this.firstY = event.getY();
                this.prevX = this.firstX;
                this.prevY = this.firstY;
                this.pointArray = new ArrayList<>();
                touch_start(x, y);
                invalidate();
            }
        }
        return true;
    }

    /**
     * Starts both paths at the bitmap point: mPath is drawn live onto the mask, and toAdd is the
     * copy kept for undo.
     */
    private void touch_start(float x, float y) {
        this.mPath.reset();
        this.toAdd = new Path();
        this.mPath.moveTo(x, y);
        this.toAdd.moveTo(x, y);
        this.mX = x;
        this.mY = y;
        this.pointArray.add(new PointF(x, y));
        this.mCanvas.drawPath(this.mPath, this.mPaint);
    }

    /**
     * Points closer than TOUCH_TOLERANCE on both axes are skipped. Otherwise the curve runs to the
     * midpoint with the last point as control, e.g. from mX 10 to x 20 it ends at 15, which
     * smooths the stroke. The whole path is redrawn onto the mask each time, and repeating CLEAR
     * gives the same pixels.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - this.mX);
        float dy = Math.abs(y - this.mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            this.mPath.quadTo(this.mX, this.mY, (this.mX + x) / 2.0f, (this.mY + y) / 2.0f);
            this.toAdd.quadTo(this.mX, this.mY, (this.mX + x) / 2.0f, (this.mY + y) / 2.0f);
            this.mX = x;
            this.mY = y;
        }
        this.mCanvas.drawPath(this.mPath, this.mPaint);
    }

    /**
     * touch_up finishes the stroke at the last accepted point and paints it only if it erases
     * (`move`). It is stored for undo only if the stroke moved, and then `mPath` is emptied for the
     * next stroke.
     */
    private void touch_up() {
        this.mPath.lineTo(this.mX, this.mY);
        this.toAdd.lineTo(this.mX, this.mY);
        this.pointArray.add(new PointF(this.mX, this.mY));
        if (this.add) {
            // The stored width is value+10, matching the width onDraw sets for live strokes.
            this.undoArray.add(new PaintModel(this.toAdd, this.value + 10));
            this.array.add(this.pointArray);
        }
        if (this.move) {
            this.mCanvas.drawPath(this.mPath, this.mPaint);
        }
        this.mPath.reset();
    }

    /**
     * Needs at least two pointers; it is called only on a second-finger down and during a pinch,
     * as is spacing.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2.0f, y / 2.0f);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Offset slider: progress is in dp, so 50 at density 2 gives pixels 100, putting the
        // handle 50 px right of and 100 px below the eraser.
        if (seekBar.getId() == R.id.seekBar_pointerOffset) {
            this.density = 0.0f;
            this.diff = progress;
            this.density = getResources().getDisplayMetrics().density;
            this.pixels = this.diff * this.density;
            this.touchCirclePnt.x = this.eraseCirclePnt.x + (this.pixels / 2.0f);
            this.touchCirclePnt.y = this.eraseCirclePnt.y + this.pixels;
        } else {
            this.value = progress;
            this.progress = progress;
            this.circleValue = (int) (this.value * this.scaleValue);
        }
        invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.ImageView
    public void setImageBitmap(Bitmap bitmap) {
        // Replaces the photo and starts again with a black mask, so all erasing is lost. Unlike
        // the constructors, it leaves result transparent without adjustOpacity. The magnifier
        // bitmaps exist only after this call.
        super.setImageBitmap(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()));
        this.cachedImage = bitmap.copy(bitmap.getConfig(), true);
        this.magnifyBitmap = Bitmap.createBitmap(this.cachedImage.getWidth(), this.cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        this.magnifyCanvas = new Canvas(this.magnifyBitmap);
        this.magnifyBitmap2 = Bitmap.createBitmap(this.cachedImage.getWidth(), this.cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        this.magnifyCanvas2 = new Canvas(this.magnifyBitmap2);
        this.masked = Bitmap.createBitmap(this.cachedImage.getWidth(), this.cachedImage.getHeight(), Bitmap.Config.ARGB_8888);
        this.masked.eraseColor(Color.BLACK);
        result = this.masked.copy(Bitmap.Config.ARGB_8888, true);
        result.eraseColor(Color.TRANSPARENT);
        this.mCanvas = new Canvas(this.masked);
        // Returning to FIT_CENTER fits the new image; the next touch switches back to MATRIX.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        invalidate();
    }

    /**
     * Same effect as moving the brush-size slider.
     */
    public void setSize(int size) {
        this.value = size;
        this.progress = size;
        this.circleValue = (int) (size * this.scaleValue);
        invalidate();
    }

    /**
     * Replays with mPaint, whose mode is CLEAR once any touch has happened. With one stroke
     * stored, nothing is replayed and the whole photo shows again. The next onDraw resets the
     * stroke width left on mPaint.
     */
    public void Undo() {
        if (!this.undoArray.isEmpty()) {
            // Rebuild the mask from every stroke except the last one
            this.masked.eraseColor(Color.BLACK);
            for (int i = 0; i < this.undoArray.size() - 1; i++) {
                this.mPaint.setStrokeWidth(this.undoArray.get(i).getWidth());
                this.mCanvas.drawPath(this.undoArray.get(i).getPath(), this.mPaint);
            }
            this.undoArray.remove(this.undoArray.size() - 1);
        }
        invalidate();
    }

    /**
     * DST_IN with a colour whose alpha is opacity multiplies each pixel's alpha by opacity/255, so
     * 175 keeps about 69%. Only the low 8 bits count, so 300 acts as 44. An immutable input is
     * copied first, so callers must use the returned bitmap.
     */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        new Canvas(bitmap).drawColor((opacity & 255) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    /**
     * Pointer mode: the eraser stays where it is and the handle moves thumb dp away from it. A
     * touch must then start within 70 px of the handle to erase.
     */
    public void callPointerOption(int thumb) {
        this.clickTouch = false;
        this.density = 0.0f;
        this.diff = thumb;
        this.density = getResources().getDisplayMetrics().density;
        this.pixels = this.diff * this.density;
        this.touchCirclePnt.x = this.eraseCirclePnt.x + (this.pixels / 2.0f);
        this.touchCirclePnt.y = this.eraseCirclePnt.y + this.pixels;
        invalidate();
    }

    /**
     * Touch mode: an offset of 0 puts the handle on the eraser, and any touch erases right under
     * the finger.
     */
    public void callTouchOption() {
        this.clickTouch = true;
        this.density = 0.0f;
        this.diff = 0.0f;
        this.density = getResources().getDisplayMetrics().density;
        this.pixels = this.diff * this.density;
        this.touchCirclePnt.x = this.eraseCirclePnt.x + (this.pixels / 2.0f);
        this.touchCirclePnt.y = this.eraseCirclePnt.y + this.pixels;
        invalidate();
    }
}
