/*
 * Feeds background pictures to the host SilhouetteHome_Activity and keeps the current picture and
 * blur radius. The first 31 positions come from bundled drawables in FileList; later ones load
 * with Glide from the activity's mybackground thumbnails and mybackgroundmain full images. A tap
 * stores the full picture in currentBm and displays it through getCurrentBmBlur with the stored
 * radius. Being public, getCurrentBmBlur can also be called with a new radius to re-blur the same
 * picture.
 */
package com.peldavia.photosilhouettecreator.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;
import com.peldavia.photosilhouettecreator.Util.CodeWork;
import com.peldavia.photosilhouettecreator.Util.FileList;
import com.peldavia.photosilhouettecreator.Util.TransferUtil;

public class BackgroundOther_adapter extends RecyclerView.Adapter<BackgroundOther_adapter.ViewHolder> {

    Context context;
    /**
     * Source picture for blurring; it starts as the bundled showimg drawable, so a blur request
     * works before any tap.
     */
    Bitmap currentBm;
    ProgressDialog progressDialog;
    /**
     * Last blur radius applied, where 0 means no blur; getCurrentBmBlur overwrites it whenever
     * currentBm is set.
     */
    public int radius = 0;


    public BackgroundOther_adapter(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        currentBm = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.showimg);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.backgroundother_layout, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 30 inclusive use the bundled arrays, so thumbList and mainList need at
        // least 31 entries.
        if (position <= 30) {

            holder.iv_colorcode.setImageResource(FileList.thumbList[position]);

            holder.itemView.setOnClickListener(view -> {
                // The full-size resource is decoded only on tap, so the grid holds thumbnails
                // alone; the colour filter left by the colour picker is then cleared so the
                // picture shows its own colours.
                currentBm = BitmapFactory.decodeResource(context.getResources(), FileList.mainList[position]);
                    ((SilhouetteHome_Activity) context).iv_backgroundimage.setColorFilter(null);
                    ((SilhouetteHome_Activity) context).iv_backgroundimage.setImageBitmap(getCurrentBmBlur(radius));
            });
        } else {
            // The same position indexes the activity's lists, so they keep entries for the first
            // 31 positions too, and getItemCount takes mybackground.size() as the size of the
            // whole grid.
            Glide.with(context).load(((SilhouetteHome_Activity) context).mybackground.get(position)).placeholder(R.drawable.loader1).into(holder.iv_colorcode);
            holder.itemView.setOnClickListener(view -> {
                ((SilhouetteHome_Activity) context).iv_backgroundimage.setColorFilter(null);
                Glide.with(context)
                        .asBitmap()
                        .load(((SilhouetteHome_Activity) context).mybackgroundmain.get(position))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // The dialog covers the load and is dismissed once the bitmap
                                // arrives in onResourceReady.
                                progressDialog.show();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A mutable ARGB_8888 copy is kept, because the delivered bitmap
                                // stays under Glide's management and may be reused after the
                                // target is cleared.
                                currentBm = resource.copy(Bitmap.Config.ARGB_8888, true);
                                ((SilhouetteHome_Activity) context).iv_backgroundimage.setImageBitmap(getCurrentBmBlur(radius));
                                progressDialog.dismiss();
                            }
                        });
            });
        }
    }

    @Override
    public int getItemCount() {
        return ((SilhouetteHome_Activity) context).mybackground.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_colorcode;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_colorcode = itemView.findViewById(R.id.iv_colorcode);
        }
    }

    /**
     * Returns null when no source picture is set. Radius 0 returns a plain mutable copy; any other
     * radius passes a copy to CodeWork.getBlurredBitmap, so currentBm itself is never handed over
     * and can be re-blurred later at another radius, and the result also goes into
     * TransferUtil.afterChangesBitmap. For example radius 0 leaves afterChangesBitmap unchanged,
     * while radius 10 replaces it.
     */
    public Bitmap getCurrentBmBlur(int valueblur) {
        Bitmap blurredBitmap = null;
        if (currentBm != null) {
            radius = valueblur;
            if (radius == 0) {
                blurredBitmap = currentBm.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                blurredBitmap = CodeWork.getBlurredBitmap(currentBm.copy(Bitmap.Config.ARGB_8888, true), radius, context);
                TransferUtil.afterChangesBitmap = blurredBitmap;
            }
        }

        return blurredBitmap;
    }

}
