/*
 * Shows bundled effect thumbnails from FileList.otherEThumbList and, on a tap, decodes the
 * matching full drawable from otherETList and passes it to changeEffect on the host
 * SilhouetteHome_Activity. The context must be that activity for the cast to succeed.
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

public class EffectOther_Adapter extends RecyclerView.Adapter<EffectOther_Adapter.ViewHolder> {

    Context context;

    public EffectOther_Adapter(Context context) {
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

        // The thumbnail array drives the item count, so otherETList must have at least as many
        // entries for every tap to stay in range.
        holder.iv_colorcode.setImageResource(FileList.otherEThumbList[position]);

        // Decoding happens on each tap, so a full-size bitmap is made only for the chosen item and
        // a fresh one every time; the listener is reset on each bind, keeping recycled holders on
        // their current position.
        holder.itemView.setOnClickListener(view -> ((SilhouetteHome_Activity) context).changeEffect(BitmapFactory.decodeResource(context.getResources(), FileList.otherETList[position])));

    }

    @Override
    public int getItemCount() {
        return FileList.otherEThumbList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_colorcode;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_colorcode = itemView.findViewById(R.id.iv_colorcode);
        }
    }
}
