package app.info;

import java.util.regex.Pattern;

/**
 * Checks a mainland mobile number as the login forms take it: 11 digits, starting with 1.
 */
public final class PhoneValidator {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private PhoneValidator() {
    }

    /**
     * Null gives false. The whole string must match, so spaces, dashes or a leading country code
     * fail.
     */
    public static boolean isValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone);
    }
}
