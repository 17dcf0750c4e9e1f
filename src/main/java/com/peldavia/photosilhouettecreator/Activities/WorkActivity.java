/*
 * Shows the saved images in a two-column staggered grid and lets the user share or delete one
 * through a bottom sheet. A tap on a grid item calls onMyWorkItemClick, which records the
 * adapter's file array and the tapped position in savedFiles and mPosition and then expands the
 * sheet. The share and delete handlers read that shared state, so they depend on an item having
 * been tapped first. Deleting removes the file from disk, and refresh then swaps in a new layout
 * manager and adapter so the grid is rebuilt.
 */
package com.peldavia.photosilhouettecreator.Activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldavia.photosilhouettecreator.Adapter.MyWorkAdapter;
import com.peldavia.photosilhouettecreator.R;

import java.io.File;

public class WorkActivity extends AppCompatActivity implements MyWorkAdapter.MyWorkItemClickListener {

    /**
     * Snapshot of the adapter's file array taken at the last item tap; the share handler indexes
     * it with mPosition.
     */
    File[] savedFiles;
    RecyclerView savedgalleryrecyclerview;
    MyWorkAdapter workAdapter;
    private BottomSheetBehavior<View> behavior;
    /**
     * Adapter position of the last tapped item, read by both the share and the delete handler.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this line has
        // to stay above it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fab);
        savedgalleryrecyclerview = findViewById(R.id.savedgalleryrecyclerview);

        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        savedgalleryrecyclerview.setLayoutManager(mStaggeredLayoutManager);

        // Two columns with a 2 dp gap converted to pixels; the span count here must match the
        // layout manager's so the offsets line up with the real columns.
        savedgalleryrecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        savedgalleryrecyclerview.setItemAnimator(new DefaultItemAnimator());

        workAdapter = new MyWorkAdapter(this);
        savedgalleryrecyclerview.setAdapter(workAdapter);



        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        RelativeLayout shareL=findViewById(R.id.shareL);
        RelativeLayout deleteL=findViewById(R.id.deleteL);


        shareL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                Toast.makeText(WorkActivity.this, "Sharing, Please Wait...",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, "I love " + getApplicationContext().getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName());
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.TITLE, "title");
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri applicationURI;
                // FileProvider turns the stored file into a content URI under the authority held
                // in the string resources, and that authority has to match the provider declared
                // for the app.
                applicationURI = FileProvider.getUriForFile(WorkActivity.this, getString(R.string.file_provider_authority), savedFiles[mPosition]);

                intent.putExtra(Intent.EXTRA_STREAM, applicationURI);
                // The chooser asks the user to pick the receiving app each time instead of reusing
                // a default.
                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });


        deleteL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // The position is the one stored at click time, but it is used to index a fresh
                // directory listing, not savedFiles, so both must list the files in the same order.
                fabdeletelistener(mPosition);
            }
        });



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onMyWorkItemClick(MyWorkAdapter sender, View view, int position) {
        // The array comes from the adapter that raised the click, so the share handler indexes the
        // same files the grid is showing.
        this.savedFiles = sender.getSavedFiles();
        mPosition = position;

        // Expanding the sheet reveals the share and delete actions, and each action hides it again
        // before acting.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }


    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // applyDimension multiplies by the display density and Math.round gives whole pixels; for
        // example 2 dp at density 2.625 gives 5.25, which becomes 5.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Gives each grid cell offsets so the gaps between columns equal the spacing; with includeEdge
     * the outer edges also get the full spacing, otherwise only inner gaps are padded.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The span index is read from StaggeredGridLayoutManager params, so with any other
            // layout manager this cast throws ClassCastException.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex(); // item column

            if (includeEdge) {
                // Worked example with spanCount 2 and spacing 4: column 0 gets left 4 and right 2,
                // column 1 gets left 2 and right 4, so outer edges get 4 and the middle gap is 2 +
                // 2 = 4. Integer division rounds down, so with spacing 3 the middle gap is 1 + 2 =
                // 3.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first spanCount adapter positions count as the top row and get a top
                // offset, while every item gets a bottom offset, so rows are separated once.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the left offset grows and the right offset shrinks by column,
                // leaving the outer edges at zero; with spanCount 2 and spacing 4, column 0 gets 0
                // and 2, column 1 gets 2 and 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here the top offset goes on every row except the first, so nothing sits above
                // the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Takes a View so it fits a click-handler signature, and simply performs the normal back
     * action.
     */
    public void clickback(View v) {
        onBackPressed();
    }

    public void fabdeletelistener(int pos) {

        // *******To delete file from folder********

        String folderPath = Environment.getExternalStorageDirectory() + File.separator + "Pictures/PhotoToSilhouette";
        File folder = new File(folderPath);
        File[] files = folder.listFiles();
        // File.delete reports failure by returning false rather than throwing, and refresh runs
        // whatever it returns.
        files[pos].delete();

        // Rebuilding the grid right after the delete keeps the removed file from staying on
        // screen.
        refresh();


    }

    private void refresh() {

        // A new layout manager and a newly constructed MyWorkAdapter replace the old ones instead
        // of notifying the existing adapter, so the scroll position is lost.
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        savedgalleryrecyclerview.setLayoutManager(mStaggeredLayoutManager);
        workAdapter = new MyWorkAdapter(WorkActivity.this);
        savedgalleryrecyclerview.setAdapter(workAdapter);
    }

    public void clickUp(View view) {
        // Hides the bottom sheet without acting on the selected file.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
