/*
 * Tip2 is a mutable bean for one stored notice: its id, type, related id, title, text, time,
 * unread marker, link and channel. It has no logic besides isUnread, which turns the stored int
 * into a boolean.
 */
package app.grade;

/**
 * A notice (tip) kept in the t_tips table: what it is about, its text, when it came, whether it is unread
 * and the page it links to.
 */
public class Tip2 {
    private String tipId;
    private int type;
    private String bid;
    private String title;
    private String content;
    /**
     * A long holding the notice's time. The class does not fix its unit; that is up to whoever
     * fills it.
     */
    private long time;
    /**
     * Kept as an int as stored. Zero means read and any other value means unread; see isUnread.
     */
    private int unread;
    private String linkUrl;
    private int channel;

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Any nonzero value counts: 1 and 2 both give true, only 0 gives false.
     */
    public boolean isUnread() {
        return unread != 0;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
