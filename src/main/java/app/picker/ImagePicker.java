/*
 * Lets a screen pick images from the camera or gallery, optionally cropped, then shrinks each one
 * and delivers the resulting files. A chooser dialog asks for the matching runtime permission, and
 * a grant starts a camera or gallery request through the shared ImageLoadBuilder. The host must
 * forward its activity result to onActivityResult, which pulls CropItem or MediaData paths from
 * the Intent and hands them to CompressTask. There a background thread decodes with a sample size
 * bounded by screenMaxSize, rotates, and saves to a timestamped file. Results reach ImageCallback
 * per file and MultiPickCallback and CompressCallback per batch, on the main thread.
 */
package app.picker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import account.PrefManager;
import app.dialog2.CompatActionSheetBuilder;
import app.dialog2.CompatActionSheetV2Builder;
import app.info.BitmapUtils;
import app.info.DensityUtil;
import app.info.PermissionUtils;
import app.info.ThreadRunner;
import app.media.CropItem;
import app.media.MediaData;
import app.media2.ImageCache;
import ce.res.R;
import app.picker3.ImageLoadBuilder;
import app.imageloader.ImageEngine;
import util.log.Logger;
import app.files.FileManager;
import app.toast.ToastUtil;
import app.base.BaseActivity2;
import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片选择工具类
 *
 */

public class ImagePicker {

    /**
     * Static, so crop size and decode bounds are shared by every picker; cropping needs both to be
     * positive, and when either is zero or less calculateInSampleSize falls back to screenMaxSize.
     */
    public static int maxWidth;
    public static int maxHeight;

    /**
     * Size limit handed to BitmapUtils.saveBitmap; init sets it to 1024 * 400 = 409600.
     */
    public int maxFileSize;

    // 缩放最大值(宽与高都取最大值)
    public int screenMaxSize;

    /**
     * Host for permission requests, dialogs and the loading hint; from the Fragment constructor it
     * is whatever getActivity() returned at that moment, and when it is null the dialog factories
     * return null.
     */
    public Activity activity;
    public ImageCallback imageCallback;
    /**
     * Cropping only happens when this is set and the static maxWidth and maxHeight are both
     * positive.
     */
    public boolean cropEnabled;
    public boolean loadingEnabled = true;
    /**
     * Reconfigured from scratch by reset() at the start of each camera or gallery launch.
     */
    public ImageLoadBuilder imageBuilder;

    /**
     * @param activity 设置activity
     */
    public ImagePicker(Activity activity) {
        this.activity = activity;
        this.imageBuilder = new ImageLoadBuilder(activity);
        // Both constructors end here so screenMaxSize, maxFileSize and the image cache are ready
        // before any pick.
        init();
    }

    /**
     * @param fragment 设置fragment
     */
    public ImagePicker(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.imageBuilder = new ImageLoadBuilder(fragment);
        init();
    }

    /**
     * Only consulted when cropping is enabled, adding a square constraint on top of the crop size.
     */
    public boolean cropSquare;

