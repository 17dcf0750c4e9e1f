/*
 * Shows a fixed list of crop-size choices, each row pairing a thumbnail from thumbCrop with a
 * label from sizeName at the same index. The three drawable and label arrays are parallel, so they
 * must keep the same order, and thumbCrop must not be longer than the others because its length
 * sets the row count. A tap records the row in selectedPosition and reports it to the hosting
 * Context through OnFitImageItemClick. It then rebinds every row, so only the selected row shows
 * its highlighted artwork.
 */
package com.peldavia.photosilhouettecreator.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.photosilhouettecreator.R;

public class FitImageAdapter extends RecyclerView.Adapter<FitImageAdapter.ViewHolder> {
    /**
     * Normal thumbnails, and their count is the item count, so adding an entry also needs a
     * matching label and highlighted drawable at the same index.
     */
    int[] thumbCrop = {

            R.drawable.crop_post,
            R.drawable.crop_event,
            R.drawable.crop_2_1_fb,
            R.drawable.crop_ig___1_1,
            R.drawable.crop_ig_story,
            R.drawable.crop_2_1_twitter,
            R.drawable.crop_header,
            R.drawable.crop_profile,
            R.drawable.crop_profile___p,
            R.drawable.crop_2_3_p,
            R.drawable.crop_profile___youtube,
            R.drawable.crop_cover___youtube,
            R.drawable.crop_a4,
            R.drawable.crop_a5,
            R.drawable.crop_1_2,
            R.drawable.crop_5_4,
            R.drawable.crop_3_4,
            R.drawable.crop_4_3,
    };

    /**
     * Highlighted artwork shown for the selected index; must hold at least as many entries as
     * thumbCrop or binding throws.
     */
    private int[] thumbHoverCrop = {

            R.drawable.crop_post_hover,
            R.drawable.crop_event_hover,
            R.drawable.crop_2_1_fb_hover,
            R.drawable.crop_ig___1_1_hover,
            R.drawable.crop_ig_story_hover,
            R.drawable.crop_2_1_twitter_hover,
            R.drawable.crop_header_hover,
            R.drawable.crop_profile_hover,
            R.drawable.crop_profile___p_hover,
            R.drawable.crop_2_3_p_hover,
            R.drawable.crop_profile___youtube_hover,
            R.drawable.crop_cover___youtube_hover,
            R.drawable.crop_a4_hover,
            R.drawable.crop_a5_hover,
            R.drawable.crop_1_2_hover,
            R.drawable.crop_5_4_hover,
            R.drawable.crop_3_4_hover,
            R.drawable.crop_4_3_hover,
    };

    Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first choice already shows highlighted
     * before any tap.
     */
    private int selectedPosition;

    String[] sizeName = {
            "Post",
            "Event",
            "2:1",
            "IG 1:1",
            "IG Story",
            "2:1",
            "Header",
            "Profile",
            "Profile",
            "2:3",
            "Profile",
            "Cover",
            "A4",
            "A5",
            "1:2",
            "5:4",
            "3:4",
            "4:3",
    };

    /**
     * The Context must implement OnFitImageItemClick, or the cast below throws ClassCastException
     * at construction.
     */
    public FitImageAdapter(Context context) {
        this.context = context;
        this.onImageItemClick = (OnFitImageItemClick) context;
    }

    private OnFitImageItemClick onImageItemClick;


    public interface OnFitImageItemClick {
        void onFitImageRatioClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_crop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.imageView.setImageResource(thumbCrop[position]);
        holder.tvsize.setText(sizeName[position]);

        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                onImageItemClick.onFitImageRatioClick(position);
                // Rebinding every row is what clears the old highlight: with row 0 selected,
                // tapping row 3 sets selectedPosition to 3 and reports 3. After the refresh, row 0
                // shows crop_post and row 3 shows crop_ig___1_1_hover.
                notifyDataSetChanged();
            }
        });

        // This choice between normal and highlighted artwork decides the final image, replacing
        // the one set at the top of the method.
        if (selectedPosition == position) {
            holder.imageView.setImageResource(thumbHoverCrop[position]);
        } else {
            holder.imageView.setImageResource(thumbCrop[position]);
        }

    }

    @Override
    public int getItemCount() {
        return thumbCrop.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvsize;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.icon);
            this.tvsize = itemView.findViewById(R.id.tv_size);
        }
    }
}
