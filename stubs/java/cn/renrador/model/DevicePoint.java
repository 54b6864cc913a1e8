// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): one dot of a pen in pad coordinates
// and its place in a window. The pad is width x height units (device type 0: 22600 x 16650); horizontal puts the
// pad's long side along the window's x axis, vertical turns it a quarter. State: 0 out of range, 16/32 hovering,
// 17/33 touching.
package cn.renrador.model;

public class DevicePoint {
    private static final int[][] PAD_SIZES = {{22600, 16650}, {14335, 8191}, {17407, 12799}};

    private int handle;
    private int deviceType;
    private int originalX;
    private int originalY;
    private int pressure;
    private int state;
    private boolean horizontal = true;
    private float windowWidth;
    private float windowHeight;

    public static DevicePoint obtain(int handle, int x, int y, int pressure, byte state) {
        DevicePoint p = new DevicePoint();
        p.handle = handle;
        p.originalX = x;
        p.originalY = y;
        p.pressure = pressure;
        p.state = state & 0xFF;
        return p;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setIsHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /** Pad width in pad units. */
    public int getWidth() {
        return PAD_SIZES[deviceType >= 0 && deviceType < PAD_SIZES.length ? deviceType : 0][0];
    }

    /** Pad height in pad units. */
    public int getHeight() {
        return PAD_SIZES[deviceType >= 0 && deviceType < PAD_SIZES.length ? deviceType : 0][1];
    }

    public void setWindowWidth(float w) {
        windowWidth = w;
    }

    public void setWindowHeight(float h) {
        windowHeight = h;
    }

    /** Window width, the pad's own size (in its orientation) until set. */
    public float getWindowWidth() {
        return windowWidth > 0 ? windowWidth : (horizontal ? getWidth() : getHeight());
    }

    public float getWindowHeight() {
        return windowHeight > 0 ? windowHeight : (horizontal ? getHeight() : getWidth());
    }

    public void setOriginalX(int x) {
        originalX = x;
    }

    public void setOriginalY(int y) {
        originalY = y;
    }

    public int getOriginalX() {
        return originalX;
    }

    public int getOriginalY() {
        return originalY;
    }

    public float getWindowX() {
        if (horizontal) return originalX * getWindowWidth() / getWidth();
        return (getHeight() - originalY) * getWindowWidth() / getHeight();
    }

    public float getWindowY() {
        if (horizontal) return originalY * getWindowHeight() / getHeight();
        return originalX * getWindowHeight() / getWidth();
    }

    public int getPressure() {
        return pressure;
    }

    public int getStateValue() {
        return state;
    }

    public int getHandle() {
        return handle;
    }
}
