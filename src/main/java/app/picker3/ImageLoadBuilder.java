/*
 * Builds a PickerOptions through chained setters, then opens either a camera screen or a
 * picture-gallery screen for a result. The setters only change the options object. openCamera and
 * openGallery find a host from the activity or fragment given to the constructor and check for an
 * SD card. They then put the options into the intent extras as a Parcelable and start the screen
 * with request code 333 (camera) or 444 (gallery), so the result returns to that host. The camera
 * path first requests the CAMERA permission and builds its intent only in the grant callback,
 * reading whatever options object the field holds at that moment.
 */
package app.picker3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.imageloader.ImageEngine;
import app.media2.ImageCache;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.toast.ToastUtil;

import com.gallery.ui.activity.CameraSpringboardActivity;
import com.gallery.ui.activity.MediaActivity;

/**
 * 拍照和图片选择的构建器
 */
public class ImageLoadBuilder {
    /**
     * reset() replaces this object instead of clearing it, and every setter writes into whichever
     * instance the field holds when it runs.
     */
    public PickerOptions options = new PickerOptions();
    /**
     * Each constructor sets only one of fragment and activity; the other stays null, and the open
     * methods use that to decide who starts the screen.
     */
    public Fragment fragment;
    public Activity activity;

    public ImageLoadBuilder(@NonNull Activity activity) {
        this.activity = activity;
    }

