// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): a stored note (one pad page).
package cn.renrador.model.entity.note;

public class NoteEntity {
    private int deviceType;
    private int isHorizontal;

    public NoteEntity(int deviceType, int isHorizontal) {
        this.deviceType = deviceType;
        this.isHorizontal = isHorizontal;
    }

    public int getDeviceType() { return deviceType; }

    public int getIsHorizontal() { return isHorizontal; }
}
