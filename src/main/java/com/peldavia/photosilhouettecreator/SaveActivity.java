/*
 * Shows the edited picture from the static Utility.saveBitmap inside a frame whose aspect ratio
 * the user picks, with a blurred copy behind it whose opacity a seek bar sets.
 * TaskCreateWidthHeight waits until the base layout has been measured. It then scales the chosen
 * ratio to fit that layout with increaseRatioWidthAndHeight, and callAfterGetWH applies the result
 * to the frame view. Save and share both take a bitmap snapshot of that frame through
 * Utils.getCache. Save writes a PNG file in the background, and share writes the PNG into a
 * MediaStore entry and sends it. The isSave and isShare flags record which of the two actions to
 * resume once the permission dialog returns.
 */
package com.peldavia.photosilhouettecreator;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldavia.photosilhouettecreator.Adapter.FitImageAdapter;
import com.peldavia.photosilhouettecreator.Util.Permission_Utility;
import com.peldavia.photosilhouettecreator.Util.Utility;
import com.peldavia.photosilhouettecreator.Util.Utils;
import com.peldavia.photosilhouettecreator.databinding.ActivitySaveBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveActivity extends AppCompatActivity
        implements FitImageAdapter.OnFitImageItemClick, SeekBar.OnSeekBarChangeListener {
    private ActivitySaveBinding binding;
    private Bitmap userBitmap;
    /**
     * Rows of {width, height} ratio units, one per entry in the fit list. ratioPosition indexes
     * this table directly, so it must be below the row count of 18.
     */
    int fitRatioList[][] = {
            {1, 1},
            {16, 9},
            {2, 1},
            {1, 1},
            {9, 16},

            {2, 1},
            {3, 1},
            {1, 1},
            {1, 1},
            {2, 3},

            {1, 1},
            {16, 9},
            {7, 10},
            {5, 8},
            {1, 2},

            {5, 4},
            {3, 4},
            {4, 3}
    };
    /**
     * Set just before save or share, so that onRequestPermissionsResult knows which action to
     * continue after the user answers the permission prompt.
     */
    private boolean isSave = false;
    private boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView below, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save);
        binding.setClick(new ClickHandler(this));

        // A mutable ARGB_8888 copy, so edits here do not touch the shared static bitmap. The blur
        // below gets its own copy as well.
        userBitmap = Utility.saveBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.ivUser.setImageBitmap(userBitmap);

        BlurBuilder blurBuilder = new BlurBuilder();
        // BlurBuilder gets its own copy of userBitmap with the value 23f, so the sharp picture
        // shown above stays untouched. The blur view's opacity is then controlled by seekBarBlur.
        Bitmap userBlurBitmap = blurBuilder.blur(this, userBitmap.copy(Bitmap.Config.ARGB_8888, true), 23f);
        binding.ivUserBlur.setImageBitmap(userBlurBitmap);

        // Utility.blurbitmap, like Utility.saveBitmap, must already be set by the screen that
        // starts this activity.
        binding.image2.setImageBitmap(Utility.blurbitmap);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvFit.setLayoutManager(linearLayoutManager);
        FitImageAdapter adapter = new FitImageAdapter(this);
        binding.rvFit.setAdapter(adapter);

        binding.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // The filter seek bar passes its raw progress value straight to the border view's
        // setAlpha.
        binding.seekBarFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.ivUserBorder.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The blur seek bar is handled by the activity's own onProgressChanged further down.
        binding.seekBarBlur.setOnSeekBarChangeListener(this);

        // Both arguments read the first column of row 0, so the first layout is a 10 by 10 square,
        // scaled to fit in onPostExecute.
        new TaskCreateWidthHeight(binding.rlParent, fitRatioList[0][0] * 10, fitRatioList[0][0] * 10, this).execute();
    }

    @Override
    public void onFitImageRatioClick(int ratioPosition) {
        // Ratio units are multiplied by 10 before fitting. For example, row 1 {16, 9} becomes 160
        // by 90, which increaseRatioWidthAndHeight then scales up to the measured layout.
        new TaskCreateWidthHeight(binding.rlParent, fitRatioList[ratioPosition][0] * 10, fitRatioList[ratioPosition][1] * 10, this).execute();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress to a 0 to 1 opacity; progress 40 gives alpha 0.4, assuming the bar's
        // maximum is 100.
        binding.ivUserBlur.setAlpha(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Bound to the layout through data binding, so its click methods are called from the layout's
     * views rather than from code here.
     */
    public class ClickHandler {
        private Context context;

        public ClickHandler(Context context) {
            this.context = context;
        }

        public void clickBack(View v) {
            onBackPressed();
        }

        public void clickSave(View v) {
            // The flags are set before the permission check, because a refused check leaves the
            // save pending until onRequestPermissionsResult.
            isSave = true;
            isShare = false;
            if (Permission_Utility.checkPermission(SaveActivity.this, SaveActivity.this, true)) {
                new SaveImage(context).execute();
            }
        }

        public void clickShare(View v) {
            isSave = false;
            isShare = true;
            // Sharing takes a new snapshot of the frame as it looks right now and does not go
            // through the permission check first.
            toShare(Utils.getCache(binding.clRatio));
        }

        public void clickHome(View v) {
            // Clears both static bitmaps and returns result code 789 to the caller before closing.
            Utility.saveBitmap = null;
            Utility.blurbitmap = null;
            setResult(789);
            finish();
        }

        public void clickFilter(View v) {
            // Switches to filter mode: the filter panel and its cross and apply controls appear,
            // while save, back, the fit list and the filter seek bar are hidden. onBackPressed and
            // a finished save switch back.
            binding.clFilterOption.setVisibility(View.VISIBLE);
            binding.iconCross.setVisibility(View.VISIBLE);
            binding.tvApply.setVisibility(View.VISIBLE);
            binding.apply.setVisibility(View.VISIBLE);

            binding.iconSave.setVisibility(View.INVISIBLE);
            binding.backb.setVisibility(View.INVISIBLE);
            binding.iconSave.setVisibility(View.INVISIBLE);
            binding.rvFit.setVisibility(View.INVISIBLE);
            binding.seekBarFilter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cast needs clRatio's parent to be a RelativeLayout. The border view receives the same
     * bitmap and the new frame size, so it can follow each ratio change.
     */
    public void callAfterGetWH(int w, int h) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.clRatio.getLayoutParams();
        params.width = w;
        params.height = h;
        binding.clRatio.setLayoutParams(params);
        binding.ivUserBorder.setBitmap(userBitmap, w, h);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case Permission_Utility.REQUEST_CODE:
                // The pending action resumes only when the first three requested permissions are
                // all granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    if (isSave) {
                        new SaveImage(this).execute();
                    } else if (isShare) {
                        toShare(Utils.getCache(binding.clRatio));
                    }
                } else {
                    // On refusal, Permission_Utility is asked again with false as its last
                    // argument, and the flags stay set for a later result.
                    Permission_Utility.checkPermission(getApplicationContext(), SaveActivity.this, false);
                }
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves filter mode, restoring the controls that clickFilter hid; only outside
        // filter mode does it close the activity.
        if (binding.clFilterOption.getVisibility() == View.VISIBLE) {
            binding.clFilterOption.setVisibility(View.INVISIBLE);
            binding.iconCross.setVisibility(View.INVISIBLE);
            binding.tvApply.setVisibility(View.INVISIBLE);
            binding.apply.setVisibility(View.INVISIBLE);

            binding.iconSave.setVisibility(View.VISIBLE);
            binding.backb.setVisibility(View.VISIBLE);
            binding.iconSave.setVisibility(View.VISIBLE);
            binding.rvFit.setVisibility(View.VISIBLE);
            binding.seekBarFilter.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves the framed snapshot as a PNG file. The snapshot is taken on the UI thread, the file is
     * written in the background, and the user is told the outcome on the UI thread.
     */
    class SaveImage extends AsyncTask<Void, Void, Void> {
        Context context;
        ProgressDialog pd;
        boolean isSaved = false;
        Bitmap savepicbmp = null;
        String fileName = null;

        public SaveImage(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(SaveActivity.this);
            pd.show();
            try {
                // The view snapshot is taken here on the UI thread, before doInBackground runs. If
                // it fails, savepicbmp stays null, the compress call throws and is caught, and
                // isSaved stays false.
                savepicbmp = Utils.getCache(binding.clRatio);

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            File sdCard = Environment.getExternalStorageDirectory();
            // Files go under Pictures/PhotoToSilhouette in external storage, and the folder is
            // created on first use.
            final File dir = new File(sdCard.toString() + "/Pictures/" + "PhotoToSilhouette");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                final DateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                final Date date = new Date();
                // Names the file by the current time, from year down to second, so two saves
                // within the same second share one name.
                fileName = dir.getAbsolutePath() + "/" + df.format(date) + ".png";
            } catch (Exception ex) {
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(fileName);
                isSaved = savepicbmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // out may still be null if opening the stream failed, so every Throwable from
                // close is swallowed.
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Toast.makeText(getApplicationContext(), isSaved ? "Image saved!" : "Image not saved!", Toast.LENGTH_SHORT).show();
            // Asks the media scanner to index the new file so gallery apps can find it. This runs
            // whether or not the save worked.
            updateMedia(fileName);
            pd.dismiss();
            // A save started from filter mode ends by restoring the normal controls, the same way
            // back does.
            if (binding.clFilterOption.getVisibility() == View.VISIBLE) {
                binding.clFilterOption.setVisibility(View.INVISIBLE);
                binding.iconCross.setVisibility(View.INVISIBLE);
                binding.tvApply.setVisibility(View.INVISIBLE);
                binding.apply.setVisibility(View.INVISIBLE);

                binding.iconSave.setVisibility(View.VISIBLE);
                binding.backb.setVisibility(View.VISIBLE);
                binding.iconSave.setVisibility(View.VISIBLE);
                binding.rvFit.setVisibility(View.VISIBLE);
                binding.seekBarFilter.setVisibility(View.VISIBLE);
            }
        }

        void updateMedia(String path) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /**
     * Shares the bitmap as a PNG with a promotional text. The image goes into a new MediaStore
     * image entry, and that entry's Uri is attached as the stream. If writing fails, the error is
     * only printed and the chooser still opens with the Uri.
     */
    public void toShare(Bitmap b) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");

        intent.putExtra(Intent.EXTRA_TEXT, "I love " + getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert returns the Uri of a new empty image row titled "title"; the PNG bytes are
        // written into it next.
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outstream;
        try {
            outstream = this.getContentResolver().openOutputStream(uri);
            // Compresses an immutable ARGB_8888 copy at quality 100; PNG is lossless, so the
            // quality value has no effect on it.
            b.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.PNG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    // Scales the target size by the larger relative shortfall so it fits the current size.
    public int[] increaseRatioWidthAndHeight(float currentWidth, float currentHeight, float correctWidth, float correctHeight) {
        // For example, a layout of 1080 by 1500 and a 16:9 target of 160 by 90 give a = -920 and b
        // = -1410. The width fraction, -5.75, is larger than the height fraction, -15.67, so B =
        // 6.75, giving 1080 by 607.5.
        int[] WH = new int[2];
        float a = 0.0f;
        float A = 0.0f;
        float b = 0.0f;
        float B = 0.0f;
        float finalWidth = 0.0f;
        float finalHeight = 0.0f;

        a = correctWidth - currentWidth;
        b = correctHeight - currentHeight;

        // Subtracting each fraction from 1 gives current over target for that axis, so the larger
        // fraction picks the smaller scale factor. That keeps both sides within the current size.
        if ((a / correctWidth) > (b / correctHeight)) {
            A = (a / correctWidth) * -1;
            B = A + 1;
        } else {
            A = (b / correctHeight) * -1;
            B = A + 1;
        }

        finalHeight = correctHeight * B;
        finalWidth = correctWidth * B;

        // Both sizes are truncated toward zero, so 607.5 becomes 607.
        WH[0] = (int) (finalWidth);
        WH[1] = (int) (finalHeight);

        return WH;
    }

    /**
     * Shows a loading dialog, reads the base layout's measured size, and then resizes the frame to
     * the target ratio. Background work is empty; the task only defers the resize to onPostExecute
     * on the UI thread.
     */
    class TaskCreateWidthHeight extends AsyncTask<Void, Void, Void> {
        RelativeLayout baseLayout;
        int posterWidth, posterHeight;
        private ProgressDialog dialog;
        private int viewWidth;
        private int viewHeight;

        public TaskCreateWidthHeight(RelativeLayout baseLayout, int posterWidth, int posterHeight, Context context) {
            this.baseLayout = baseLayout;
            this.posterWidth = posterWidth;
            this.posterHeight = posterHeight;
            dialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading...");
            dialog.show();

            // A one-shot pre-draw listener that removes itself and records the layout's measured
            // size on the next draw pass.
            baseLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            viewWidth = baseLayout.getMeasuredWidth();
                            viewHeight = baseLayout.getMeasuredHeight();
                            return true;
                        }
                    });

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Nothing runs here; the task only delays onPostExecute until after the pre-draw pass.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // viewWidth and viewHeight are set only by the pre-draw listener. If no pre-draw pass
            // has run before this point they are still 0, so this step waits for the next one.
            if (viewWidth == 0 && viewHeight == 0) {
                baseLayout.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                onPostExecute(result);
                                return true;
                            }
                        });
                return;
            }
            // The measured layout is the current size and the ratio units are the target, so the
            // frame fills as much of the layout as that ratio allows.
            int[] WH = increaseRatioWidthAndHeight(viewWidth, viewHeight, posterWidth, posterHeight);


            callAfterGetWH(WH[0], WH[1]);
            // Only the final call that gets past the zero-size wait reaches this point, and the
            // dialog is closed once the frame has been resized.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }


    }
}
