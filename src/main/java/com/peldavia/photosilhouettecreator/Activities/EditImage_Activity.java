/*
 * Lets the user load a photo from a picker or the camera, shows it in iv_photo and keeps it in the
 * static userBitmap, where the eraser and compose screens read it without any Intent extra. Erase
 * and Next open their screens only once userBitmap is set, while My work always opens. All three
 * results return through onActivityResult, told apart by request code, and only a successful
 * decode or the eraser's answer replaces the photo.
 */
package com.peldavia.photosilhouettecreator.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.peldavia.photosilhouettecreator.R;
import com.peldavia.photosilhouettecreator.SilhouetteHome_Activity;
import com.peldavia.photosilhouettecreator.eraser.EraserActivity;
import com.peldavia.photosilhouettecreator.gallery.ImageWork;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: picks or takes the photo, keeps it in userBitmap for the eraser and the compose
 * screen, and takes the eraser's resultBitmap in its place on result 321.
 */
public class EditImage_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the other screens read the current photo. It stays null until a photo is decoded,
     * and that null is what the Erase and Next guards test.
     */
    public static Bitmap userBitmap;
    /**
     * Read only when the eraser answers 321, at which point it becomes userBitmap.
     */
    public static Bitmap resultBitmap;

    /**
     * These codes only have to differ from each other, since onActivityResult uses them to tell
     * the three answers apart.
     */
    private static final int GALLERY_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int ERASE_REQUEST = 3;

    ImageView iv_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because a window feature can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);

        iv_photo = findViewById(R.id.iv_photo);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_erase).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.btn_mywork).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gallery:
                Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
                gallery.setType("image/*");
                startActivityForResult(gallery, GALLERY_REQUEST);
                break;
            case R.id.btn_camera:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the full picture to this file through
                // the FileProvider's content Uri, and the result Intent isn't needed to find it.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), ImageWork.getTemporalFile(this)));
                startActivityForResult(camera, CAMERA_REQUEST);
                break;
            case R.id.btn_erase:
                if (userBitmap == null) {
                    Toast.makeText(this, "Choose a photo first", Toast.LENGTH_SHORT).show();
                } else {
                    startActivityForResult(new Intent(this, EraserActivity.class), ERASE_REQUEST);
                }
                break;
            case R.id.btn_next:
                if (userBitmap == null) {
                    Toast.makeText(this, "Choose a photo first", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, SilhouetteHome_Activity.class));
                }
                break;
            case R.id.btn_mywork:
                startActivity(new Intent(this, WorkActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tested before RESULT_OK because 321 is the eraser's own signal. Any other answer to
        // ERASE_REQUEST matches neither branch, so the photo stays as it was.
        if (requestCode == ERASE_REQUEST && resultCode == 321) {
            userBitmap = resultBitmap;
            iv_photo.setImageBitmap(userBitmap);
        } else if (resultCode == RESULT_OK && (requestCode == GALLERY_REQUEST || requestCode == CAMERA_REQUEST)) {
            // A gallery answer carries the chosen Uri in data. The camera's picture is read back
            // from the file that ImageWork.getTemporalFile returns, so data isn't used for it.
            Uri uri = requestCode == GALLERY_REQUEST ? data.getData() : Uri.fromFile(ImageWork.getTemporalFile(this));
            Bitmap bitmap = null;
            try {
                InputStream stream = getContentResolver().openInputStream(uri);
                // decodeStream gives null for content it can't decode, and a failed open leaves
                // bitmap null through the catch. Either way the check below keeps the current
                // photo and view.
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // The decoded bitmap goes through ImageWork.decodeBitmap before it becomes the
                // shared photo and is shown.
                userBitmap = ImageWork.decodeBitmap(bitmap);
                iv_photo.setImageBitmap(userBitmap);
            }
        }
    }
}
