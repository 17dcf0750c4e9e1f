/*
 * Builds the compose screen around the photo from EditImage_Activity. The cut-out is drawn as a
 * filled silhouette over a background picture, stickers are layered on fl_main, and Save captures
 * fl_main for SaveActivity. onCreate seeds the picture lists with bundled entries from FileList,
 * wires seven option panels of which one shows at a time, and starts three network loads. Each
 * reply lands on the main thread, appends to the lists the adapters read and then notifies them.
 * The category reply also fans out one image request per category. The static lists are cleared on
 * every create, so each new instance rebuilds them from scratch.
 */
package com.peldavia.photosilhouettecreator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldavia.photosilhouettecreator.Activities.EditImage_Activity;
import com.peldavia.photosilhouettecreator.Adapter.BackgroundColor_Adapter;
import com.peldavia.photosilhouettecreator.Adapter.BackgroundOther_adapter;
import com.peldavia.photosilhouettecreator.Adapter.EffectColor_Adapter;
import com.peldavia.photosilhouettecreator.Adapter.EffectNature_Adapter;
import com.peldavia.photosilhouettecreator.Adapter.EffectOther_Adapter;
import com.peldavia.photosilhouettecreator.Adapter.EffectSparkle_Adapter;
import com.peldavia.photosilhouettecreator.Adapter.ViewPagerAdapter;
import com.peldavia.photosilhouettecreator.Fragment.PlaceholderFragment;
import com.peldavia.photosilhouettecreator.Model.AllImages.GetAllImages;
import com.peldavia.photosilhouettecreator.Model.AllImages.SubCategory;
import com.peldavia.photosilhouettecreator.Model.Category;
import com.peldavia.photosilhouettecreator.Model.CategoryList;
import com.peldavia.photosilhouettecreator.Model.MyBackground.GetAllBack;
import com.peldavia.photosilhouettecreator.MyRetrofit.ApiInterface;
import com.peldavia.photosilhouettecreator.Util.FileList;
import com.peldavia.photosilhouettecreator.Util.Utility;
import com.peldavia.photosilhouettecreator.Util.Utils;
import com.peldavia.photosilhouettecreator.sticker.StickerImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Compose screen: EditImage_Activity.userBitmap as a silhouette over a background, with fills,
 * stickers and Save. Sticker tab n > 0 shows mythumbnails.get(n - 1), because tab 0 holds the
 * bundled silhouettes.
 */
