/*
 * Shows bundled sparkle thumbnails from FileList.sparkleThumbList; a tap decodes the matching full
 * drawable from sparkleList and passes it to changeEffect on the host SilhouetteHome_Activity. The
 * context must be that activity for the cast to succeed.
 */
package com.peldavia.photosilhouettecreator.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;
import com.peldavia.photosilhouettecreator.Util.FileList;

public class EffectSparkle_Adapter extends RecyclerView.Adapter<EffectSparkle_Adapter.ViewHolder> {

    Context context;

    public EffectSparkle_Adapter(Context context) {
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
        // The position indexes both arrays, so sparkleList needs at least as many entries as
        // sparkleThumbList, whose length is the item count.
        holder.iv_colorcode.setImageResource(FileList.sparkleThumbList[position]);
        // A new Bitmap is decoded on every tap rather than cached, and the listener is reset on
        // each bind so recycled holders pass the right position.
        holder.itemView.setOnClickListener(view -> ((SilhouetteHome_Activity) context).changeEffect(BitmapFactory.decodeResource(context.getResources(), FileList.sparkleList[position])));
    }

    @Override
    public int getItemCount() {
        return FileList.sparkleThumbList.length;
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
