/*
 * Full-screen camera screen that lets the user take a photo or pick one from the gallery, then
 * returns the chosen file paths to the caller as an activity result. A shutter tap goes through
 * CameraPreview. The JPEG bytes are decoded on an IO thread into the shared bitmap field and shown
 * in an overlay, where the user can confirm or retake. Confirming rotates the image, saves it and
 * returns. An OrientationEventListener keeps imageRotation current until a shot is taken, and is
 * disabled at that point so the saved rotation matches the moment of capture. The camera and
 * gallery paths both leave through onBackPressed after setting a RESULT_OK intent with the same
 * two extras: a "param_files" path list and a "compress_time" map from path to milliseconds.
 */
package com.velrator.livestudent.mod_class.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.files.FileManager;
import app.livelog.LiveLogger;
import app.picker.ImagePicker;
import app.resource.ResDrawable;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.info.BitmapUtils;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.ThreadRunner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under this path; onCreate reads the "from", "image_max_size" and
 * "show_menu" extras that the caller passes.
 */
@Route(path = "/mod_class/camera")
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Immersive full-screen flag set, applied in onResume and applied again by dispatchTouchEvent
     * whenever the decor view's visibility flags differ from it.
     */
    public static int fullscreenFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
    public CameraPreview cameraPreview;
    public ImageView lightIcon;
    public Bitmap bitmap;
    public FrameLayout imageContainer;
    public ImageView previewImage;
    public OrientationEventListener orientationListener;
    /**
     * Read from the "from" extra (default 1) and passed to the image picker as its sample size.
     */
    public int sourceType = 1;
    /**
     * Last bucketed device orientation in degrees. Saving rotates by this plus 90, so the default
     * of 270 gives 360, which means no rotation.
     */
    public int imageRotation = 270;
    /**
     * Read from "image_max_size". Zero or less saves through BitmapUtils.saveToFile with no size
     * cap and records a compress time of 0.
     */
    public int maxImageSize;
    /**
     * Created again on each gallery tap; onActivityResult forwards results to the most recent one.
     */
    public ImagePicker imagePicker;
    /**
     * Set on the UI thread once the captured shot is handed to saveImageAndReturn, so the bitmap
     * is not dropped while it is still being written.
     */
    private boolean saving;

    /**
     * Checks for null and for an already recycled bitmap, so it can be called from both retake and
     * onStop.
     */
    public final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Works on the bitmap field set by decodePicture, entirely on the IO thread, and switches to
     * the UI thread only to report failure or to set the result.
     */
    public final void saveImageAndReturn() {
        ThreadRunner.runOnIo(new Runnable() {
            @Override
            public void run() {
                final Bitmap resultBitmap;
                // Worked example: imageRotation 0 gives 90, so the image is rotated 90 degrees;
                // the default 270 gives 360, and the bitmap is used as is.
                int rotation = imageRotation + 90;
                if (rotation % 360 != 0) {
                    resultBitmap = BitmapUtils.rotate(imageRotation + 90, bitmap);
                } else {
                    resultBitmap = bitmap;
                }

                // Covers a failed decode or rotation. The user sees a toast and the screen closes
                // with no result set.
                if (resultBitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("照片获取失败，请尝试在图库中选择");
                            onBackPressed();
                        }
                    });
                    return;
                }

                LiveLogger.getInstance(BaseApplication.getCtx(), 1).writeLogLine("save image size is " + resultBitmap.getByteCount());

                long compressTime = 0;
                String path;
                if (maxImageSize > 0) {
                    long startTime = System.currentTimeMillis();
                    // The file is named after the current time in milliseconds, and the time spent
                    // saving is measured for the caller.
                    File file = FileManager.getInstance().getFile(System.currentTimeMillis() + ".jpg");
                    path = file.getPath();
                    BitmapUtils.saveWithMaxSize(file.getPath(), resultBitmap, maxImageSize);
                    compressTime = System.currentTimeMillis() - startTime;
                } else {
                    path = BitmapUtils.saveToFile(CameraActivity.this, resultBitmap);
                }
                final String filePath = path;
                final HashMap<String, Long> compressTimeMap = new HashMap<>();
                compressTimeMap.put(path, compressTime);

                LiveLogger.getInstance(BaseApplication.getCtx(), 1).writeLogLine("save image file path is " + filePath);

                // When no rotation was needed this is the same object as the bitmap field, so that
                // bitmap is recycled too.
                resultBitmap.recycle();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageContainer.setVisibility(View.VISIBLE);
                        Intent result = new Intent();
                        ArrayList<String> selectedPhotos = new ArrayList<>();
                        selectedPhotos.add(filePath);
                        // Keys are shared with the gallery callback, so the caller reads both
                        // sources the same way.
                        result.putStringArrayListExtra("param_files", selectedPhotos);
                        result.putExtra("compress_time", compressTimeMap);
                        setResult(RESULT_OK, result);
                        onBackPressed();
                    }
                });
            }
        });
    }

    /**
     * decodeByteArray returns null for data it cannot decode. The overlay then shows no image, and
     * a later save with no rotation takes the failure branch.
     */
    public final void decodePicture(final byte[] bytes) {
        ThreadRunner.runOnIo(new Runnable() {
            @Override
            public void run() {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageContainer.setVisibility(View.VISIBLE);
                        previewImage.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float y = ev.getY();
            float x = ev.getX();
            // Touches in the top-right 30-pixel corner leave the system UI flags alone. Every
            // other press applies the full-screen flags again if they have changed.
            if (y < 30 && x > DensityUtil.getScreenWidth() - 30) {
                // do nothing
            } else {
                if (getWindow().getDecorView().getSystemUiVisibility() != fullscreenFlags) {
                    getWindow().getDecorView().setSystemUiVisibility(fullscreenFlags);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setStatusBar() {
        setFullScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the camera before the activity finishes rather than waiting for the surface to
        // go away.
        cameraPreview.surfaceDestroyed(null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // A tap is dropped when FastClickGuard reports a repeat within 500 ms for the key made
        // from this activity and the view.
        if (FastClickGuard.isFastClick(CameraActivity.this + v.toString(), 500L)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ResourceIds.camera_view) {
            cameraPreview.autoFocus();
        } else if (viewId == ResourceIds.iv_light) {
            // toggleFlash returns true only when the torch was just turned on, so the icon shows
            // on in that case and off otherwise.
            boolean ok = cameraPreview.toggleFlash();
            lightIcon.setImageResource(ok ? ResDrawable.icon_flashlight_on : ResDrawable.icon_flashlight_off);
        } else if (viewId == ResourceIds.iv_gallery) {
            imagePicker = ImagePicker.fromActivity(CameraActivity.this);
            imagePicker.setSampleSize(sourceType);
            imagePicker.setCompressCallback(new ImagePicker.CompressCallback() {
                @Override
                public void onCompressed(int requestCode, List<File> files, HashMap<String, Long> compressTimeMap) {
                    Intent result = new Intent();
                    ArrayList<String> selectedPhotos = new ArrayList<>();
                    for (File file : files) {
                        selectedPhotos.add(file.getPath());
                    }
                    result.putStringArrayListExtra("param_files", selectedPhotos);
                    result.putExtra("compress_time", compressTimeMap);
                    setResult(RESULT_OK, result);
                    onBackPressed();
                }

                @Override
                public void onCancel3() {
                    //do nothing
                }
            });
            // Starts the picker flow with a storage permission request; results come back through
            // onActivityResult, which forwards them to this picker.
            imagePicker.requestStoragePermission(CameraActivity.this);
        } else if (viewId == ResourceIds.iv_take_photo) {
            cameraPreview.takePicture(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Stopping the listener keeps imageRotation at the capture-time orientation
                    // while the user decides.
                    orientationListener.disable();
                    decodePicture(data);
                }
            });
        } else if (viewId == ResourceIds.iv_close) {
            onBackPressed();
        } else if (viewId == ResourceIds.iv_back) {
            // Retake is ignored once saving has begun, so the bitmap being written is not recycled
            // while in use.
            if (saving) {
                return;
            }
            LiveLogger.getInstance(BaseApplication.getCtx(), 1).writeLogLine("camera back");
            imageContainer.setVisibility(View.GONE);
            recycleBitmap();
            // The legacy Camera stops its preview after takePicture, so both the orientation
            // listener and the preview are restarted for the next shot.
            orientationListener.enable();
            cameraPreview.restartPreview();
        } else if (viewId == ResourceIds.iv_ok) {
            LiveLogger.getInstance(BaseApplication.getCtx(), 1).writeLogLine("camera save image and back");
            // Set before the save starts, so retake and onStop leave the bitmap alone.
            saving = true;
            saveImageAndReturn();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.activity_answer_camera);

        setupWindow();

        // "from" defaults to 1, "image_max_size" to 0 (no cap), and "show_menu" to true;
        // "show_menu" decides whether the gallery button is shown.
        sourceType = getIntent().getIntExtra("from", 1);
        maxImageSize = getIntent().getIntExtra("image_max_size", 0);
        boolean showMenu = getIntent().getBooleanExtra("show_menu", true);

        cameraPreview = (CameraPreview) findViewById(ResourceIds.camera_view);
        cameraPreview.setOnClickListener(this);

        lightIcon = (ImageView) findViewById(ResourceIds.iv_light);
        findViewById(ResourceIds.iv_light).setOnClickListener(this);

        findViewById(ResourceIds.iv_gallery).setVisibility(showMenu ? View.VISIBLE : View.GONE);
        findViewById(ResourceIds.iv_gallery).setOnClickListener(this);

        findViewById(ResourceIds.iv_take_photo).setOnClickListener(this);
        findViewById(ResourceIds.iv_close).setOnClickListener(this);
        findViewById(ResourceIds.iv_ok).setOnClickListener(this);
        findViewById(ResourceIds.iv_back).setOnClickListener(this);

        imageContainer = (FrameLayout) findViewById(ResourceIds.fl_image);
        previewImage = (ImageView) findViewById(ResourceIds.iv_image);

        // Maps raw sensor degrees to 0, 90, 180 or 270 when they fall within 20 degrees of one of
        // them. Readings in the gaps, such as 300, keep the previous value.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                int degree;
                if (orientation > 340 || orientation < 20) {
                    degree = 0;
                } else if (orientation > 70 && orientation < 110) {
                    degree = 90;
                } else if (orientation > 160 && orientation < 200) {
                    degree = 180;
                } else if (orientation > 250 && orientation < 290) {
                    degree = 270;
                } else {
                    return;
                }
                imageRotation = degree;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(fullscreenFlags);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enabled on every start; onStop disables it only when the activity is finishing.
        orientationListener.enable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing activity frees the bitmap and the listener, so a shot survives the
        // activity merely going to the background.
        if (isFinishing()) {
            // A shot still being saved is left to the save.
            if (!saving) {
                recycleBitmap();
            }
            orientationListener.disable();
        }
    }
}