public class SilhouetteHome_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only to start SaveActivity. onActivityResult checks the result code alone.
     */
    private static final int SAVE_REQUEST = 1;

    /**
     * Tab titles. "Trendy" takes index 0, and each served category adds its name at index n, with
     * its lists at n - 1 in mythumbnails and mythumbnailfulls.
     */
    public static ArrayList<String> categoeylist = new ArrayList<>();
    /**
     * One inner list per served category: thumbnail URLs here, full image URLs at the same
     * positions in mythumbnailfulls. Each inner list starts empty and is filled by that category's
     * own request.
     */
    public static ArrayList<ArrayList<String>> mythumbnails = new ArrayList<>();
    public static ArrayList<ArrayList<String>> mythumbnailfulls = new ArrayList<>();

    public ImageView iv_backgroundimage;
    /**
     * The bundled background entries as strings come first, then the served thumbnail URLs.
     * mybackgroundmain holds the full versions at the same positions.
     */
    public ArrayList<String> mybackground = new ArrayList<>();
    public ArrayList<String> mybackgroundmain = new ArrayList<>();

    ImageView iv_silhouette;
    FrameLayout fl_main;
    SeekBar seekBar_blur;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Indexed 0 to 6 in the order that onClick passes to showPanel, so the array order and those
     * indexes must change together.
     */
    View[] panels;
    BackgroundOther_adapter backgroundOther_adapter;
    EffectNature_Adapter effectNature_adapter;
    ViewPagerAdapter viewPagerAdapter;
    ApiInterface apiInterface;
    /**
     * Every sticker added, so save can hide and restore their control items.
     */
    ArrayList<StickerImageView> stickerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_silhouette_home);
        AdsHolder.loadInterAds(this);

        iv_backgroundimage = findViewById(R.id.iv_backgroundimage);
        iv_silhouette = findViewById(R.id.iv_silhouette);
        fl_main = findViewById(R.id.fl_main);
        // Gives the silhouette a black fill at start. This reads userBitmap, which the start
        // screen only lets through to this screen once a photo is set.
        changeColorEffect(Color.BLACK);

        // The bundled entries come first: the adapters read positions below 31 (backgrounds) and
        // 17 (nature) from FileList's arrays, and only count them in these lists.
        FileList.trandy.clear();
        // These lists are static, so without clearing them a second create would append the
        // bundled entries a second time.
        FileList.trandyfull.clear();
        // Flattens animalThumbList's groups in order into trandy and animalmainList's into
        // trandyfull. A thumbnail and its full image share an index only while the two arrays have
        // groups of the same sizes.
        for (int i = 0; i < FileList.animalThumbList.length; i++) {
            FileList.trandy.addAll(Arrays.asList(FileList.animalThumbList[i]));
            FileList.trandyfull.addAll(Arrays.asList(FileList.animalmainList[i]));
        }
        // mybackground belongs to this instance and starts empty, so it needs no clear. mainList
        // must be at least as long as thumbList.
        for (int i = 0; i < FileList.thumbList.length; i++) {
            mybackground.add(String.valueOf(FileList.thumbList[i]));
            mybackgroundmain.add(String.valueOf(FileList.mainList[i]));
        }
        FileList.natureThumbLists.clear();
        FileList.natureLists.clear();
        for (int i = 0; i < FileList.natureThumbList.length; i++) {
            FileList.natureThumbLists.add(String.valueOf(FileList.natureThumbList[i]));
            FileList.natureLists.add(String.valueOf(FileList.natureList[i]));
        }
        // Cleared here because the category callbacks only ever append. "Trendy" is added first so
        // it holds tab index 0 before any served name.
        categoeylist.clear();
        mythumbnails.clear();
        mythumbnailfulls.clear();
        categoeylist.add("Trendy");

        // Kept in fields because the blur listener and loadPictures need these two adapters again.
        backgroundOther_adapter = new BackgroundOther_adapter(this);
        effectNature_adapter = new EffectNature_Adapter(this);
        setList(R.id.rv_bgcolor, new BackgroundColor_Adapter(this));
        setList(R.id.rv_bgother, backgroundOther_adapter);
        setList(R.id.rv_effectcolor, new EffectColor_Adapter(this));
        setList(R.id.rv_nature, effectNature_adapter);
        setList(R.id.rv_sparkle, new EffectSparkle_Adapter(this));
        setList(R.id.rv_effectother, new EffectOther_Adapter(this));

        seekBar_blur = findViewById(R.id.seekBar_blur);
        seekBar_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Drops any colour filter, then shows the adapter's current background as
                // getCurrentBmBlur gives it for this progress.
                iv_backgroundimage.setColorFilter(null);
                iv_backgroundimage.setImageBitmap(backgroundOther_adapter.getCurrentBmBlur(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Visibility is switched on these containers, not the buttons. Two entries are layouts
        // holding a list and its extra controls.
        panels = new View[]{findViewById(R.id.rv_bgcolor), findViewById(R.id.ll_bgother), findViewById(R.id.rv_effectcolor),
                findViewById(R.id.rv_nature), findViewById(R.id.rv_sparkle), findViewById(R.id.rv_effectother), findViewById(R.id.ll_sticker)};
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_bgcolor).setOnClickListener(this);
        findViewById(R.id.btn_bgother).setOnClickListener(this);
        findViewById(R.id.btn_effectcolor).setOnClickListener(this);
        findViewById(R.id.btn_nature).setOnClickListener(this);
        findViewById(R.id.btn_sparkle).setOnClickListener(this);
        findViewById(R.id.btn_effectother).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);

        // Replies are handed to the main thread, where the lists and their adapters live.
        apiInterface = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(ApiInterface.class);
        // The three loads run at once and their replies come in any order. Each touches only its
        // own lists and adapter, except the image requests, which the category reply starts
        // itself.
        loadCategories();
        loadPictures("BackgroundApi.aspx", mybackground, mybackgroundmain, backgroundOther_adapter);
        loadPictures("NatureApi.aspx", FileList.natureThumbLists, FileList.natureLists, effectNature_adapter);
    }

    /**
     * Every option list scrolls horizontally, left to right.
     */
    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.btn_bgcolor:
                showPanel(0);
                break;
            case R.id.btn_bgother:
                showPanel(1);
                break;
            case R.id.btn_effectcolor:
                showPanel(2);
                break;
            case R.id.btn_nature:
                showPanel(3);
                break;
            case R.id.btn_sparkle:
                showPanel(4);
                break;
            case R.id.btn_effectother:
                showPanel(5);
                break;
            case R.id.btn_sticker:
                showPanel(6);
                break;
        }
    }

    /**
     * Shows exactly one panel and hides the others with GONE, so they take no space. An index
     * outside 0 to 6 hides all seven.
     */
    private void showPanel(int index) {
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The cut-out's shape (its alpha) filled with the colour.
     */
    public void changeColorEffect(int color) {
        // Same size as the photo, so drawing it at 0,0 copies it pixel for pixel. ARGB_8888 keeps
        // the alpha that the shape comes from.
        Bitmap silhouette = Bitmap.createBitmap(EditImage_Activity.userBitmap.getWidth(), EditImage_Activity.userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(silhouette);
        canvas.drawBitmap(EditImage_Activity.userBitmap, 0, 0, null);
        // SRC_IN keeps each pixel's alpha and takes the colour's RGB, so transparent pixels stay
        // clear. For example, a half-transparent edge pixel under an opaque colour becomes that
        // colour at half alpha.
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        iv_silhouette.setImageBitmap(silhouette);
    }

    /**
     * The cut-out's shape filled with the picture, stretched over the whole cut-out.
     */
    public void changeEffect(Bitmap effect) {
        Bitmap silhouette = Bitmap.createBitmap(EditImage_Activity.userBitmap.getWidth(), EditImage_Activity.userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(silhouette);
        canvas.drawBitmap(EditImage_Activity.userBitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The null source rect takes the whole effect picture and scales it into the silhouette's
        // bounds without keeping its aspect ratio. For example, a 100x100 picture over a 400x200
        // cut-out is stretched four times wide and twice tall. SRC_IN then keeps it only where the
        // photo has pixels.
        canvas.drawBitmap(effect, null, new Rect(0, 0, silhouette.getWidth(), silhouette.getHeight()), paint);
        iv_silhouette.setImageBitmap(silhouette);
    }

    /**
     * Starts half as wide as the picture, square, in its top left corner.
     */
    public void addNewSticker(Bitmap bitmap) {
        // Both sizes come from fl_main's width, read at the moment the sticker is added. For
        // example, a 1080 wide frame gives a 540 by 540 sticker, handle included.
        StickerImageView sticker = new StickerImageView(this, fl_main.getWidth() / 2, fl_main.getWidth() / 2, this);
        sticker.setImageBitmap(bitmap);
        fl_main.addView(sticker);
        stickerList.add(sticker);
    }

    private void save() {
        // The stickers' border and handle are hidden only while the picture is captured.
        for (StickerImageView sticker : stickerList) {
            sticker.setControlItemsHidden(true);
        }
        // The capture goes into the static Utility.saveBitmap, and BlurBuilder's result from it
        // goes into Utility.blurbitmap, before SaveActivity starts.
        Utility.saveBitmap = Utils.getCache(fl_main);
        for (StickerImageView sticker : stickerList) {
            // Restored before the blur and the next screen start, so editing resumes with the
            // controls shown.
            sticker.setControlItemsHidden(false);
        }
        Utility.blurbitmap = new BlurBuilder().blur(this, Utility.saveBitmap);
        AdsHolder.showInterAds();
        // Started for a result so that SaveActivity's answer can close this screen as well.
        startActivityForResult(new Intent(this, SaveActivity.class), SAVE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SaveActivity's Home button answers 789: the work is done, back to the start screen.
        if (resultCode == 789) {
            finish();
        }
    }

    private void loadCategories() {
        apiInterface.getCatgoryName().enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
                // A reply without a body, such as one with an error status, adds no tabs, and
                // Trendy stays the only one.
                if (response.body() == null) {
                    return;
                }
                List<Category> categories = response.body().getCategory();
                // Sorted ascending by getPriorirty before tabs are made, so the tab order follows
                // priority rather than the order of the reply.
                Collections.sort(categories, (a, b) -> a.getPriorirty().compareTo(b.getPriorirty()));
                for (Category category : categories) {
                    ArrayList<String> thumbnails = new ArrayList<>();
                    ArrayList<String> fulls = new ArrayList<>();
                    categoeylist.add(category.getCategoryName());
                    // The empty lists are registered before their request starts, so index n - 1
                    // stays aligned with tab n whatever order the image replies arrive in.
                    mythumbnails.add(thumbnails);
                    mythumbnailfulls.add(fulls);
                    loadImages(category.getCatid(), thumbnails, fulls);
                }
                // One notify after all names are added, so the pager rebuilds its tabs once.
                viewPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                Log.e("categories", "not loaded", t);
            }
        });
    }

    private void loadImages(int catid, ArrayList<String> thumbnails, ArrayList<String> fulls) {
        // Passed as a full URL built from base_url with the category's id appended. For example,
        // catid 7 ends in ImageApi.aspx?Catid=7.
        apiInterface.getAllImage(getString(R.string.base_url) + "Shillhoute/JsonApi/ImageApi.aspx?Catid=" + catid).enqueue(new Callback<GetAllImages>() {
            @Override
            public void onResponse(Call<GetAllImages> call, Response<GetAllImages> response) {
                if (response.body() == null) {
                    return;
                }
                // Appends to the lists this category registered, pairing each thumbnail with its
                // full image by position.
                for (SubCategory image : response.body().getSubCategory()) {
                    thumbnails.add(image.getThumb());
                    fulls.add(image.get_Main());
                }
                // The reply doesn't know which tab shows its category, so every fragment's adapter
                // is refreshed. Fragments that have no adapter yet are skipped.
                for (PlaceholderFragment fragment : viewPagerAdapter.placeholderFragments) {
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllImages> call, Throwable t) {
                Log.e("images", "not loaded", t);
            }
        });
    }

    /**
     * Backgrounds and nature pictures come in the same form: each entry's thumbnail and full image.
     */
    private void loadPictures(String api, ArrayList<String> thumbnails, ArrayList<String> fulls, RecyclerView.Adapter<?> adapter) {
        // Same path prefix as the image request, with the endpoint name swapped in.
        apiInterface.getBackgroundImage(getString(R.string.base_url) + "Shillhoute/JsonApi/" + api).enqueue(new Callback<GetAllBack>() {
            @Override
            public void onResponse(Call<GetAllBack> call, Response<GetAllBack> response) {
                if (response.body() == null) {
                    return;
                }
                // Served pictures go after the bundled entries already in the lists, so the
                // bundled positions the adapters read from FileList don't shift.
                for (SubCategory picture : response.body().getBackground()) {
                    thumbnails.add(picture.getThumb());
                    fulls.add(picture.get_Main());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetAllBack> call, Throwable t) {
                // The endpoint name serves as the log tag, which tells the two picture loads'
                // failures apart.
                Log.e(api, "not loaded", t);
            }
        });
    }
}
