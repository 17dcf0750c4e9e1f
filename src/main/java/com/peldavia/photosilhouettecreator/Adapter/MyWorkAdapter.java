/*
 * Lists the image files in Pictures/PhotoToSilhouette under external storage and shows each one as
 * a thumbnail loaded by Glide. The folder is read once, in the constructor, so files saved later
 * appear only in a newly built adapter. A tap passes the adapter, the row view and the position to
 * the hosting Context, which can fetch the matching File through getSavedFiles().
 */
package com.peldavia.photosilhouettecreator.Adapter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldavia.photosilhouettecreator.R;

import java.io.File;

public class MyWorkAdapter extends RecyclerView.Adapter<MyWorkAdapter.MyViewHolder> {
    Context context;

    String folderPath;
    /**
     * Snapshot from File.listFiles(): it is null when the folder is missing or cannot be listed,
     * and its entries come in no guaranteed order.
     */
    File[] savedFiles;


    MyWorkItemClickListener myWorkItemClickListener;

    public MyWorkAdapter(Context context) {
        this.context = context;
        folderPath = Environment.getExternalStorageDirectory() + File.separator + "Pictures/PhotoToSilhouette";
        File file = new File(folderPath);
        Log.e("gifPathFile", ":" + file.getAbsolutePath());
        savedFiles = file.listFiles();
        // The Context must implement MyWorkItemClickListener, or this cast throws
        // ClassCastException.
        myWorkItemClickListener = (MyWorkItemClickListener) context;
    }

    public interface MyWorkItemClickListener {
        void onMyWorkItemClick(MyWorkAdapter adapter, View view, int position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.individual, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide shows loader1 until the file is decoded; savedFiles is non-null here, because a
        // null array gives zero rows.
        Glide.with(context)
                .load(savedFiles[position])
                .placeholder(R.drawable.loader1)
                .into(holder.iv_file_id);
        holder.setIsRecyclable(false);

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter so the listener can look up the File through getSavedFiles()
                // at this position.
                myWorkItemClickListener.onMyWorkItemClick(MyWorkAdapter.this, view, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array and an empty one are treated alike: both report zero rows and show the
        // toast, and the toast shows again on every call made while no files exist.
        if (savedFiles == null) {
            Toast.makeText(context, " No Saved Files! ", Toast.LENGTH_SHORT).show();
            return 0;
        } else if (savedFiles.length == 0) {
            Toast.makeText(context, " No Saved Files! ", Toast.LENGTH_SHORT).show();
            return 0;
        } else
            return savedFiles.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_file_id;
        RelativeLayout parentLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            iv_file_id = itemView.findViewById(R.id.iv_file_id);
        }
    }

    public File[] getSavedFiles() {
        return savedFiles;
    }
}
