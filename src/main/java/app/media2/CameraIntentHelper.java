/*
 * Builds and launches intents for taking a photo, cropping an image and viewing a list of images.
 * Photo capture first goes through a camera permission request, then uses an output Uri that
 * depends on the SDK level. Cropping uses either the system crop action or the app's
 * CropImageActivity, and falls back to CropImageActivity when starting the system crop throws.
 * getImageUri turns a file path into a MediaStore content Uri for the system crop on SDK 26 and
 * up. Every method is static and no state is kept.
 */
package app.media2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.crop.CropOptions;
import app.info.AppHolder;
import app.info.DateFormats;
import app.info.DeviceInfo;
import app.res2.AnimationRes;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;

import com.gallery.crop.CropImageActivity;
import com.velrator.base.BaseApplication;
import com.velrator.base.activity.ImagePagesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class CameraIntentHelper {
    /**
     * resolveActivity returns null when no activity can handle the intent, and starting such an
     * intent would throw.
     */
    public static boolean canResolveIntent(Context ctx, Intent intent) {
        return intent.resolveActivity(ctx.getPackageManager()) != null;
    }

    public static boolean hasCameraApp(Context ctx) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return canResolveIntent(ctx, cameraIntent);
    }

    // 跳转至系统裁剪图片Intent
    public static Intent createCropIntent(Context context, String filePath, CropOptions cropOptions) {
        Intent intent = null;

        // On SDK 26 and up, the system crop reads the image through a MediaStore content Uri with
        // read and write grants. Below that, intent stays null and the else branch builds a file
        // Uri version, so the null check only mirrors this SDK test.
        if (DeviceInfo.getSdkInt() >= 26) {
            intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(getImageUri(context, filePath), "image/*");
        }

        if (intent != null) {
            intent.putExtra("crop", "true");
            // 裁剪宽高比
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropOptions.getOutputPath())));
        } else {
            intent = new Intent("com.android.camera.action.CROP");
            // 裁剪宽高比
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // Only this branch sets the output size, return-data false and the JPEG output format.
            intent.putExtra("outputX", cropOptions.getOutputWidth());
            intent.putExtra("outputY", cropOptions.getOutputHeight());
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("return-data", false);
            // 输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropOptions.getOutputPath())));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        }

        return intent;
    }

    /**
     * Sends the same 1:1 crop request to CropImageActivity, but its aspect extras use the keys
     * aspect_x and aspect_y.
     */
    public static Intent createCropActivityIntent(Context context, String filePath, CropOptions cropOptions) {
        // 不使用系统裁剪图片
        Intent intent = new Intent(context, CropImageActivity.class);
        // 裁剪宽高比
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        // 输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropOptions.getOutputPath())));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        return intent;
    }

    public static Uri getImageUri(Context context, String path) {
        // Looks up the MediaStore row whose DATA column equals the path exactly, fetching only its
        // _ID.
        Cursor cursor = context
                .getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // A found row gives the external images Uri with its id appended, so id 42 gives a Uri
            // ending in /42.
            return Uri.withAppendedPath(
                    Uri.parse("content://media/external/images/media"), id + "");
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, a new entry holding only the path is inserted.
            // ContentResolver.insert may return null, and that null is passed on to the caller.
            // The cursor is closed on both branches before returning.
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    // 图片查看
    public static void openImagePages(Context context, ArrayList<String> imageList, int currentIndex) {
        Intent imagePagesIntent = new Intent();
        imagePagesIntent.setClass(context, ImagePagesActivity.class);
        imagePagesIntent.putExtra("string_list", imageList);
        imagePagesIntent.putExtra("index", currentIndex);
        context.startActivity(imagePagesIntent);
        // The slide transition applies only when the context is an Activity; other contexts still
        // start the viewer, just without it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(AnimationRes.slide_alpha_in,
                    AnimationRes.slide_alpha_out);
        }
    }

    /**
     * 创建相机拍照intent
     */
    public static Intent createCaptureIntent(String filePath) {
        return buildCaptureIntent(filePath);
    }

    /**
     * 创建相机拍照intent
     */
    public static Intent buildCaptureIntent(String filePath) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File temp = new File(filePath);
        // From SDK 24, handing a file Uri to the camera app raises FileUriExposedException. So a
        // FileProvider Uri is used, with the authority from AppHolder.getTag().getTag(); older
        // versions get a plain file Uri.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24 ? FileProvider
                .getUriForFile(BaseApplication.getCtx(), AppHolder.getTag().getTag(), temp) : Uri.fromFile
                (temp));
        return captureIntent;
    }

    /**
     * 拍照
     */
    public static void takePhotoWithPermission(final Fragment fragment, final String filePath, final int requestCode) {
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(fragment.getActivity());
        builder.addPermission(Manifest.permission.CAMERA);
        // Capture starts only from onGranted, after the parent listener's onGranted has run.
        builder.setListener(new ToastPermissionListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                fragment.startActivityForResult(createCaptureIntent(filePath), requestCode);
            }
        });
        builder.request();
    }

    public static void startCrop(Fragment fragment, String filePath, CropOptions cropOptions, int
            requestCode) {
        // The system crop is tried unless the options ask for the app's own cropper. Any exception
        // from starting it, such as no app handling the crop action, falls back to
        // CropImageActivity with the same request code.
        if (!cropOptions.useOwnCropper()) {
            try {
                fragment.startActivityForResult(createCropIntent(fragment.getContext(),
                        filePath, cropOptions), requestCode);
            } catch (Exception e) {
                fragment.startActivityForResult(createCropActivityIntent(fragment
                        .getContext(), filePath, cropOptions), requestCode);
            }
        } else {
            fragment.startActivityForResult(createCropActivityIntent(fragment
                    .getContext(), filePath, cropOptions), requestCode);
        }
    }

    /**
     * 创建文件名
     */
    public static String createImageFileName() {
        // Names the file IMG_ followed by the current time as formatted by DateFormats.FILE_NAME,
        // plus .jpg.
        return String.format("IMG_%s.jpg", DateFormats.FILE_NAME.format(new Date()));
    }
}
