/*
 * Runs the eraser screen. It loads the static bitmap EditImage_Activity.userBitmap into a DrawView
 * and lets the user switch between a touch tool and a pointer tool, whose seek bars report
 * straight to that DrawView. When the user taps done, it copies DrawView's static result back into
 * EditImage_Activity.resultBitmap and finishes with result code 321. After the container has been
 * laid out, it loads an adaptive banner ad and passes the activity's pause, resume and destroy
 * events on to it.
 */
package com.peldavia.photosilhouettecreator.eraser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.peldavia.photosilhouettecreator.Activities.EditImage_Activity;
import com.peldavia.photosilhouettecreator.R;

public class EraserActivity extends AppCompatActivity implements View.OnClickListener{
      private AdView mAdView;
    private FrameLayout adContainerView;

    /**
     * Also serves as the change listener for all three seek bars, so every size and offset change
     * goes to this one view.
     */
    DrawView paintview;
LinearLayout touch_Option,pointer_Option,touch_Tool,pointer_Tool;
SeekBar seekBar_touchEraserSize,seekBar_pointerEraserSize,seekBar_pointerOffset;
     String bgType, bgLinkThumb;
     String bgUrlTAG;
     String bgLink;

    boolean already = false;

    ImageView btn_back,btn_undo, btn_done;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);

        paintview = findViewById(R.id.someView);
        touch_Option=findViewById(R.id.touch_Option);
        pointer_Option=findViewById(R.id.pointer_Option);
        touch_Option.setOnClickListener(this);
        pointer_Option.setOnClickListener(this);
        seekBar_touchEraserSize=findViewById(R.id.seekBar_touchEraserSize);
        // Touch eraser size runs from 0 to 30 and starts at 15, which matches the setSize(15) call
        // below.
        seekBar_touchEraserSize.setProgress(15);
        seekBar_touchEraserSize.setMax(30);
        seekBar_touchEraserSize.setOnSeekBarChangeListener(paintview);
        seekBar_pointerEraserSize=findViewById(R.id.seekBar_pointerEraserSize);
        seekBar_pointerEraserSize.setProgress(15);
        seekBar_pointerEraserSize.setMax(30);
        seekBar_pointerEraserSize.setOnSeekBarChangeListener(paintview);
        seekBar_pointerOffset=findViewById(R.id.seekBar_pointerOffset);
        // The pointer offset starts at its maximum of 90, and that value is passed on when the
        // pointer tool is chosen.
        seekBar_pointerOffset.setProgress(90);
        seekBar_pointerOffset.setMax(90);
        seekBar_pointerOffset.setOnSeekBarChangeListener(paintview);
        touch_Tool=findViewById(R.id.touch_Tool);
        pointer_Tool=findViewById(R.id.pointer_Tool);
        // The touch tool panel is open by default and the pointer panel is hidden.
        touch_Tool.setVisibility(View.VISIBLE);
        pointer_Tool.setVisibility(View.GONE);
        // EditImage_Activity.userBitmap must already be set before this activity starts.
        paintview.setImageBitmap(EditImage_Activity.userBitmap);
        already = true;
        paintview.setSize(15);
        btn_done = findViewById(R.id.btn_done);
        btn_undo = findViewById(R.id.btn_undo);

        btn_back= findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paintview.Undo();
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the DrawView result into a new mutable ARGB_8888 bitmap for the calling
                // activity, then returns code 321.
                EditImage_Activity.resultBitmap = DrawView.result.copy(Bitmap.Config.ARGB_8888, true);
              setResult(321);
              finish();
            }
        });

         adContainerView = findViewById(R.id.ad_view_container);
        // Posting the call delays it until after layout, so getAdSize can read the container's
        // real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }

    @Override
    public void onClick(View view) {
      // Each option toggles its own panel. Opening one panel hides the other and swaps both icons
      // between their normal and hover drawables. The DrawView mode call runs on every tap,
      // whether the panel opened or closed.
      switch (view.getId()){
            case R.id.touch_Option:
                if(touch_Tool.getVisibility()==View.VISIBLE){
                    touch_Tool.setVisibility(View.GONE);
                    ImageView imageView = findViewById(R.id.iv_touch);
                    imageView.setImageResource(R.drawable.touch);
                }else{
                    touch_Tool.setVisibility(View.VISIBLE);
                    pointer_Tool.setVisibility(View.GONE);
                    ImageView imageView = findViewById(R.id.iv_touch);
                    imageView.setImageResource(R.drawable.touch_hover);
                    ImageView imageView1 = findViewById(R.id.iv_pointer);
                    imageView1.setImageResource(R.drawable.pointer);
                }
             paintview.callTouchOption();
                break;
            case R.id.pointer_Option:
                if(pointer_Tool.getVisibility()==View.VISIBLE){
                    pointer_Tool.setVisibility(View.GONE);
                    ImageView imageView = findViewById(R.id.iv_pointer);
                    imageView.setImageResource(R.drawable.pointer);
                }else{
                    touch_Tool.setVisibility(View.GONE);
                    pointer_Tool.setVisibility(View.VISIBLE);
                    ImageView imageView = findViewById(R.id.iv_touch);
                    imageView.setImageResource(R.drawable.touch);
                    ImageView imageView1 = findViewById(R.id.iv_pointer);
                    imageView1.setImageResource(R.drawable.pointer_hover);
                }
               // Passes the current offset so the pointer mode starts at the value the bar already
               // shows.
               paintview.callPointerOption(seekBar_pointerOffset.getProgress());
                break;
        }

    }
     private void loadBanner() {
        // Create the banner view.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.bannerAds));


        // Clears the container first so that a second call does not leave two banners stacked.
        adContainerView.removeAllViews();
        adContainerView.addView(mAdView);

        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice(("B3EEABB8EE11C2BE770B684D95219ECB")).build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for an adaptive banner. For example, 1080 px
     * at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);


    }
    @Override
    protected void onResume() {
        super.onResume();
         // mAdView stays null until the posted loadBanner runs, so lifecycle calls that come
         // earlier are skipped.
         if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    protected void onPause() {
         if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
         if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
