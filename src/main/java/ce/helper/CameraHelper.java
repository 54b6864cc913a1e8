package ce.helper;

/** What a camera view holds besides the camera while it is open; released with the camera. */
public class CameraHelper {
    private boolean released;

    public void release() {
        // Only marks the state; nothing in this class clears it again.
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
