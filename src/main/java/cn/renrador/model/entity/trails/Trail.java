/*
 * Builds the JSON form of one pen trail from a TrailsEntity and its NoteEntity. fromEntity copies
 * the trail's block, type, color, extra info and times. Before encoding, it rewrites each point
 * from device to window coordinates using the note's device type and orientation. The point bytes
 * are then Base64-encoded into data.
 */
package cn.renrador.model.entity.trails;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.entity.note.NoteEntity;
import cn.renrador.model.entity.note.PointEntity;
import cn.renrador.model.entity.note.TrailsEntity;

public class Trail
{
    @SerializedName("block")
    public String blockKey;
    @SerializedName("color")
    public int color;
    @SerializedName("data")
    public String data;
    @SerializedName("end_at")
    public double endTime;
    @SerializedName("ext")
    public String extInfo;
    @SerializedName("start_at")
    public double startTime;
    @SerializedName("trail_key")
    public String trailKey;
    @SerializedName("type")
    public int type;

    /**
     * trailKey is not set here; it stays null until setTrailKey is called.
     */
    public void fromEntity(TrailsEntity trailsEntity, NoteEntity noteEntity)
    {
        this.blockKey = trailsEntity.getBlock();
        this.type = trailsEntity.getTrailType();
        this.color = trailsEntity.getColor();
        this.extInfo = trailsEntity.getExtInfo();
        // One DevicePoint is reused for every point, so device type and orientation are set once,
        // before the loop. Each pass then only changes the original X and Y before reading the
        // window values.
        DevicePoint devicePoint = new DevicePoint();
        devicePoint.setDeviceType(noteEntity.getDeviceType());
        // Any positive getIsHorizontal value counts as horizontal; zero or negative counts as not.
        devicePoint.setIsHorizontal(noteEntity.getIsHorizontal() > 0);
        // Convert every point from device coordinates to window coordinates
        for (PointEntity pointEntity : trailsEntity.getTrails())
        {
            devicePoint.setOriginalX(pointEntity.getX());
            devicePoint.setOriginalY(pointEntity.getY());
            pointEntity.setX(devicePoint.getWindowX());
            pointEntity.setY(devicePoint.getWindowY());
        }
        // Runs after the loop, so getTrailsData reads the points already rewritten to window
        // coordinates. NO_WRAP keeps the Base64 text free of line breaks, so it fits a single JSON
        // string.
        this.data = Base64.encodeToString(trailsEntity.getTrailsData(true), Base64.NO_WRAP);
        this.startTime = trailsEntity.getStartTime();
        this.endTime = trailsEntity.getEndTime();
    }

    public String getData()
    {
        return this.data;
    }

    public double getEndTime()
    {
        return this.endTime;
    }

    public double getStartTime()
    {
        return this.startTime;
    }

    public void setBlockKey(String blockKey)
    {
        this.blockKey = blockKey;
    }

    public void setTrailKey(String trailKey)
    {
        this.trailKey = trailKey;
    }
}
