/*
 * Launches the camera on first creation, keeps the target path across recreation, and on the
 * camera's return reads the photo's size and type without decoding its pixels, fills a CropItem
 * and, when asked, crops it with CropImageActivity's static crop and write helpers before
 * finishing.
 */
package com.gallery.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.files.FileManager;
import app.media.CropItem;
import app.media2.CameraIntentHelper;
import app.picker3.PickerOptions;

import com.gallery.crop.CropImageActivity;

import java.io.File;

/**
 * The camera step of the picker (ImageLoadBuilder.openCamera, request 333): opens the system camera
 * with a new file of the photo directory as its output. When the camera answers OK with the photo
 * written, this answers RESULT_OK with a CropItem under "333" (its path the photo; its crop path
 * the crop, when the options ask for one); otherwise RESULT_CANCELED.
 */
public class CameraSpringboardActivity extends Activity {
    /**
     * Also the result's extra key, as the string "333".
     */
    public static final int REQUEST = 333;
    /**
     * The request code toward the camera itself, kept apart from REQUEST, which is this activity's
     * own code toward its caller.
     */
    private static final int CAPTURE = 1;
    private static final String KEY_PHOTO = "photo";

    private PickerOptions options;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        options = extras == null ? null : extras.getParcelable(MediaActivity.KEY_OPTIONS);
        if (options == null) {
            options = new PickerOptions();
        }
        // A recreated activity only restores the path and does not open the camera again; the
        // pending camera result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO);
            return;
        }
        photoPath = new File(FileManager.getInstance().getPhotoDir(), CameraIntentHelper.createImageFileName())
                .getAbsolutePath();
        try {
            startActivityForResult(CameraIntentHelper.createCaptureIntent(photoPath), CAPTURE);
        } catch (RuntimeException e) {
            // no camera app
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, onActivityResult after recreation would have no path to check.
        outState.putString(KEY_PHOTO, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE) {
            return;
        }
        File photo = new File(photoPath);
        // The camera can answer OK yet leave the file missing or empty; either counts as a cancel.
        if (resultCode != RESULT_OK || !photo.isFile() || photo.length() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only bounds and mime type are read and no pixels are allocated; an undecodable file
        // leaves the width and height at -1.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bounds);
        CropItem item = new CropItem();
        item.setPath(photoPath);
        item.setName(photo.getName());
        item.setSize(photo.length());
        item.setMimeType(bounds.outMimeType);
        item.setWidth(bounds.outWidth);
        item.setHeight(bounds.outHeight);
        if (options.cropEnabled && options.getCropWidth() > 0 && options.getCropHeight() > 0) {
            int width = options.getCropWidth();
            // The width is passed as both ratio and output size: options 300x200 with cropSquare
            // give a centred square scaled to 300x300, without it a centred 3:2 crop scaled to
            // 300x200.
            int height = options.cropSquare ? width : options.getCropHeight();
            Bitmap crop = CropImageActivity.crop(photoPath, width, height, width, height);
            File out = options.outputPath != null ? new File(options.outputPath)
                    : new File(photo.getParentFile(), "crop_" + photo.getName());
            // When cropping or writing fails the answer is still OK, with the photo path and no
            // crop path.
            if (crop != null && CropImageActivity.write(crop, out, Bitmap.CompressFormat.JPEG)) {
                item.setCropPath(out.getAbsolutePath());
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(String.valueOf(REQUEST), item));
        finish();
    }
}
