/*
 * Value object pairing a tab path with badge text, with equals, hashCode and toString all using
 * both fields, either of which may be null.
 */
package ce.home.tabs;

import kotlin.jvm.internal.Intrinsics;

public final class EvtTabStringBadge {
    public String path;
    public String text;

    public final String getPath() {
        return this.path;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {


        if (this != o) {
            if (o instanceof EvtTabStringBadge) {
                EvtTabStringBadge other = (EvtTabStringBadge) o;
                // Both comparisons are null-aware: two null paths or two null texts count as
                // equal.
                if (Intrinsics.areEqual(this.path, other.path) && Intrinsics.areEqual(this.text, other.text)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String path = this.path;
        // The result is 31 * hash(path) + hash(text), with null counting as 0; with both fields
        // null it is 0.
        int result = (path != null ? path.hashCode() : 0) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EvtTabStringBadge(path=" + this.path + ", text=" + this.text + ")";
    }

}
