/*
 * Holds one block record as Gson maps it: each public field is bound through @SerializedName to a
 * snake_case JSON key, so the Java name can differ from the wire name (created_at becomes
 * createTime, recog_at becomes recogTime). The getters and setters only read and write those same
 * fields, with no checks, so code may use the accessors or the public fields directly.
 */
package cn.renrador.model.entity.trails;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Block
{
    @SerializedName("block_key")
    public String blockKey;
    @SerializedName("created_at")
    public Date createTime;
    @SerializedName("handle")
    public String handle;
    /**
     * Serialized under the same note_key name that Note uses, so a block and a note can be matched
     * on equal strings.
     */
    @SerializedName("note_key")
    public String noteKey;
    @SerializedName("outcome")
    public String outcome;
    /**
     * recog_at is a third Date next to created_at and updated_at; all three are filled by the same
     * Gson conversion as the other fields.
     */
    @SerializedName("recog_at")
    public Date recogTime;
    @SerializedName("target")
    public String target;
    @SerializedName("updated_at")
    public Date updateTime;

    public String getBlockKey()
    {
        return blockKey;
    }

    public Date getCreateTime()
    {
        return createTime;
    }

    public String getHandle()
    {
        return handle;
    }

    public String getNoteKey()
    {
        return noteKey;
    }

    public String getOutcome()
    {
        return outcome;
    }

    public Date getRecogTime()
    {
        return recogTime;
    }

    public String getTarget()
    {
        return target;
    }

    public Date getUpdateTime()
    {
        return updateTime;
    }

    public void setBlockKey(String blockKey)
    {
        this.blockKey = blockKey;
    }

    public void setCreateTime(Date createTime)
    {
        this.createTime = createTime;
    }

    public void setHandle(String handle)
    {
        this.handle = handle;
    }

    public void setNoteKey(String noteKey)
    {
        this.noteKey = noteKey;
    }

    public void setOutcome(String outcome)
    {
        this.outcome = outcome;
    }

    public void setRecogTime(Date recogTime)
    {
        this.recogTime = recogTime;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public void setUpdateTime(Date updateTime)
    {
        this.updateTime = updateTime;
    }
}
