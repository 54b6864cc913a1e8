/*
 * Plain holder for a keyed item with a title, sort order, remark and type, whose equality depends
 * on the key alone.
 */
package app.media;

import android.text.TextUtils;

public class ItemInfo {

    public String key;
    public String title;
    public int sortOrder;
    public String remark;
    public int type;

    public String getKey() {
        return key;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null remark comes back as an empty string, so callers can use the result without a null
     * check.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getType() {
        return type;
    }

    /**
     * Only the key is compared, so two items with different titles or types but equal keys are
     * equal; TextUtils.equals also treats two null keys as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ItemInfo)) {
            return false;
        }
        ItemInfo item = (ItemInfo) o;
        return TextUtils.equals(item.getKey(), getKey());
    }
}
