package ce.camera;

import android.hardware.Camera;

import util.log.Logger;

/** Opens the back camera (the first camera when there is no back one); null when none can be opened. */
public final class CameraOpener {
    private CameraOpener() {
    }

    public static Camera open() {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            return null;
        }
        // Stays 0 when no camera faces back, so the first camera is used.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        try {
            return Camera.open(id);
        } catch (RuntimeException e) {
            Logger.error(e);
            return null;
        }
    }
}