    public ImageLoadBuilder(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 加载的时候需要压缩，默认不压缩
     */
    public ImageLoadBuilder enableCompress() {
        options.setCompressed(true);
        return this;
    }

    /**
     * 设置选择图片的输出类型，默认为1
     */
    public ImageLoadBuilder setOutputType(@IntRange(from = 1) int outputType) {
        options.setOutputType(outputType);
        return this;
    }

    /**
     * 裁剪的宽高
     */
    public ImageLoadBuilder setCropSize(int width, int height) {
        options.setCropSize(width, height);
        return this;
    }

    /**
     * Bitmap的渲染模式
     */
    public ImageLoadBuilder setBitmapConfig(@NonNull Bitmap.Config config) {
        // Maps the config to the int code that PickerOptions.getBitmapConfig decodes: ALPHA_8
        // gives 1, ARGB_4444 gives 2, ARGB_8888 gives 3 and RGB_565 gives 4. Any other constant
        // keeps the default 3, which decodes back to ARGB_8888.
        int c = 3;
        switch (config) {
            case ALPHA_8:
                c = 1;
                break;

            case ARGB_4444:
                c = 2;
                break;

            case ARGB_8888:
                c = 3;
                break;

            case RGB_565:
                c = 4;
                break;
        }

        options.setBitmapConfig(c);
        return this;
    }

    /**
     * 图片加载库
     */
    public ImageLoadBuilder setEngine(@NonNull ImageEngine engine) {
        // The codes match PickerOptions.getEngine: 1 Picasso, 2 Glide, 3 Fresco, 4 Universal. Any
        // other engine stays 0, for which getEngine returns null.
        int e = 0;

        if (engine == ImageEngine.PICASSO) {
            e = 1;
        } else if (engine == ImageEngine.GLIDE) {
            e = 2;
        } else if (engine == ImageEngine.FRESCO) {
            e = 3;
        } else if (engine == ImageEngine.UNIVERSAL) {
            e = 4;
        }

        options.setEngineType(e);
        return this;
    }

    /**
     * 设置标签
     */
    public ImageLoadBuilder setLabel(String label) {
        options.setLabel(label);
        return this;
    }


    /**
     * 设置是否多选，默认不多选
     */
    public ImageLoadBuilder enableMultiSelect() {
        options.setMultiSelect(true);
        return this;
    }


    /**
     * 开启标记功能
     */
    public ImageLoadBuilder enableFlag() {
        options.setEnabledFlag(true);
        return this;
    }

    /**
     * 禁用标记的选择模式
     */
    public ImageLoadBuilder disableOptionFlag() {
        options.setOptionFlag(false);
        return this;
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        Activity host = null;

        if (activity != null)
            host = activity;

        // A detached fragment returns null from getActivity(), and the method then returns without
        // opening anything.
        if (fragment != null)
            host = fragment.getActivity();

        if (host == null)
            return;

        // Copied into a final local so the anonymous listener below can capture it.
        final Activity cameraActivity = host;

        //检查SD卡是否存在
        if (!ImageCache.hasSdCard()) {
            ToastUtil.show("没有找到SD卡");
            return;
        }

        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(cameraActivity);
        builder.addPermission(Manifest.permission.CAMERA);
        // Only onGranted is overridden, so the camera screen starts only on a grant;
        // super.onGranted() keeps the base listener's own handling first.
        builder.setListener(new ToastPermissionListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                Intent intent = new Intent(cameraActivity, CameraSpringboardActivity.class);
                Bundle bundle = new Bundle();
                // Uses the same extras key as openGallery, so both screens receive the options the
                // same way.
                bundle.putParcelable("com.velrator.qingqingbase.Configuration", options);
                intent.putExtras(bundle);

                if (activity != null) {
                    activity.startActivityForResult(intent, 333);
                }

                if (fragment != null) {
                    fragment.startActivityForResult(intent, 333);
                }
            }
        });
        builder.request();
    }

    /**
     * 打开图片选择器
     */
    public void openGallery() {
        Context context = null;

        if (activity != null)
            context = activity;

        // Uses the fragment's context; a detached fragment gives null and the method returns.
        if (fragment != null)
            context = fragment.getContext();

        if (context == null)
            return;

        //检查SD卡是否存在
        if (!ImageCache.hasSdCard()) {
            ToastUtil.show("没有找到SD卡");
            return;
        }

        Intent intent = new Intent(context, MediaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.velrator.qingqingbase.Configuration", options);
        intent.putExtras(bundle);

        if (activity != null) {
            activity.startActivityForResult(intent, 444);
        }

        if (fragment != null) {
            fragment.startActivityForResult(intent, 444);
        }
    }

    /**
     * 开启标记的选择模式
     */
    public ImageLoadBuilder enableOptionFlag() {
        options.setOptionFlag(true);
        return this;
    }

    /** Back to the default options, dropping what an earlier load set. */
    public ImageLoadBuilder reset() {
        // The host activity or fragment is kept. An options object already parcelled into an
        // intent is unaffected, because parcelling copied its fields.
        options = new PickerOptions();
        return this;
    }

    /** The picked picture is cropped (to the size of setCropSize) before it is handed back. */
    public ImageLoadBuilder enableCrop() {
        options.cropEnabled = true;
        return this;
    }

    /** Where the crop is written. */
    public ImageLoadBuilder setOutputPath(String outputPath) {
        options.outputPath = outputPath;
        return this;
    }

    public ImageLoadBuilder setCropSquare() {
        options.cropSquare = true;
        return this;
    }

    /** How many pictures a multiple choice may take (SelectPictureViewV2 passes its free slots). */
    public ImageLoadBuilder setSampleSize(int sampleSize) {
        // Only stored here; it reaches the output type once prepareSampledLoad is called.
        options.selectionLimit = sampleSize;
        return this;
    }

    /** A choice of one picture. */
    public ImageLoadBuilder prepareLoad() {
        // Overwrites any earlier enableMultiSelect or setOutputType, so call it after those.
        options.setMultiSelect(false);
        options.setOutputType(1);
        return this;
    }

    /** A choice of up to the sample size's count of pictures. */
    public ImageLoadBuilder prepareSampledLoad() {
        options.setMultiSelect(true);
        // max with 1 keeps the output type at least 1 when no sample size was set: a
        // selectionLimit of 0 gives 1, and 5 gives 5.
        options.setOutputType(Math.max(1, options.selectionLimit));
        return this;
    }
}
