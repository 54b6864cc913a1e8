/*
 * Holds one note record for Gson, binding each public field to a snake_case JSON key (created_at,
 * note_key, title, updated_at, user_key). The accessors only read and write those fields, with
 * nothing checked.
 */
package cn.renrador.model.entity.trails;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Note
{
    @SerializedName("created_at")
    public Date createTime;
    /**
     * Same JSON key as Block.noteKey, which is how a block points back to its note.
     */
    @SerializedName("note_key")
    public String noteKey;
    @SerializedName("title")
    public String title;
    @SerializedName("updated_at")
    public Date updateTime;
    @SerializedName("user_key")
    public String userKey;

    public Date getCreateTime()
    {
        return this.createTime;
    }

    public String getNoteKey()
    {
        return this.noteKey;
    }

    public String getTitle()
    {
        return this.title;
    }

    public Date getUpdateTime()
    {
        return this.updateTime;
    }

    public String getUserKey()
    {
        return this.userKey;
    }

    public void setCreateTime(Date createTime)
    {
        this.createTime = createTime;
    }

    public void setNoteKey(String noteKey)
    {
        this.noteKey = noteKey;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUpdateTime(Date updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setUserKey(String userKey)
    {
        this.userKey = userKey;
    }
}
