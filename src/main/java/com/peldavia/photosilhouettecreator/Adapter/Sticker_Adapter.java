/*
 * Fills a grid of sticker thumbnails for one category tab and adds the chosen sticker to the
 * hosting SilhouetteHome_Activity. Tab 0 reads bundled drawables from FileList, taking thumbnails
 * from trandy and full images from trandyfull at the same index. Later tabs read thumbnail and
 * full-image URLs from the static lists in SilhouetteHome_Activity at index tabPosition - 1. The
 * Context must be that activity, since a click casts it in order to call addNewSticker.
 */
package com.peldavia.photosilhouettecreator.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;
import com.peldavia.photosilhouettecreator.Util.FileList;
import com.peldavia.photosilhouettecreator.Util.Utils;

public class Sticker_Adapter extends RecyclerView.Adapter<Sticker_Adapter.ViewHolder> {
    Context context;
    /**
     * 0 selects the bundled set; any value n above 0 selects entry n - 1 of the downloaded lists,
     * so tab 2 reads mythumbnails.get(1).
     */
    int tabPosition;
    private String[] categoryname = {"Animal", "Human", "Birds"};

    public Sticker_Adapter(Context context, int tabPosition) {
        this.context = context;
        this.tabPosition = tabPosition;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.postergrid_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as an index past the end of a list, is caught and
        // dropped, which leaves the cell with whatever image and listener it already had.
        try {

            if (tabPosition == 0) {
                holder.iv_gridItem.setImageResource(FileList.trandy.get(position));
                // Decodes the full drawable on the main thread at tap time and scales it to
                // exactly 350 by 350 pixels, whatever its original aspect ratio.
                holder.itemView.setOnClickListener(v -> {
                    ((SilhouetteHome_Activity) context).addNewSticker(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                            FileList.trandyfull.get(position)), 350, 350, true));
                });
            } else if (tabPosition > 0) {


                Glide.with(context)
                        .load(SilhouetteHome_Activity.mythumbnails.get(tabPosition - 1).get(position))
                        .placeholder(R.drawable.loader1)
                        .error(R.drawable.loader1)
                        .into(holder.iv_gridItem);

                Log.d("stickerthumb", SilhouetteHome_Activity.mythumbnails.get(tabPosition - 1).get(position));

                holder.itemView.setOnClickListener(v -> {
                    // The full image is fetched only on tap, so a tap without a connection stops
                    // here with a toast and starts no load.
                    if (!Utils.isNetworkAvailable(context)) {

                        Toast.makeText(context, "No,Internet Connection ", Toast.LENGTH_SHORT).show();

                    } else {
                        Glide.with(context).asBitmap().load(SilhouetteHome_Activity.mythumbnailfulls.get(tabPosition - 1).get(position))
                                .into(new CustomTarget<Bitmap>() {
                                    // copy() builds a new mutable ARGB_8888 bitmap, so the sticker
                                    // owns pixels separate from the bitmap Glide manages for this
                                    // target.
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        ((SilhouetteHome_Activity) context).addNewSticker(resource.copy(Bitmap.Config.ARGB_8888, true));
                                    }

                                    @Override
                                    public void onLoadStarted(@Nullable Drawable placeholder) {
                                        super.onLoadStarted(placeholder);

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {

        // The first tab has no downloaded thumbnails, so it falls back to the bundled list
        try {
            // For tab 0, get(-1) throws, and that is how the catch below is reached; a missing or
            // short mythumbnails list also ends up there, and the row count then follows
            // trandyfull.
            return SilhouetteHome_Activity.mythumbnails.get(tabPosition - 1).size();
        } catch (Exception e) {
            return FileList.trandyfull.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_gridItem;

        ProgressBar progres;

        public ViewHolder(View view) {
            super(view);
            iv_gridItem = view.findViewById(R.id.iv_gridItem);
            progres = view.findViewById(R.id.progres);
        }
    }
}
