/*
 * Immutable value that pairs a phone number with a code; it is compared and hashed by both fields
 * and printed as RegisterInfo(phone=..., code=...).
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterInfo {
    public final String phone;
    public final String code;

    
    /**
     * Both arguments are checked for null here, so neither field is ever null afterwards.
     */
    public RegisterInfo(String phone, String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        this.phone = phone;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getPhone() {
        return this.phone;
    }

    @Override
    public boolean equals(Object value) {
        // Equal when it is the same object, or another RegisterInfo with an equal phone and code.
        if (this != value) {
            if (value instanceof RegisterInfo) {
                RegisterInfo other = (RegisterInfo) value;
                if (Intrinsics.areEqual((Object) this.phone, (Object) other.phone) && Intrinsics.areEqual((Object) this.code, (Object) other.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.phone;
        int i = 0;
        // The phone hash times 31, plus the code hash; for phone "a" (97) and code "b" (98) that
        // gives 97*31+98 = 3105. The null branches cannot fire because the constructor rejects
        // null.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.code;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "RegisterInfo(phone=" + this.phone + ", code=" + this.code + ")";
    }
}
