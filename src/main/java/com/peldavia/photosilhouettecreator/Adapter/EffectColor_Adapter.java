/*
 * Offers the same palette as the background colour picker, but a tapped swatch is sent to
 * changeColorEffect on the host SilhouetteHome_Activity instead of tinting the background. The
 * context must be that activity for the cast in the click handler to succeed.
 */
package com.peldavia.photosilhouettecreator.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;

public class EffectColor_Adapter extends RecyclerView.Adapter<EffectColor_Adapter.ViewHolder> {


    Context context;
    /**
     * Same "#RRGGBB" entries as the background palette; the array length is the item count, and an
     * entry is parsed again on each click.
     */
    private String[] colorList = {
            "#000000", "#ffffff", "#FF5252", "#FF4081", "#E040FB",
            "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA", "#B2FF59",
            "#EEFF41", "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162",
            "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161",
            "#EF9A9A", "#F48FB1", "#CE93D8", "#9FA8DA", "#90CAF9", "#80CBC4",
            "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE", "#B0BEC5", "#F44336",
            "#E91E63", "#9C27B0", "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E",
            "#795548", "#607D8B"};

    public EffectColor_Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.backgroundcolor_layout, parent, false);
        return new ViewHolder(layoutView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // SRC_IN fills the opaque area of the swatch image with the colour, so one layout serves
        // every entry.
        holder.iv_colorcode.setColorFilter(Color.parseColor(colorList[position]), PorterDuff.Mode.SRC_IN);
        // The listener sits on the whole item view and is reset on every bind, so a recycled
        // holder passes the colour for its current position.
        holder.itemView.setOnClickListener(view -> ((SilhouetteHome_Activity) context).changeColorEffect(Color.parseColor(colorList[position])));
    }

    @Override
    public int getItemCount() {
        return colorList.length;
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
