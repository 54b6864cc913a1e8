// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): a stored stroke.
package cn.renrador.model.entity.note;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class TrailsEntity {
    private String block;
    private int trailType;
    private int color;
    private String extInfo;
    private double startTime;
    private double endTime;
    private final List<PointEntity> trails = new ArrayList<>();

    public TrailsEntity(String block, int trailType, int color, String extInfo, double startTime, double endTime) {
        this.block = block;
        this.trailType = trailType;
        this.color = color;
        this.extInfo = extInfo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getBlock() { return block; }

    public int getTrailType() { return trailType; }

    public int getColor() { return color; }

    public String getExtInfo() { return extInfo; }

    public double getStartTime() { return startTime; }

    public double getEndTime() { return endTime; }

    public List<PointEntity> getTrails() { return trails; }

    /** Points packed as x,y pairs of 16-bit values, little-endian if littleEndian. */
    public byte[] getTrailsData(boolean littleEndian) {
        ByteBuffer buf = ByteBuffer.allocate(trails.size() * 4)
                .order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        for (PointEntity p : trails) {
            buf.putShort((short) p.getX());
            buf.putShort((short) p.getY());
        }
        return buf.array();
    }
}
