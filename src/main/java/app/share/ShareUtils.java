/*
 * Saves share bitmaps as PNG files and hands them to a ShareHelper. Each share method shows the
 * activity's loading indicator, then runs the recycle check and file write as a task on scheduler
 * 2. That task posts a callback on scheduler 1, which calls the helper and hides the indicator.
 * saveBitmapToFile returns the written path, or an empty string on any failure; only the
 * scaled-thumbnail path checks for that empty string.
 */
package app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.info.FileUtils;
import app.info.ThreadRunner;
import app.res2.DrawableRes2;
import app.res2.StringRes2;
import app.files.FileManager;
import app.toast.ToastUtil;
import app.base.BaseActivity;

public class ShareUtils {

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToFile(bitmap);
    }

    public static void showShareSuccess() {
        ToastUtil.show(StringRes2.share_success, DrawableRes2.icon_share_success);
    }

    /**
     * No toast for code 3; every other code shows the failure toast.
     */
    public static void showShareFailure(int err_code) {
        if(err_code != 3) {
            ToastUtil.show(StringRes2.share_fail, DrawableRes2.icon_share_fail);
        }
    }

    public static void shareBitmapWithType(final int shareType, final Bitmap bitmap, final ShareHelper helper) {
        updateLoading(true, helper);
        ThreadRunner.runOnScheduler(2, new ImageScaleTask(bitmap, helper, shareType));
    }
    public static void shareBitmap(final Bitmap bitmap, final ShareHelper helper) {
        updateLoading(true, helper);
        ThreadRunner.runOnScheduler(2, new Runnable() {
            @Override
            public void run() {
                // A recycled bitmap ends the task here. No callback is posted, so neither the
                // helper call nor the hide step runs.
                if (bitmap.isRecycled()) {
                    return;
                }
                final String path = saveBitmap(bitmap);
                ThreadRunner.runOnScheduler(1, new Runnable() {
                    @Override
                    public void run() {
                        helper.shareImageToWeWork("", path);
                        updateLoading(false, helper);
                    }
                });
            }
        });
    }

    public static void shareBitmapWithLoading(boolean shareToQQ, Bitmap bitmap, ShareHelper helper) {
        updateLoading(true, helper);
        ThreadRunner.runOnScheduler(2, new ImageSaveTask(bitmap, helper, shareToQQ));
    }

    /**
     * Acts only when the helper's activity is a BaseActivity and the wanted state differs from the
     * current one, so repeated calls do not stack show or hide.
     */
    public static void updateLoading(boolean show, ShareHelper helper) {
        if (helper.getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) helper.getActivity();
            if (show != baseActivity.isLoadingShowing()) {
                if (show) {
                    baseActivity.showLoading(false, "");
                } else {
                    baseActivity.hideLoading();
                }
            }
        }
    }

    public static String saveBitmapToFile(Bitmap bitmap) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File shareFile;
        try {

            // The root directory is only checked for existence, with the cache directory as
            // fallback; the file written comes from FileManager.getFile(4) either way.
            File path = FileUtils.getExternalRoot();
            if (path == null) {
                path = FileUtils.getCacheDirectory();
                if (path == null) {
                    return "";
                }
            }
            shareFile = FileManager.getInstance().getFile(4);
            if (!FileUtils.createFile(shareFile)) {
                return "";
            }
            fos = new FileOutputStream(shareFile);
            bos = new BufferedOutputStream(fos);
            // Bytes pass through the buffered stream, so it is flushed before the path is
            // returned. Any exception falls through to the empty-string return.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, bos);
            bos.flush();
            bos.close();
            return shareFile.getPath();
        } catch (Exception e) {
            // ignore exception
        } finally {
            // Both streams are closed again here, so an exception thrown before the close above
            // still releases the file.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                // ignore exception
            }
        }
        return "";
    }

    private static final class ImageSaveTask implements Runnable {
        private final Bitmap bitmap;
        private final ShareHelper helper;
        /**
         * Passed as the first argument of the helper's image share call in ImageSavedCallback.
         */
        final boolean qqMode;

        ImageSaveTask(Bitmap bitmap, ShareHelper helper, boolean qqMode) {
            this.bitmap = bitmap;
            this.helper = helper;
            this.qqMode = qqMode;
        }

        @Override
        public void run() {
            if (bitmap.isRecycled()) {
                return;
            }
            String path = saveBitmap(bitmap);
            ThreadRunner.runOnScheduler(1, new ImageSavedCallback(this, path));
        }

        public class ImageSavedCallback implements Runnable {
            ImageSaveTask outer;
            private final String path;

            ImageSavedCallback(ImageSaveTask outer, String path) {
                this.outer = outer;
                this.path = path;
            }

            @Override
            public void run() {
                outer.helper.shareImageToQQ(outer.qqMode, path);
                updateLoading(false, outer.helper);
            }
        }
    }

    private static final class ImageScaleTask implements Runnable {
        private final Bitmap bitmap;
        private final ShareHelper helper;
        final int type;

        ImageScaleTask(Bitmap bitmap, ShareHelper helper, int type) {
            this.bitmap = bitmap;
            this.helper = helper;
            this.type = type;
        }

        @Override
        public void run() {
            if (bitmap.isRecycled()) {
                return;
            }
            String path = saveBitmap(bitmap);
            // Thumbnail height is fixed at 300 and the width keeps the aspect ratio: a 600 by 1200
            // bitmap gives scale 0.25 and a 150 by 300 thumbnail.
            float sizeScale = 300.0f / bitmap.getHeight();
            // Checked again because saving can take a while, and the bitmap may have been recycled
            // during the write.
            if (bitmap.isRecycled()) {
                return;
            }
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getWidth() * sizeScale), 300, true);
            ThreadRunner.runOnScheduler(1, new SavedImageCallback(this, path, thumb));
        }

        public class SavedImageCallback implements Runnable {
            ImageScaleTask outer;
            private final String path;
            private final Bitmap bitmap;

            SavedImageCallback(ImageScaleTask outer, String path, Bitmap bitmap) {
                this.outer = outer;
                this.path = path;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                // When saving failed, the path is empty, so the scaled thumbnail is shared
                // directly, passed as both bitmap arguments. Otherwise the file path is shared
                // along with the thumbnail.
                if (TextUtils.isEmpty(path)) {
                    outer.helper.shareImage(outer.type, bitmap, bitmap);
                } else {
                    outer.helper.shareImageFile(outer.type, path, bitmap);
                }
                updateLoading(false, outer.helper);
            }
        }
    }
}
