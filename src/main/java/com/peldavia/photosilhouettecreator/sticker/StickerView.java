package com.peldavia.photosilhouettecreator.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame around the main view of a subclass: dragging the frame moves it, dragging the handle
 * at its bottom right corner resizes it. The border and the handle are the control items.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Handle side in pixels. Twice this is the smallest frame side.
     */
    private static final int HANDLE_SIZE = 40;
    private View iv_border;
    private View iv_scale;
    /**
     * The move and the resize drags share these fields, and each drag sets them at its own
     * ACTION_DOWN.
     */
    private float downX, downY;
    private int downWidth, downHeight;

    /**
     * width and height are the starting size of the frame, handle included.
     */
    public StickerView(Context context, int width, int height, Activity activity) {
        super(context);
        init(context);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The main view and the border are inset by half the handle, so the handle's centre sits
        // on the border's corner.
        FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inner.setMargins(HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2);
        addView(getMainView(), inner);

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(2, Color.WHITE);
        iv_border = new View(context);
        iv_border.setBackground(border);
        // A copy of inner, so the border gets the same half-handle inset as the main view.
        addView(iv_border, new FrameLayout.LayoutParams(inner));

        GradientDrawable handle = new GradientDrawable();
        handle.setShape(GradientDrawable.OVAL);
        handle.setColor(Color.WHITE);
        iv_scale = new View(context);
        iv_scale.setBackground(handle);
        // The handle consumes its own touches, so dragging it resizes the frame instead of moving
        // it.
        iv_scale.setOnTouchListener(this::onScaleTouch);
        // Placed at the bottom right of the full frame, outside the inset, so it straddles the
        // border's corner.
        addView(iv_scale, new FrameLayout.LayoutParams(HANDLE_SIZE, HANDLE_SIZE, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Called once, from the constructor, before the subclass's field initializers have run. It
     * must build its view without them.
     */
    public abstract View getMainView();

    public void setControlItemsHidden(boolean isHidden) {
        // INVISIBLE rather than GONE, so nothing is laid out again between hiding and capturing.
        iv_border.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
        iv_scale.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Called with true when a drag of the handle starts and with false when it ends.
     */
    protected void onScaling(boolean scaling) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, because the frame moves under the finger while it is dragged.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The finger's offset from the frame's corner, kept for the whole drag. A finger
                // at raw x 500 on a frame at x 300 gives 200, so moving the finger to 650 places
                // the frame at 450.
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() - downX);
                setY(event.getRawY() - downY);
                return true;
        }
        // Other actions go to FrameLayout's own handling.
        return super.onTouchEvent(event);
    }

    private boolean onScaleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downWidth = getWidth();
                downHeight = getHeight();
                onScaling(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Never smaller than two handles, so the size stays positive.
                ViewGroup.LayoutParams params = getLayoutParams();
                // A frame 300 wide with the finger moved 50 px left becomes 250. A move 300 px
                // left would give 0, which is raised to 80.
                params.width = Math.max(2 * HANDLE_SIZE, downWidth + (int) (event.getRawX() - downX));
                params.height = Math.max(2 * HANDLE_SIZE, downHeight + (int) (event.getRawY() - downY));
                setLayoutParams(params);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onScaling(false);
                return true;
        }
        // Other actions, such as a second finger, are left unhandled.
        return false;
    }
}
