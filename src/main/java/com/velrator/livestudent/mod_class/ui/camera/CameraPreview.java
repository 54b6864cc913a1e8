/*
 * SurfaceView that holds a legacy android.hardware.Camera and ties it to its surface. When the
 * surface is created, it opens the camera with spaced retries and starts the preview; when the
 * surface is destroyed, it releases the camera. The public camera actions do nothing, or report
 * false, while the camera field is null. Preview and picture sizes are chosen to match
 * CameraFrameLayout's ratio, and an orientation change reported by OrientationSensor triggers an
 * autofocus.
 */
package com.velrator.livestudent.mod_class.ui.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ce.camera.CameraOpener;
import ce.camera.OrientationSensor;
import ce.helper.CameraHelper;
import util.log.Logger;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera camera;
    public SurfaceHolder surfaceHolder;
    /**
     * Caps open attempts at 4, spaced 500 ms apart. The count is reset each time the surface is
     * created.
     */
    public int retryCount = 4;

    public OrientationSensor orientationSensor;
    public CameraHelper lifecycleHelper;

    public CameraPreview(Context context) {
        super(context);
        initView(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Picks the widest size whose width divided by height equals the frame ratio exactly as a
     * float. For example, 1280x720 and 1920x1080 both match and 1920x1080 wins. Returns null when
     * nothing matches.
     */
    public final Camera.Size chooseSize(List<Camera.Size> sizes) {
        Camera.Size result = null;
        for (Camera.Size size : sizes) {
            float ratio = 1f * size.width / size.height;
            if (ratio == CameraFrameLayout.aspectRatio) {
                if (result == null || size.width > result.width) {
                    result = size;
                }
            }
        }
        return result;
    }

    public final void startPreviewWithRetry() {
        // Each call uses up one attempt. It schedules itself again on this view after 500 ms only
        // when the open failed and attempts remain.
        if (retryCount > 0) {
            boolean result = openCamera();
            retryCount--;
            if (!result && retryCount > 0) {
                postDelayed(this::startPreviewWithRetry, 500);
            }
        }
    }

    /**
     * Passes no callback, so the focus result is not observed; failures are only logged.
     */
    public void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            try {
                camera.takePicture(null, null, callback);
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }

    /**
     * Returns whether a camera is held. A null from CameraOpener.open counts as failure, and
     * startPreviewWithRetry answers that with another attempt.
     */
    public final boolean openCamera() {
        camera = CameraOpener.open();
        if (null != camera) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                Camera.Parameters parameters = camera.getParameters();
                // In portrait, both the on-screen preview and the saved JPEG orientation are set
                // to 90 degrees; landscape uses 0.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    parameters.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    parameters.setRotation(0);
                }

                Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes());
                // Fallback used when chooseSize finds no match. In both branches the picture size
                // is set to the same dimensions as the preview.
                int width = 1080;
                int height = 1920;
                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    width = previewSize.width;
                    height = previewSize.height;
                } else {
                    parameters.setPreviewSize(1080, 1920);
                }
                parameters.setPictureSize(width, height);

                camera.setParameters(parameters);
                camera.startPreview();
                //开启成功后立即autofocus
                post(() -> autoFocus());
            } catch (Exception ex) {
                // The second attempt sets only the orientation again and does not set preview or
                // picture sizes.
                try {
                    //最后的尝试重新startPreview试试
                    Camera.Parameters parameters = camera.getParameters();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        camera.setDisplayOrientation(90);
                        parameters.setRotation(90);
                    } else {
                        camera.setDisplayOrientation(0);
                        parameters.setRotation(0);
                    }
                    camera.setParameters(parameters);
                    camera.startPreview();
                    autoFocus();
                } catch (Exception e) {
                    Logger.error(e);
                    // A null camera makes openCamera report failure, which schedules another
                    // retry. The opened camera is released first.
                    camera.release();
                    camera = null;
                }
            }
        }
        return camera != null;
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // The helper is released only when a camera was held.
            if (lifecycleHelper != null) {
                lifecycleHelper.release();
                lifecycleHelper = null;
            }
        }
    }

    /**
     * Used after a captured shot, because the legacy Camera stops its preview once takePicture has
     * run.
     */
    public void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Shared by every constructor. It registers this view for surface callbacks and keeps the
     * screen on while the surface is shown. SURFACE_TYPE_PUSH_BUFFERS is ignored on newer platform
     * versions.
     */
    public final void initView(Context context) {
        SurfaceHolder holder = this.getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        orientationSensor = OrientationSensor.getInstance(context);
        orientationSensor.setCallback(new OrientationSensor.OrientationCallback() {
            @Override
            public void onOrientationChanged() {
                autoFocus();
            }
        });
    }

    /**
     * Returns true only when the mode was "off" and torch was set. Any other mode, including a
     * null one, switches to off and returns false. A null camera or any exception also gives
     * false.
     */
    public boolean toggleFlash() {
        try {
            boolean result = false;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if ("off".equals(parameters.getFlashMode())) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    result = true;
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
            }
            return result;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (surfaceHolder != null) {
            retryCount = 4;
            startPreviewWithRetry();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // CameraActivity.onBackPressed also calls this directly with a null holder, and the holder
        // is not read.
        releaseCamera();
    }
}
