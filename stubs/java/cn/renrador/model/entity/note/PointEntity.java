// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): a stored point of a stroke.
package cn.renrador.model.entity.note;

public class PointEntity {
    private int x;
    private int y;

    public PointEntity(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() { return x; }

    public void setX(int x) { this.x = x; }

    public int getY() { return y; }

    public void setY(int y) { this.y = y; }

    /** setX/setY of window coordinates (floats) keep the whole part. */
    public void setX(float x) { this.x = (int) x; }

    public void setY(float y) { this.y = (int) y; }
}
