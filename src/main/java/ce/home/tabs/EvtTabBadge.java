/*
 * Value object pairing a tab path with a numeric badge count, with equality, hashing and toString
 * all covering both fields and a null path allowed.
 */
package ce.home.tabs;

import kotlin.jvm.internal.Intrinsics;

public final class EvtTabBadge {
    public String path;
    public int badgeCount;

    public final int getBadgeCount() {
        return this.badgeCount;
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object o) {


        if (this != o) {
            if (o instanceof EvtTabBadge) {
                EvtTabBadge other = (EvtTabBadge) o;
                // Intrinsics.areEqual treats two null paths as equal and otherwise compares with
                // equals.
                if (Intrinsics.areEqual(this.path, other.path) && this.badgeCount == other.badgeCount) {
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
        // A null path hashes as 0, so a null path with count 3 gives 3.
        return (path != null ? path.hashCode() : 0) * 31 + this.badgeCount;
    }

    @Override
    public String toString() {
        return "EvtTabBadge(path=" + this.path + ", badgeCount=" + this.badgeCount + ")";
    }

}
