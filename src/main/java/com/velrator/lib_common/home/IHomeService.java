/*
 * Declares the router-provided home service that replaces the home bottom tab bar, together with
 * the value types that describe each tab. A caller builds TabDesc values, using the two enums for
 * the trigger kind and toast status, and passes any number of them to updateTabs. TabDesc is
 * immutable. Every constructor ends in the seven-argument one, which rejects a null path, trigger
 * type or toast status, so equals and hashCode can compare all seven fields consistently.
 */
package com.velrator.lib_common.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 功能： 管理首页
 */
public interface IHomeService extends IProvider {

    /**
     * 更新首页Tab底部导航栏
     * @param tabs 新tab列表
     */
    void updateTabs(TabDesc... tabs);

    /**
     * How a tab reacts when it is triggered; SWITCH is what the masked constructor fills in when
     * no type is given.
     */
    enum TrigType {
        SWITCH,
        LINK,
        TOAST
    }

    /**
     * Toast state carried by a tab; NONE is the default that the masked constructor supplies.
     */
    enum ToastStatus {
        SUCCESS,
        FAIL,
        NONE
    }

    final class TabDesc {
        public final int tabIndex;
        public final int textResId;
        public final int iconResId;

        public final String routerPath;
        public final TrigType trigType;
        public final int sortOrder;
        public final ToastStatus toastStatus;

        public TabDesc(int tabIndex, int textResId, int iconResId, String routerPath, TrigType trigType, int sortOrder, ToastStatus toastStatus) {
            // Kotlin's parameter check throws on a null argument, and every constructor path
            // reaches these checks, so a TabDesc never holds null in these three fields.
            Intrinsics.checkNotNullParameter(routerPath, "routerPath");
            Intrinsics.checkNotNullParameter(trigType, "trigType");
            Intrinsics.checkNotNullParameter(toastStatus, "toastStatus");
            this.tabIndex = tabIndex;
            this.textResId = textResId;
            this.iconResId = iconResId;
            this.routerPath = routerPath;
            this.trigType = trigType;
            this.sortOrder = sortOrder;
            this.toastStatus = toastStatus;
        }

        public final int getTabIndex() {
            return this.tabIndex;
        }

        public final String getRouterPath() {
            return this.routerPath;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        public final int getTextResId() {
            return this.textResId;
        }

        public final ToastStatus getToastStatus() {
            return this.toastStatus;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else {
                if (o instanceof TabDesc) {
                    TabDesc other = (TabDesc) o;
                    // Equal only when all seven fields match; the three reference fields go
                    // through a null-tolerant equality check.
                    if (this.tabIndex == other.tabIndex && this.textResId == other.textResId && this.iconResId == other.iconResId && Intrinsics.areEqual((Object) this.routerPath, (Object) other.routerPath) && Intrinsics.areEqual(this.trigType, other.trigType) && this.sortOrder == other.sortOrder && Intrinsics.areEqual(this.toastStatus, other.toastStatus)) {
                        return true;
                    }
                }

                return false;
            }
        }

        public final TrigType getTrigType() {
            return this.trigType;
        }

        @Override
        public int hashCode() {
            // A standard 31-multiplier fold over the same seven fields that equals uses, in the
            // same order, so equal tabs hash equally; a null reference would add 0.
            int result = ((this.tabIndex * 31 + this.textResId) * 31 + this.iconResId) * 31;
            String path = this.routerPath;
            int typeHash = 0;
            int pathHash;
            if (path != null) {
                pathHash = path.hashCode();
            } else {
                pathHash = 0;
            }

            result = (result + pathHash) * 31;
            TrigType type = this.trigType;
            if (type != null) {
                typeHash = type.hashCode();
            }

            result = ((result + typeHash) * 31 + this.sortOrder) * 31;
            ToastStatus status = this.toastStatus;
            return result + (status != null ? status.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Prints only the route and trigger type, so two tabs with a different index, icon or
            // sort order can produce the same text.
            StringBuilder builder = new StringBuilder();
            builder.append("TabDesc[");
            builder.append("routerPath=").append(this.routerPath).append(",");
            builder.append("trigType=").append(this.trigType);
            builder.append("]");
            return builder.toString();
        }

        /** Kotlin callers' form: trigType, sortOrder and toastStatus take their defaults (SWITCH, -1, NONE). */
        public TabDesc(int tabIndex, int textResId, int iconResId, String routerPath) {
            // Mask 16 | 32 | 64 = 112 sets all three default bits, so the null and 0 placeholders
            // passed here are discarded and the tab gets SWITCH, -1 and NONE.
            this(tabIndex, textResId, iconResId, routerPath, null, 0, null, 16 | 32 | 64, null);
        }

        // mask 中的位表示 trigType、sortOrder、toastStatus 使用默认值
        public TabDesc(int tabIndex, int textResId, int iconResId, String routerPath, TrigType trigType, int sortOrder, ToastStatus toastStatus, int mask, DefaultConstructorMarker marker) {
            // Each bit overrides only its own argument. With mask 32, for example, the given
            // trigType and toastStatus are kept and sortOrder becomes -1. The marker argument is
            // ignored, and the first four arguments are never defaulted.
            this(tabIndex, textResId, iconResId, routerPath,
                    (mask & 16) != 0 ? TrigType.SWITCH : trigType,
                    (mask & 32) != 0 ? -1 : sortOrder,
                    (mask & 64) != 0 ? ToastStatus.NONE : toastStatus);
        }
    }

}
