/*
 * Lists nature effect images and hands the chosen one, as a Bitmap, to changeEffect on the host
 * SilhouetteHome_Activity. The first 17 positions use bundled drawables from
 * FileList.natureThumbList and natureList. Later positions load thumbnails and full images with
 * Glide from FileList.natureThumbLists and natureLists.
 */
package com.peldavia.photosilhouettecreator.Adapter;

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
import com.peldavia.photosilhouettecreator.Util.FileList;

public class EffectNature_Adapter extends RecyclerView.Adapter<EffectNature_Adapter.ViewHolder> {

    Context context;

    public EffectNature_Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.backgroundcolor_layout, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 16 come from the bundled arrays, which therefore need 17 entries; the
        // item count comes from natureThumbLists, so that list covers every position, bundled ones
        // included.
        if (position < 17) {
            holder.iv_colorcode.setImageResource(FileList.natureThumbList[position]);
            // Only the thumbnail is shown in the grid; the full resource is decoded when the item
            // is tapped.
            holder.itemView.setOnClickListener(view -> ((SilhouetteHome_Activity) context).changeEffect(BitmapFactory.decodeResource(context.getResources(), FileList.natureList[position])));
        }else {
            // Thumbnail and full lists are read at the same index, so natureLists must be at least
            // as long as natureThumbLists.
            Glide.with(context).load(FileList.natureThumbLists.get(position)).placeholder(R.drawable.loader1).into(holder.iv_colorcode);

            holder.itemView.setOnClickListener(view -> Glide.with(context)
                    .asBitmap()
                    .load(FileList.natureLists.get(position))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        // The delivered bitmap is copied to a mutable ARGB_8888 bitmap before
                        // being passed on, so the activity does not keep the one Glide manages.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ((SilhouetteHome_Activity) context).changeEffect(resource.copy(Bitmap.Config.ARGB_8888, true));
                        }
                    }));
        }
    }

    @Override
    public int getItemCount() {
        return FileList.natureThumbLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_colorcode;

        public ViewHolder(View itemView) {
            super(itemView);
            // Found once per holder so binding does not search the view tree again.
            iv_colorcode = itemView.findViewById(R.id.iv_colorcode);
        }
    }
}
