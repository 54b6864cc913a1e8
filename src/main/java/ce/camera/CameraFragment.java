/*
 * Fragment that shows a live camera preview, saves captured photos as JPEG files, and refocuses
 * the camera when the device moves. When its view is created it probes the camera through the
 * shared CameraManager singleton. A failed probe shows a dialog that cannot be cancelled and ends
 * the screen; a successful one adds a CameraPreview surface and wires the take and switch buttons.
 * A capture goes through CameraManager.capturePhoto, and its callback pauses or resumes the
 * preview, corrects the orientation and writes the file into the photo directory. Accelerometer
 * readings start an autofocus when any axis jumps by more than 0.5, and motionFocusReady holds
 * back new requests until the previous focus callback returns.
 */
package ce.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.info.FastClickGuard;
import app.dialog2.DialogBuilder;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import app.files.FileManager;
import app.base.BaseFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraFragment extends BaseFragment
        implements View.OnClickListener, SensorEventListener
{
    public CameraPreview preview;
    public Button takeButton;
    public Button switchButton;
    public FrameLayout previewContainer;
    /**
     * Read by onResume to decide whether the preview restarts; a capture that does not keep the
     * preview sets it to false.
     */
    public boolean previewEnabled = true;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Stays false until the first sensor event seeds lastX, lastY and lastZ, so the first computed
     * change is zero.
     */
    public boolean sensorReady = false;
    public float lastX = 0, lastY = 0, lastZ = 0;
    /**
     * Cleared when motion starts an autofocus and set again by autoFocusCallback, so at most one
     * motion-triggered focus request is pending at a time.
     */
    public boolean motionFocusReady = true;
    /**
     * Blocks a second capture until CameraManager delivers the first photo to the callback.
     */
    public boolean capturing;
    /**
     * Set only after a JPEG has been written and its streams closed without error; a failed write
     * leaves the previous path in place.
     */
    public String photoPath;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(LayoutRes.fragment_base_camera,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // With no attached activity, sensorManager stays null, and onResume and onPause then skip
        // sensor registration.
        if (getActivity() != null)
        {
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null)
            {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // initCamera opens the camera and releases it straight away as a probe; the camera used
        // for the preview is opened later by CameraPreview.surfaceCreated.
        if (!CameraManager.getInstance().initCamera())
        {
            DialogBuilder dialog = new DialogBuilder(getContext());
            dialog.setMessageRes(StringRes2.tips_open_camera_failed);
            dialog.setCancelable(false);
            dialog.setNeutralButton(StringRes2.ok,new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dlg, int which)
                {
                    dlg.dismiss();
                    // The dialog cannot be cancelled, so this button is the only way out of a
                    // screen whose camera failed to open.
                    finish();
                }
            });
            dialog.show();
        }
        else
        {
            initViews(view);
        }
    }

    /**
     * Builds the preview surface inside the aspect container, makes a tap on the preview trigger
     * manual focus, and attaches this fragment as the click listener for the two buttons when the
     * layout contains them.
     */
    public void initViews(View view)
    {
        previewContainer = view.findViewById(ViewIds.layout_aspect);
        preview = new CameraPreview(getActivity());
        preview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The guard key joins this listener with the view's string form, so repeated taps
                // on the same view within 500 ms are dropped.
                if (FastClickGuard.isFastClick(this + view.toString(), 500))
                {
                    return;
                }
                focus();
            }
        });
        previewContainer.addView(preview);
        // Sets displayOrientation for the current cameraId before the surface exists, so the
        // camera opened in surfaceCreated applies it through openCameraById.
        CameraManager.getInstance().updateDisplayOrientation(getActivity());

        takeButton = view.findViewById(ViewIds.btn_take);
        if (takeButton != null)
        {
            takeButton.setOnClickListener(this);
        }
        switchButton = view.findViewById(ViewIds.btn_switch);
        if (switchButton != null)
        {
            switchButton.setOnClickListener(this);
        }
    }

    /**
     * Stores the flag that onResume consults, then notifies the onPreviewChanged hook.
     */
    public final void setPreviewEnabled(boolean enable)
    {
        previewEnabled = enable;
        onPreviewChanged(previewEnabled);
    }

    /**
     * Empty hook that a subclass can override; it runs each time a capture decides whether the
     * preview stays on.
     */
    public void onPreviewChanged(boolean enable)
    {

    }

    /**
     * Empty hook; switchCamera calls it with the flash state of the newly opened camera.
     */
    public void onFlashChanged(boolean newState)
    {

    }

    /**
     * Uses the same 500 ms throttle as preview taps, then dispatches by view id; other ids are
     * ignored.
     */
    public void onClick(View view)
    {
        if (FastClickGuard.isFastClick(this + view.toString(), 500))
        {
            return;
        }
        int viewId = view.getId();
        if (viewId == ViewIds.btn_take)
        {
            takePhoto();
        }
        else if (viewId == ViewIds.btn_switch)
        {
            switchCamera();
        }
    }


    /**
     * Default capture: the preview stops afterwards and no media-scan broadcast is sent.
     */
    public void takePhoto()
    {
        capturePhoto(false, false);
    }

    /**
     * keepPreview decides whether the preview restarts once the photo arrives, and rescan sends a
     * media-scan broadcast for the saved file. If CameraManager has no open camera, the callback
     * is never invoked and capturing keeps its true value.
     */
    public final void capturePhoto(final boolean keepPreview, final boolean rescan)
    {
        if (capturing)
        {
            return;
        }

        capturing = true;

        CameraManager.getInstance().capturePhoto(
                new CameraManager.PhotoCallback()
                {
                    @Override
                    public void onPhotoTaken(Bitmap bitmap)
                    {
                        // Cleared first so that the preview state and the file write happen after
                        // the capture is already marked as finished.
                        capturing = false;
                        if (keepPreview)
                        {
                            CameraManager.getInstance().resumePreview();
                            setPreviewEnabled(true);
                        }
                        else
                        {
                            CameraManager.getInstance().pausePreview();
                            setPreviewEnabled(false);
                        }

                        if (bitmap != null)
                        {
                            // correctOrientation rotates by captureOrientation and also mirrors
                            // the image for any camera id other than 0.
                            bitmap = CameraManager.getInstance().correctOrientation(bitmap);

                            File exportDir = FileManager.getInstance().getPhotoDir();
                            if (!exportDir.exists())
                            {
                                // mkdir creates only the last directory level.
                                exportDir.mkdir();
                            }
                            long dataTake = System.currentTimeMillis();
                            // The file is named after the current time in milliseconds, for
                            // example <photo dir>/12345.jpg.
                            String jpegName = exportDir.getPath() + '/' + dataTake + ".jpg";
                            try
                            {
                                FileOutputStream fout = new FileOutputStream(jpegName);
                                BufferedOutputStream bos = new BufferedOutputStream(fout);
                                // Quality 100 is the highest JPEG quality setting.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                                bos.close();
                                fout.close();
                                photoPath = jpegName;
                                if (rescan)
                                {
                                    scanMediaFile(jpegName);
                                }
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Manual focus shares autoFocusCallback with motion focus, so a manual focus also re-arms
     * motionFocusReady.
     */
    public void focus()
    {
        CameraManager.getInstance().autoFocus(autoFocusCallback);
    }

    public void switchCamera()
    {
        if (preview != null)
        {
            // 1 minus the current id toggles between camera ids 0 and 1, for example 1 becomes 0.
            // Passing the preview holder lets CameraManager reattach and restart the preview on
            // the new camera.
            CameraManager.getInstance().switchCamera(1 - CameraManager.getInstance().getCameraId(), preview.getHolder());
            CameraManager.getInstance().updateDisplayOrientation(getActivity());
            // isFlashOn throws when no camera is held, so this relies on switchCamera having
            // opened one.
            onFlashChanged(CameraManager.getInstance().isFlashOn());
        }
    }

    public void scanMediaFile(String path)
    {
        // Broadcasts a request to the media scanner with a file Uri so that the saved JPEG gets
        // indexed.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (sensorManager != null)
        {
            // Registered here and removed in onPause, so readings arrive only while the fragment
            // is resumed, at the SENSOR_DELAY_UI rate.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }

        // After a capture that did not keep the preview, previewEnabled is false, so coming back
        // to the screen leaves the still image in place.
        if (previewEnabled)
        {
            CameraManager.getInstance().resumePreview();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (sensorManager != null)
        {
            sensorManager.unregisterListener(this);
        }

        // Pauses the preview whatever the value of previewEnabled.
        CameraManager.getInstance().pausePreview();
    }

    /**
     * Compares each accelerometer sample with the previous one axis by axis. The stored values are
     * updated even while a focus is pending, so each change always compares consecutive samples.
     * For example, going from (0.1, 9.8, 0.2) to (0.7, 9.7, 0.2) gives deltaX 0.6, which is above
     * 0.5 and starts an autofocus.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        if (!sensorReady)
        {
            lastX = x;
            lastY = y;
            lastZ = z;
            sensorReady = true;
        }

        float deltaX = Math.abs(lastX - x);
        float deltaY = Math.abs(lastY - y);
        float deltaZ = Math.abs(lastZ - z);
        lastX = x;
        lastY = y;
        lastZ = z;
        if (!motionFocusReady)
        {
            return;
        }

        if (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5)
        {
            // Cleared before the request; only autoFocusCallback sets it back to true.
            motionFocusReady = false;
            CameraManager.getInstance().autoFocus(autoFocusCallback);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int acc)
    {
    }

    /**
     * Re-arms motion focus whether or not focusing succeeded. CameraManager.autoFocus also calls
     * it with false when the camera throws.
     */
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback()
    {
        @Override
        public void onAutoFocus(boolean success, Camera camera)
        {
            motionFocusReady = true;
        }
    };
}