    public static ImagePicker fromFragment(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public static ImagePicker fromActivity(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * Static code passed to every callback from CompressTask; inside onActivityResult the
     * parameter of the same name shadows it, so the code received there is not what the callbacks
     * get.
     */
    public static int requestCode;

    /**
     * 计算采样率
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The result is always a power of two, and 1 when the bounds pass left a width or height
        // of zero. Example: a 4000x3000 image with no requested size and screenMaxSize 720 takes
        // the landscape branch, giving reqHeight 720 and reqWidth 960; the halves 1500x2000 pass
        // at 1 and at 2 (750x1000) but fail at 4 (375x500), so 4 is returned and the decode is
        // 1000x750, still no smaller than the target.
        if (width > 0 && height > 0) {
            // When either requested side is missing, the shorter side is pinned to screenMaxSize
            // and the longer side is scaled by the aspect ratio with integer division.
            if (reqWidth <= 0 || reqHeight <= 0) {
                if (height >= width) {
                    reqWidth = screenMaxSize;
                    reqHeight = reqWidth * height / width;
                } else {
                    reqHeight = screenMaxSize;
                    reqWidth = reqHeight * width / height;
                }
            }
            // Images already within both bounds keep a sample size of 1.
            if (height > reqHeight || width > reqWidth) {
                // 取实际宽高的一半
                final int heightRatio = height / 2;
                final int widthRatio = width / 2;
                // 倍增采样率，保证最终图片的宽和高
                // 一定都会大于等于目标的宽和高。
                while ((heightRatio / inSampleSize) >= reqHeight
                        && (widthRatio / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * 缩略图
     */
    public final Bitmap decodeSampledBitmap(String pathName, int maxWidth, int maxHeight,
                                       Bitmap.Config inPreferredConfig) {
        // 首次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        if (Build.VERSION.SDK_INT >= 23) {
            BitmapFactory.decodeFile(pathName, options);
        }
        // The parameters shadow the static maxWidth and maxHeight here.
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        if (inPreferredConfig != null) {
            options.inPreferredConfig = inPreferredConfig;
        }
        // 根据计算的inSampleSize，得到压缩后图片
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded, which compressFile treats as a failure.
        return BitmapFactory.decodeFile(pathName, options);
    }


    // 相册选择时的采样倍数，大于1时进行采样
    public int sampleSize;

    /**
     * Values of 1 or less make startGalleryPick use the plain prepareLoad path.
     */
    public ImagePicker setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }

    public MultiPickCallback multiPickCallback;

    public ImagePicker setMultiPickCallback(MultiPickCallback multiPickCallback) {
        this.multiPickCallback = multiPickCallback;
        return this;
    }

    public CompressCallback compressCallback;

    public ImagePicker setCompressCallback(CompressCallback compressCallback) {
        this.compressCallback = compressCallback;
        return this;
    }

    /**
     * Only the multi-pick and compress callbacks hear about a cancel; ImageCallback is not told.
     */
    public final void notifyCancel() {
        if (multiPickCallback != null) {
            multiPickCallback.onCancel2();
        }
        if (compressCallback != null) {
            compressCallback.onCancel3();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing Intent or RESULT_CANCELED counts as a cancel; request codes other than 333 and
        // 444 are ignored and notify no one.
        if (data == null || resultCode == Activity.RESULT_CANCELED) {
            notifyCancel();
            return;
        }
        File outFile;
        // For 333 the extra is read as a CropItem under the key "333", the code's own string; a
        // non-empty crop path wins over the original path.
        if (requestCode == 333) {
            CropItem cropItem
                    = data.getParcelableExtra(String.valueOf(requestCode));
            if (!TextUtils.isEmpty(cropItem.getCropPath())) {
                outFile = new File(cropItem.getCropPath());
            } else {
                outFile = new File(cropItem.getOriginalPath());
            }
            compressFiles(outFile);
        } else if (requestCode == 444) {
            // For 444 a single CropItem is tried first; if it is absent, the same key holds a
            // MediaData list whose paths are compressed as one batch, and an empty or missing list
            // produces no callback at all.
            Parcelable parcelableExtra = data.getParcelableExtra(String.valueOf(requestCode));
            if (parcelableExtra != null) {
                CropItem cropItem
                        = (CropItem) parcelableExtra;
                if (!TextUtils.isEmpty(cropItem.getCropPath())) {
                    outFile = new File(cropItem.getCropPath());
                } else {
                    outFile = new File(cropItem.getOriginalPath());
                }
                compressFiles(outFile);
            } else {
                ArrayList<MediaData> list = data.getParcelableArrayListExtra(String.valueOf(requestCode));
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    File[] files = new File[size];
                    for (int i = 0; i < files.length; i++) {
                        files[i] = new File(list.get(i).getPath());
                    }
                    compressFiles(files);
                }
            }
        }
    }

    /**
     * 图片选择回调
     */
    public interface ImageCallback {
        /**
         * @param type 请求码
         * @param file 选择的图片
         */
        void onImagePicked(int type, File file);
    }

