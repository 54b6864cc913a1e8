/*
 * SurfaceView whose surface callbacks drive the camera's life: creating the surface reopens the
 * last camera at 30 fps, each size or format change attaches the camera to the holder and restarts
 * the preview, and destroying the surface releases the camera. The holder keeps the screen on.
 */
package ce.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    public CameraPreview(Context context)
    {
        super(context);
        configureHolder();
    }

    public final void configureHolder()
    {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);

        holder.setSizeFromLayout();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        CameraManager.getInstance().attachPreview(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        CameraManager.getInstance().reopenCamera(30);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        CameraManager.getInstance().releaseCamera();
    }
}
