// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): a pen as the service knows it.
package cn.renrador.pen.model;

public class RobotDevice {
    /** Battery levels reported by the pen; value is the percentage shown. */
    public enum BatteryEm {
        BATTERY_0(0), BATTERY_20(20), BATTERY_40(40), BATTERY_60(60), BATTERY_80(80), BATTERY_100(100);

        public final int value;

        BatteryEm(int value) {
            this.value = value;
        }

        public static BatteryEm fromPercent(int percent) {
            BatteryEm result = BATTERY_0;
            for (BatteryEm em : values()) {
                if (percent >= em.value) result = em;
            }
            return result;
        }
    }

    private String name;
    private String address;
    private int deviceVersion;
    private String mcuFirmwareVerStr = "";
    private String bleFirmwareVerStr = "";
    private BatteryEm batteryEm = BatteryEm.BATTERY_0;
    private int offlineNoteNum;

    public RobotDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public int getDeviceVersion() { return deviceVersion; }

    public void setDeviceVersion(int deviceVersion) { this.deviceVersion = deviceVersion; }

    public String getMcuFirmwareVerStr() { return mcuFirmwareVerStr; }

    public void setMcuFirmwareVerStr(String v) { mcuFirmwareVerStr = v; }

    public String getBleFirmwareVerStr() { return bleFirmwareVerStr; }

    public void setBleFirmwareVerStr(String v) { bleFirmwareVerStr = v; }

    public BatteryEm getBatteryEm() { return batteryEm; }

    public void setBatteryEm(BatteryEm batteryEm) { this.batteryEm = batteryEm; }

    public int getOfflineNoteNum() { return offlineNoteNum; }

    public void setOfflineNoteNum(int offlineNoteNum) { this.offlineNoteNum = offlineNoteNum; }
}
