/*
 * Provides a sticker whose content is an ImageView, created once by getMainView. setImageBitmap
 * shows a bitmap and also keeps a mutable ARGB_8888 copy, which getShowingBitmap returns to
 * callers.
 */
package com.peldavia.photosilhouettecreator.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StickerImageView extends StickerView{

    public ImageView  iv_main;
    public Bitmap showingBitmap;
    public StickerImageView(Context context, int width, int height, Activity activity) {
        super(context, width, height, activity);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getMainView() {
        // The view is created on the first call and the same instance is returned on later calls,
        // with transparent background, padding and wrap-content size.
        if (iv_main != null)
            return iv_main;

        iv_main = new ImageView(getContext());
        iv_main.setBackgroundColor(Color.TRANSPARENT);
        iv_main.setPadding(10,8,10,8);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        iv_main.setLayoutParams(p);

        return iv_main;
    }

    @Override
    public void setControlItemsHidden(boolean isHidden) {
        super.setControlItemsHidden(isHidden);
    }

    @Override
    protected void onScaling(boolean scaling) {
        super.onScaling(scaling);
    }

    /**
     * Applies the color to the inner image view rather than to the sticker frame. Calls made
     * before getMainView has created it are ignored.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (iv_main != null) {
            iv_main.setBackgroundColor(color);
        }
    }
    /**
     * iv_main must already exist, and only getMainView creates it. The stored copy is independent
     * of the bitmap passed in.
     */
    public void setImageBitmap(Bitmap bitmap){
        iv_main.setImageBitmap(bitmap);
        showingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
    public Bitmap getShowingBitmap(){
        return showingBitmap;
    }
}
