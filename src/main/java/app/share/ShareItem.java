/*
 * One cell of the share grid: a share type, an icon resource and a label, plus an optional action
 * run on tap. A zero icon with an empty label marks a placeholder cell.
 */
package app.share;

import android.text.TextUtils;

public class ShareItem {
    public int shareType;
    public int icon;
    public String label;

    public ShareItem(int shareType, int icon, String label, ShareAction action) {
        this.shareType = shareType;
        this.icon = icon;
        this.label = label;
        this.action = action;
    }

    public boolean isPlaceholder() {
        return icon == 0 && TextUtils.isEmpty(label);
    }

    public ShareAction action;

    public interface ShareAction {
        public void onTriggered();
    }
}