    /**
     * 通知有回调了
     *
     * @param type 请求码
     * @param file 选择的图片
     */
    public final void dispatchPicked(final int type, final File file) {
        // Posted to the main thread because CompressTask calls this from its background runnable;
        // imageCallback is read when the runnable runs, not when it is posted.
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (imageCallback != null) {
                    imageCallback.onImagePicked(type, file);
                }
            }
        });
    }

    /**
     * 申请相机和存储权限
     */
    public void requestCameraPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // Camera and write-storage are requested together, and onGranted checks both again,
        // opening the camera only if each one is held.
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(activity);
        builder.addPermissionsVarargs(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        builder.setListener(new ToastPermissionListener() {

            @Override
            public void onGranted() {
                super.onGranted();
                if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)
                        && PermissionUtils.hasPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startCameraPick();
                } else {
                    ToastUtil.show(R.string.toast_no_camera_permission);
                }
            }

            @Override
            public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                super.onDenied(deniedPermissions);
                ToastUtil.show(R.string.toast_no_camera_permission);
            }
        });
        builder.request();
    }

    /**
     * Controls the progress hint around compression, which only shows when the activity is a live
     * BaseActivity2.
     */
    public void setLoadingEnabled(boolean value) {
        loadingEnabled = value;
    }

    /**
     * 对照片进行压缩处理
     *
     * @param srcFiles 图片
     */
    public final void compressFiles(File... srcFiles) {
        // A fresh task for each call; it keeps no state of its own and works from the picker's
        // fields.
        CompressTask compressTask = new CompressTask();
        compressTask.compressAndDeliver(srcFiles);
    }

    private class CompressTask {

        /**
         * 对图片进行压缩处理
         *
         * @param srcFile 原图
         */
        @Nullable
        public final File compressFile(File srcFile) {
            // A missing or unreadable source returns null, and the caller leaves it out of the
            // results.
            if (srcFile == null || !srcFile.exists() || !srcFile.canRead()) {
                return null;
            }
            // Created before decoding, so each call replaces the path stored under key_out_file
            // even when decoding then fails.
            File newFile = createOutputFile();
            // Decoded as ARGB_8888, unlike the ARGB_4444 the builder uses for loading, and bounded
            // by the static limits or, failing those, screenMaxSize.
            Bitmap bitmap = decodeSampledBitmap(srcFile.getPath(),
                    maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                return null;
            }
            Logger.log("SelectPictureManager", "save before" + srcFile.length() / 1024.0);
            // The bitmap is rotated by the orientation BitmapUtils reads from the source path,
            // then written to the new file with maxFileSize as the limit.
            Bitmap newBitmap = BitmapUtils.rotateBitmap(
                    BitmapUtils.readOrientation(srcFile.getAbsolutePath()), bitmap);
            //保存旋转后的图片
            BitmapUtils.saveBitmap(newFile.getPath(), newBitmap, maxFileSize);
            // Recycled once it has been saved, because only the written file is returned; the
            // guard skips a null or already recycled bitmap.
            if (newBitmap != null && !newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
            Logger.log("SelectPictureManager", "save after" +
                    newFile.length() / 1024.0);
            return newFile;
        }

        public void compressAndDeliver(final File... srcFiles) {
            if (loadingEnabled) {
                showLoading();
            }
            // All decoding and saving runs off the main thread; the loading hint and every
            // callback are posted back to it.
            ThreadRunner.runOnScheduler(5, new Runnable() {
                @Override
                public void run() {
                    final List<File> fileList = new ArrayList<>();
                    if (srcFiles != null && srcFiles.length > 0) {
                        long startTime;
                        final HashMap<String, Long> timeMap = new HashMap<>();
                        // Each successful file goes to ImageCallback right away, before the batch
                        // ends; failed sources are left out of fileList and timeMap.
                        for (File srcFile : srcFiles) {
                            startTime = System.currentTimeMillis();
                            File newFile = compressFile(srcFile);
                            if (newFile != null) {
                                dispatchPicked(requestCode, newFile);
                                fileList.add(newFile);
                                // Elapsed milliseconds for compressing and dispatching this file,
                                // keyed by output path, so two outputs with one path would share a
                                // single entry.
                                timeMap.put(newFile.getPath(), System.currentTimeMillis() -
                                        startTime);
                            }
                        }
                        // The loading hint is shown, and hidden here, only while
                        // loadingEnabled is true.
                        if (loadingEnabled) {
                            hideLoading();
                        }
                        // Batch callbacks run whenever at least one source was passed, even if
                        // every file failed, in which case they receive an empty list.
                        ThreadRunner.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (multiPickCallback != null) {
                                    multiPickCallback.onPicked(requestCode, fileList);
                                }
                                if (compressCallback != null) {
                                    compressCallback.onCompressed(requestCode, fileList, timeMap);
                                }
                            }
                        });
                    }

                }
            });
        }
    }

    public interface CompressCallback {
        void onCompressed(int requestCode, List<File> files,
                          HashMap<String, Long> timestampMap);

        void onCancel3();
    }

    public interface MultiPickCallback {
        void onPicked(int requestCode, List<File> fileList);

        void onCancel2();
    }

    /**
     * 获取Activity
     */
    public final Activity getActivity() {
        return activity;
    }

    /**
     * @param screenMaxSize 默认为720,只是进行压缩
     */
    public ImagePicker setScreenMaxSize(int screenMaxSize) {
        // Example: -1 becomes 720; on a 1080x2340 screen the result is min(1080, 720) = 720, and
        // on a 480x800 screen it is 480.
        if (screenMaxSize <= 0) {
            screenMaxSize = 720;
        }
        this.screenMaxSize = Math.min(Math.min(DensityUtil.getScreenWidth(),
                DensityUtil.getScreenHeight()), screenMaxSize);
        return this;
    }

    /**
     * 申请读取存储权限
     */
    public void requestStoragePermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // Asks only for read storage and opens the gallery once that permission is confirmed held.
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(activity);
        builder.addPermissionsVarargs(Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.setListener(new ToastPermissionListener() {

            @Override
            public void onGranted() {
                super.onGranted();
                if (PermissionUtils.hasPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startGalleryPick();
                } else {
                    ToastUtil.show(R.string.toast_no_camera_permission);
                }
            }

            @Override
            public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                super.onDenied(deniedPermissions);
                ToastUtil.show(R.string.toast_no_camera_permission);
            }
        });
        builder.request();
    }

    /**
     * 生成一个临时文件，并将路径保存下来
     */
    public final File createOutputFile() {
        // Each call overwrites the path saved under key_out_file, so only the newest output path
        // is kept there.
        File outFile = newTempFile();
        PrefManager.putString("key_out_file", outFile.getAbsolutePath());
        return outFile;
    }

    /**
     * 以时间戳命名的jpg文件
     */
    public final File newTempFile() {
        // Named by the current millisecond, so two calls within one millisecond give the same
        // file.
        return FileManager.getInstance().getFile(System.currentTimeMillis() + ".jpg");
    }

    /**
     * 初始化默认参数
     */
    public final void init() {
        // Passing -1 selects the 720 default, capped by the shorter screen side.
        setScreenMaxSize(-1);
        // 最大400k
        maxFileSize = 1024 * 400;
        ImageCache.init(FileManager.getInstance().getCacheDir());
    }

    /**
     * When set, startCameraPick hands off to it and configures nothing; startGalleryPick does not
     * consult it.
     */
    public CustomPickHandler customHandler;

    /**
     * 不采用系统默认的图片选择机制，自己实现。
     */
    public interface CustomPickHandler {
        void handle();
    }

    /**
     * 启动相机
     */
    public final void startCameraPick() {
        if (customHandler != null) {
            customHandler.handle();
            return;
        }
        // Reset first so crop or sample settings from an earlier launch do not carry over.
        imageBuilder.reset();
        imageBuilder.setEngine(ImageEngine.FRESCO);
        // 可减少一半的内存占用
        imageBuilder.setBitmapConfig(Bitmap.Config.ARGB_4444);
        // The crop output path comes from createOutputFile, so it is also recorded under
        // key_out_file.
        if (cropEnabled && maxWidth > 0 && maxHeight > 0) {
            imageBuilder.enableCrop();
            imageBuilder.setCropSize(maxWidth, maxHeight);
            File outFile = createOutputFile();
            // 生成文件路径，方便裁剪
            imageBuilder.setOutputPath(outFile.getAbsolutePath());
            if (cropSquare) {
                imageBuilder.setCropSquare();
            }
        }
        imageBuilder.prepareLoad();
        imageBuilder.openCamera();
    }

    /**
     * 启动相册
     */
    public final void startGalleryPick() {
        imageBuilder.reset();
        imageBuilder.setEngine(ImageEngine.FRESCO);
        // 可减少一半的内存占用
        imageBuilder.setBitmapConfig(Bitmap.Config.ARGB_4444);
        if (cropEnabled && maxWidth > 0 && maxHeight > 0) {
            imageBuilder.enableCrop();
            imageBuilder.setCropSize(maxWidth, maxHeight);
            File outFile = createOutputFile();
            // 生成文件路径，方便裁剪
            imageBuilder.setOutputPath(outFile.getAbsolutePath());
            if (cropSquare) {
                imageBuilder.setCropSquare();
            }
        }
        // Only the gallery path applies sampleSize; the camera path always uses prepareLoad.
        if (sampleSize > 1) {
            imageBuilder.setSampleSize(sampleSize);
            imageBuilder.prepareSampledLoad();
        } else {
            imageBuilder.prepareLoad();
        }
        imageBuilder.openGallery();
    }

    /**
     * 隐藏提示
     */
    public void hideLoading() {
        // Posted to the main thread because compression calls it from a worker; nothing happens
        // unless the activity is a BaseActivity2 that is still alive.
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof BaseActivity2) {
                    BaseActivity2 baseActivity2 = (BaseActivity2) getActivity();
                    if (baseActivity2.isAlive()) {
                        baseActivity2.hideProgress();
                    }
                }
            }
        });
    }

    /**
     * 显示正在加载的提示
     */
    public void showLoading() {
        // Called before the background work starts and, like hideLoading, acts only on a live
        // BaseActivity2.
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof BaseActivity2) {
                    BaseActivity2 baseActivity2 = (BaseActivity2) getActivity();
                    if (baseActivity2.isAlive()) {
                        baseActivity2.setProgressVisible(false, "正在加载图片...");
                    }
                }
            }
        });
    }

    /**
     * 创建选择源对话框
     */
    public Dialog createChooserDialog() {
        // Returns null when the picker holds no activity.
        final Activity activity = getActivity();
        if (activity != null) {
            CompatActionSheetBuilder dialogBuilder = new CompatActionSheetBuilder(getActivity());
            dialogBuilder.setItems(new String[]{"拍照", "去相册选择"});
            dialogBuilder.setItemClickListener(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 requests camera permission and item 1 storage; dismiss()
                            // afterwards does not fire the cancel listener, so a choice is never
                            // reported as a cancel.
                            switch (which) {
                                case 0:
                                    requestCameraPermission(activity);
                                    break;
                                case 1:
                                    requestStoragePermission(activity);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
            // Both the cancel button and a back or outside cancel report through notifyCancel.
            dialogBuilder.setPositiveButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notifyCancel();
                }
            });
            Dialog result = dialogBuilder.show();
            result.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    notifyCancel();
                }
            });
            return result;
        }
        return null;
    }

    /**
     * 创建选择源对话框
     */
    public Dialog createGalleryDialog() {
        final Activity activity = getActivity();
        if (activity != null) {
            CompatActionSheetBuilder dialogBuilder = new CompatActionSheetBuilder(getActivity());
            dialogBuilder.setItems(new String[]{"去相册选择"});
            dialogBuilder.setItemClickListener(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    requestStoragePermission(activity);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
            // Unlike the chooser, neither the cancel button nor a cancel calls notifyCancel here.
            dialogBuilder.setPositiveButton(activity.getString(R.string.cancel), null);
            return dialogBuilder.show();
        }
        return null;
    }


    /**
     * 创建选择源对话框
     */
    public Dialog createChooserSheet() {
        final Activity activity = getActivity();
        if (activity != null) {
            // Behaves like createChooserDialog, built with the V2 action sheet builder.
            CompatActionSheetV2Builder dialogBuilder = new CompatActionSheetV2Builder(getActivity());
            dialogBuilder.setItems(new String[]{"拍照", "去相册选择"});
            dialogBuilder.setItemClickListener(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    requestCameraPermission(activity);
                                    break;
                                case 1:
                                    requestStoragePermission(activity);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.setPositiveButton(activity.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            notifyCancel();
                        }
                    });
            Dialog result = dialogBuilder.show();
            result.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    notifyCancel();
                }
            });
            return result;
        }
        return null;
    }
}
