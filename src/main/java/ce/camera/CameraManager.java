/*
 * Process-wide singleton around the legacy android.hardware.Camera. It opens a camera by id with
 * an fps range and with preview and picture sizes chosen to be near the screen size, attaches it
 * to a SurfaceHolder, and handles focus, capture and orientation. The capturing flag is shared:
 * capturePhoto sets it, and whichever comes first, the JPEG callback or the delayed preview-frame
 * fallback, clears it and delivers the bitmap, while autofocus and preview restarts are held back
 * in between. updateDisplayOrientation fills displayOrientation and captureOrientation, which
 * openCameraById and correctOrientation apply later. A held camera must be released before another
 * one is opened, because the open methods throw while one is held.
 */
package ce.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.info.DensityUtil;
import app.info.ThreadRunner;
import util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraManager
{
    /**
     * Created lazily by getInstance.
     */
    public static CameraManager instance = null;

    /**
     * Defaults that getInstance replaces with the screen size when it creates the instance.
     */
    public static int targetWidth = 1920;
    public static int targetHeight = 1080;

    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Id of the last camera that opened and configured without error; reopenCamera opens this one.
     */
    public int lastCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public int displayOrientation = 0;
    public int captureOrientation = 0;
    public OrientationEventListener orientationListener;
    /**
     * True from capturePhoto until one of the picture or preview-frame callbacks takes the result.
     */
    public boolean capturing = false;

    /**
     * Checks twice, once outside and once inside the class lock, so only one instance is built;
     * the target sizes are read from the screen only at that moment.
     */
    public static CameraManager getInstance()
    {
        if (instance == null)
        {
            synchronized (CameraManager.class)
            {
                if (instance == null)
                {
                    instance = new CameraManager();

                    targetWidth = DensityUtil.getScreenWidth();
                    targetHeight = DensityUtil.getScreenHeight();
                }
            }
        }
        return instance;
    }

    public int getCameraId()
    {
        return cameraId;
    }

    /**
     * deviceFps is in the API's scaled units (fps × 1000). The method looks for a supported fixed
     * range equal to it, sets it and returns it. Otherwise it leaves the current range and returns
     * its value if fixed, or half its maximum. Example: with 30000 requested and [15000,30000] and
     * [30000,30000] supported, it picks [30000,30000]. If only [15000,30000] exists and is
     * current, it returns 15000. openCameraById ignores the return value.
     */
    public final int chooseFpsRange(Camera.Parameters parameters, int deviceFps)
    {
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
        int len = fpsRanges.size();
        for (int i = 0; i < len; i++)
        {
            int[] fpsRange = fpsRanges.get(i);
            if (fpsRange[0] == fpsRange[1] && fpsRange[0] == deviceFps)
            {
                parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
                return fpsRange[0];
            }
        }
        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        if (range[0] == range[1])
        {
            return range[0];
        }
        return range[1] / 2;
    }

    /**
     * Scaling x by -1 and then shifting by the width maps each x to width − x, which flips the
     * image horizontally into a new bitmap.
     */
    public Bitmap mirrorBitmap(Bitmap bitmap)
    {
        Matrix mtx = new Matrix();
        mtx.setScale(-1, 1);
        mtx.postTranslate(bitmap.getWidth(), 0);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, false);
    }

    /**
     * Rotates by the given number of degrees; createBitmap sizes the result to the rotated bounds,
     * so 90 or 270 swaps width and height.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int orientation)
    {
        Matrix mtx = new Matrix();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        mtx.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, false);
    }

    /**
     * Compresses an NV21 preview frame to an in-memory JPEG at quality 100 and decodes it back
     * into a Bitmap. width and height must be the frame's preview size.
     */
    public final Bitmap decodeYuv(byte[] yuvData, int width, int height)
    {
        YuvImage image = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Rect rect = new Rect(0, 0, width, height);
        image.compressToJpeg(rect, 100, baos);
        byte[] jdata = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
        return bitmap;
    }

    /**
     * Sorts the caller's list in place, widest first, and starts from the widest size; an empty
     * list throws. An exact match wins at once. A size matching only the width or only the height
     * replaces the current pick if it is closer in the other dimension, and once one such partial
     * match has been seen, sizes matching neither are skipped. Before that, a size replaces the
     * pick only if it is strictly closer in both dimensions. Example: for 1920x1080 among
     * 4000x3000, 1920x1440 and 1280x720, the pick becomes 1920x1440 (height gap 360 < 1920), and
     * 1280x720 is skipped.
     */
    public final Camera.Size chooseBestSize(List<Camera.Size> sizes, int expectWidth, int expectHeight)
    {
        sortSizesDescending(sizes);
        Camera.Size deviceSize = sizes.get(0);
        boolean onlySizeFound = false;
        for (Camera.Size size : sizes)
        {
            if (size.width == expectWidth && size.height == expectHeight)
            {
                deviceSize = size;
                break;
            }
            else if (size.width == expectWidth)
            {
                onlySizeFound = true;
                if (Math.abs(deviceSize.height - expectHeight) > Math.abs(size.height - expectHeight))
                {
                    deviceSize = size;
                }
            }
            else if (size.height == expectHeight)
            {
                onlySizeFound = true;
                if (Math.abs(deviceSize.width - expectWidth) > Math.abs(size.width - expectWidth))
                {
                    deviceSize = size;
                }
            }
            else if (!onlySizeFound)
            {
                if (Math.abs(deviceSize.width - expectWidth) > Math.abs(size.width - expectWidth) && Math.abs(deviceSize.height - expectHeight) > Math.abs(size.height - expectHeight))
                {
                    deviceSize = size;
                }
            }
        }

        return deviceSize;
    }

    /**
     * Uses the first front-facing camera. If there is none, the CAMERA_FACING_BACK constant is
     * used as the id.
     */
    public void openCamera(int deviceFps)
    {
        if (camera != null)
        {
            throw new RuntimeException("camera already initialized!");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        boolean cameraFound = false;
        for (int i = 0; i < numCameras; i++)
        {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                cameraId = i;
                cameraFound = true;
                break;
            }
        }

        if (!cameraFound)
        {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        openCameraById(cameraId, deviceFps);
    }

    /**
     * Same as openCameraById, but refuses when a camera is already held.
     */
    public void openCameraWithFps(int cameraId, int deviceFps)
    {
        if (camera != null)
        {
            throw new RuntimeException("camera already initialized!");
        }
        openCameraById(cameraId, deviceFps);
    }

    /**
     * Reopens lastCameraId, which is how CameraPreview restores the camera after its surface is
     * recreated.
     */
    public void reopenCamera(int deviceFps)
    {
        openCameraWithFps(lastCameraId, deviceFps);
    }

    /**
     * Does nothing when no camera is held. Setting camera to null is what allows the open methods
     * to run again.
     */
    public void releaseCamera()
    {
        if (camera != null)
        {
            camera.stopPreview();
            camera.release();
            camera = null;

            if (orientationListener != null)
            {
                orientationListener.disable();
            }
        }
    }

    /**
     * Does nothing for the current id. The new id is stored before the release, the new camera
     * opens at a fixed 30 fps, and attachPreview restarts the preview on the holder.
     */
    public void switchCamera(int id, SurfaceHolder holder)
    {
        if (this.cameraId == id)
        {
            return;
        }

        this.cameraId = id;
        releaseCamera();
        openCameraWithFps(cameraId, 30);

        attachPreview(holder);
    }

    /**
     * Maps display rotation to degrees and combines it with the sensor's mounting angle. The front
     * camera is reversed to offset its mirrored preview. Example: a front sensor at 270 with
     * rotation 0 gives (270+0)%360 = 270, then (360−270)%360 = 90. A back sensor at 90 with
     * rotation 90 gives (90−90+360)%360 = 0.
     */
    public void updateDisplayOrientation(Activity activity)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation)
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int preset = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            preset = (info.orientation + degrees) % 360;
            preset = (360 - preset) % 360;
        }
        else
        { // back-facing
            preset = (info.orientation - degrees + 360) % 360;
        }
        displayOrientation = preset;
        captureOrientation = preset;
    }

    /**
     * Skipped when no camera is held or a capture is in progress, and then the callback is not
     * called. When the camera throws, the callback still receives false.
     */
    public void autoFocus(Camera.AutoFocusCallback callback)
    {
        if (camera != null && !capturing)
        {
            try
            {
                camera.autoFocus(callback);
            }
            catch (Exception e)
            {
                Logger.error(e);
                callback.onAutoFocus(false, camera);
            }
        }
    }

    public final void sortSizesDescending(List<Camera.Size> sizes)
    {
        Collections.sort(
                sizes,
                new Comparator<Camera.Size>()
                {
                    public int compare(Camera.Size lhs, Camera.Size rhs)
                    {
                        // Compares widths only; sizes of equal width keep their relative order
                        // because Collections.sort is stable.
                        return lhs.width > rhs.width ? -1 : lhs.width < rhs.width ? 1 : 0;
                    }
                }
        );
    }

    /**
     * Reads fresh parameters, picks the closest supported preview size and writes it back right
     * away.
     */
    public final void setPreviewSize(Camera camera, int expectWidth, int expectHeight)
    {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size deviceSize = chooseBestSize(sizes, expectWidth, expectHeight);
        parameters.setPreviewSize(deviceSize.width, deviceSize.height);
        camera.setParameters(parameters);
    }

    /**
     * Same selection as setPreviewSize, applied to the supported picture sizes.
     */
    public final void setPictureSize(Camera camera, int expectWidth, int expectHeight)
    {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Camera.Size deviceSize = chooseBestSize(sizes, expectWidth, expectHeight);
        parameters.setPictureSize(deviceSize.width, deviceSize.height);
        camera.setParameters(parameters);
    }

    /**
     * Throws when no camera is open. If setPreviewDisplay fails, the error is only printed and the
     * preview is not started.
     */
    public void attachPreview(SurfaceHolder holder)
    {
        if (camera == null)
        {
            throw new IllegalStateException("Camera must be set when start preview");
        }

        try
        {
            camera.setPreviewDisplay(holder);
            resumePreview();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Not started while capturing, so a capture in progress is not interrupted; every restart also
     * asks for focus with focusCallback.
     */
    public void resumePreview()
    {
        if (camera != null && !capturing)
        {
            if (orientationListener != null)
            {
                orientationListener.enable();
            }
            camera.startPreview();

            autoFocus(focusCallback);
        }
    }

    public void pausePreview()
    {
        if (camera != null)
        {
            if (orientationListener != null)
            {
                orientationListener.disable();
            }
            camera.stopPreview();
        }
    }


    /**
     * Requests only the JPEG callback. If the fallback has already cleared capturing, the late
     * picture is dropped. capturePhoto calls this only when a camera is held.
     */
    public final void takePicture(final PhotoCallback callback)
    {
        camera.takePicture(null, null, new Camera.PictureCallback()
        {

            @Override
            public void onPictureTaken(byte[] data, Camera camera)
            {
                if (!capturing)
                {
                    return;
                }
                capturing = false;
                // decodeByteArray returns null for data it cannot decode, so the callback may
                // receive null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (callback != null)
                {
                    callback.onPhotoTaken(bitmap);
                }
            }
        });
    }

    /**
     * Restarts the preview so that frames flow again, and keeps only the first frame: the preview
     * callback is removed as soon as that frame arrives.
     */
    public final void requestPreviewFrame(final PhotoCallback callback)
    {
        camera.stopPreview();
        camera.startPreview();
        camera.setPreviewCallback(new Camera.PreviewCallback()
        {

            @Override
            public void onPreviewFrame(byte[] data, Camera camera)
            {
                CameraManager.this.camera.setPreviewCallback(null);
                if (!capturing)
                {
                    return;
                }
                capturing = false;
                if (callback != null)
                {
                    Bitmap bitmap = decodeYuv(data, CameraManager.this.camera.getParameters().getPreviewSize().width, CameraManager.this.camera.getParameters().getPreviewSize().height);
                    callback.onPhotoTaken(bitmap);
                }
            }
        });

    }

    /**
     * Marks a capture as running and asks for a full picture. One second later, on the IO runner,
     * it falls back to a preview frame if capturing is still set and a camera is held. When no
     * camera is held, nothing happens and the callback never runs.
     */
    public void capturePhoto(final PhotoCallback callback)
    {
        if (camera != null)
        {
            capturing = true;

            try
            {
                takePicture(callback);
            }
            catch (Exception e)
            {
                Logger.error(e);
            }

            // fall back to a preview frame if no picture arrived in time
            ThreadRunner.runOnIoDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (capturing && camera != null)
                    {
                        requestPreviewFrame(callback);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Example with captureOrientation 90: camera 0 rotates the image by 90; any other id rotates
     * it by 270 and then mirrors it.
     */
    public Bitmap correctOrientation(Bitmap bitmap)
    {
        if (getInstance().getCameraId() == 0)
        {
            return rotateBitmap(bitmap, captureOrientation);
        }
        else
        {
            return mirrorBitmap(rotateBitmap(bitmap, 360 - captureOrientation));
        }
    }

    /**
     * Only FLASH_MODE_ON counts as on, so auto or torch modes report false; it throws when no
     * camera is held.
     */
    public boolean isFlashOn()
    {
        if (camera == null)
        {
            throw new IllegalStateException("Camera must be set when isFlashlightOn");
        }

        String mode = camera.getParameters().getFlashMode();
        return Camera.Parameters.FLASH_MODE_ON.equals(mode);
    }

    /**
     * Multiplies deviceFps by 1000 into the API's units and configures fps, recording hint, sizes
     * and display orientation. If configuration throws a RuntimeException, the camera is released,
     * set to null and the exception is rethrown, so a later open can still run.
     */
    public final void openCameraById(int cameraId, int deviceFps)
    {
        camera = Camera.open(cameraId);
        if (camera == null)
        {
            throw new RuntimeException("Unable to open camera");
        }

        this.cameraId = cameraId;

        try
        {
            Camera.Parameters parameters = camera.getParameters();
            chooseFpsRange(parameters, deviceFps * 1000);
            parameters.setRecordingHint(true);
            camera.setParameters(parameters);

            setPreviewSize(camera, targetWidth, targetHeight);
            setPictureSize(camera, targetWidth, targetHeight);
            camera.setDisplayOrientation(displayOrientation);
        }
        catch (RuntimeException e)
        {
            camera.release();
            camera = null;
            throw e;
        }

        lastCameraId = cameraId;
    }

    /**
     * After a successful focus it clears any one-shot preview callback on the held camera.
     */
    public Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback()
    {
        @Override
        public void onAutoFocus(boolean success, Camera camera)
        {
            if (success)
            {
                CameraManager.this.camera.setOneShotPreviewCallback(null);
            }
        }
    };

    /**
     * Receives the captured bitmap, which may be null when decoding fails.
     */
    public interface PhotoCallback
    {
        void onPhotoTaken(Bitmap bitmap);
    }

    /**
     * Probes the camera by opening the default choice at 30 fps and releasing it at once. On
     * success cameraId and lastCameraId keep the opened id, which reopenCamera then uses; any
     * exception is logged and the method returns false.
     */
    public boolean initCamera()
    {
        try
        {
            openCamera(30);
            releaseCamera();
            return true;
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        return false;
    }
}
