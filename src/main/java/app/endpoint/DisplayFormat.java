/*
 * Formats numbers, second counts and dates for display, and picks a default avatar drawable.
 * Decimal formatting runs through expandScientific, which turns exponent strings such as those
 * from String.valueOf(double) into plain digits, and then through trimDecimal, which truncates to
 * a digit count and drops trailing zeros. The time formatters choose a DateFormats pattern by the
 * size of the value and by whether it is a whole number of minutes.
 */
package app.endpoint;

import app.info.DateFormats;
import app.info.IntParser;
import app.info.MathUtil;
import app.info.VersionConfig;
import app.messages.DisplayInfo;
import app.res2.DrawableRes2;
import account.UserSession;

import java.util.Date;

public final class DisplayFormat {

    /**
     * A null info is passed on as kind 1.
     */
    public static int getAvatarResId(DisplayInfo info) {
        return getDefaultAvatarResId(info == null ? 1 : info.kind);
    }

    /**
     * MathUtil.round to two places runs before the same expand-and-trim steps that formatDecimal
     * uses.
     */
    public static String formatRoundedDecimal(double value) {
        return trimDecimal(String.valueOf(MathUtil.round(value, 2)).toUpperCase(), 2);
    }

    /**
     * For example, 0.0001 with 2 digits prints as "1.0E-4", expands to "0.00010", truncates to
     * "0.00" and trims to "0".
     */
    public static String formatDecimal(double value, int digits) {
        return trimDecimal(String.valueOf(value).toUpperCase(), digits);
    }

    /**
     * Values below 10 and below 60 have their own patterns. Exact minutes use the whole-minute
     * pair and the rest use the minutes-seconds pair, each with a short variant under 600. So 125
     * picks MINUTES_SECONDS_SHORT and 600 picks WHOLE_MINUTES.
     */
    public static String formatTimeOfDay(int seconds) {
        Date date = new Date(seconds * 1000);
        if (seconds < 10) {
            return DateFormats.UNDER_TEN_SECONDS.format(date);
        }
        return (seconds < 60 ? DateFormats.UNDER_ONE_MINUTE
                : seconds % 60 == 0 ? seconds < 600 ? DateFormats.WHOLE_MINUTES_SHORT : DateFormats.WHOLE_MINUTES
                : seconds < 600 ? DateFormats.MINUTES_SECONDS_SHORT : DateFormats.MINUTES_SECONDS).format(date);
    }

    public static String formatNumber(String value) {
        return trimDecimal(value, 2);
    }

    // 保留指定位数的小数并去掉末尾的0
    public static String trimDecimal(String value, int digits) {
        // A negative digit count acts as 0.
        if (digits < 0) {
            digits = 0;
        }
        String expanded = expandScientific(value);
        if (!expanded.contains(".")) {
            return expanded;
        }
        // Truncates rather than rounds: "3.14159" with 2 digits keeps "3.14", "2.500" gives "2.5",
        // and "10.0" stops stripping at the dot and gives "10".
        int end = expanded.indexOf(".") + digits + 1;
        String trimmed = expanded.substring(0, end > expanded.length() ? expanded.length() : end);
        while (trimmed.endsWith("0")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.endsWith(".") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /**
     * The constant comes first in the comparison, so a null channel gives false.
     */
    public static boolean isChannel360() {
        return "360".equals(VersionConfig.getChannel());
    }

    public static String formatTwoDecimals(double value) {
        return formatDecimal(value, 2);
    }

    public static String formatTimeOfDayAlt(int seconds) {
        Date date = new Date(seconds * 1000);
        if (seconds < 10) {
            return DateFormats.UNDER_TEN_SECONDS_ALT.format(date);
        }
        return (seconds < 60 ? DateFormats.UNDER_ONE_MINUTE_ALT
                : seconds % 60 == 0 ? seconds < 600 ? DateFormats.WHOLE_MINUTES_SHORT_ALT : DateFormats.WHOLE_MINUTES_ALT
                : seconds < 600 ? DateFormats.MINUTES_SECONDS_SHORT_ALT : DateFormats.MINUTES_SECONDS_ALT).format(date);
    }

    // 将科学计数法表示的数字展开为普通小数
    public static String expandScientific(String value) {
        // Only strings holding both 'E' and '.' are expanded. Any other string, or one whose parts
        // fail to parse, is returned unchanged.
        if (value.contains("E") && value.contains(".")) {
            String mantissa = value.substring(0, value.indexOf("."));
            String decimals = value.substring(value.indexOf(".") + 1, value.indexOf("E"));
            String exponent = value.substring(value.indexOf("E") + 1, value.length());
            StringBuffer sb = new StringBuffer(mantissa);
            try {
                int exp = IntParser.parseInt(exponent);
                // "1.5E-3" gives "0." plus two zeros plus "15", which is "0.0015". A leading '-'
                // on the mantissa moves in front of the "0.".
                if (exp < 0) {
                    boolean negative = mantissa.startsWith("-");
                    StringBuffer small = new StringBuffer(negative ? "-0." : "0.");
                    for (int z = 1; z < -exp; z++) {
                        small.append("0");
                    }
                    small.append(negative ? mantissa.substring(1) : mantissa);
                    small.append(decimals);
                    return small.toString();
                }
                // Shifts the decimals into the integer part, padding with zeros: "1.25E3" gives
                // "1250" and "1.2345E2" gives "123.45".
                int len = decimals.length();
                int i = 0;
                while (i < exp) {
                    if (i < len) {
                        sb.append(decimals.charAt(i));
                    } else {
                        sb.append("0");
                    }
                    i++;
                }
                if (i < len) {
                    sb.append(".");
                    sb.append(decimals.substring(i, len));
                }
            } catch (Exception e) {
                return value;
            }
            value = sb.toString();
        }
        return value;
    }

    public static int getDefaultAvatarResId(int gender) {
        boolean teacherAvatar;
        // Both branches test the same condition, so only user type 2 selects ta_icon_default.
        if (gender == 0) {
            teacherAvatar = UserSession.getUserType() == 2;
        } else {
            teacherAvatar = UserSession.getUserType() == 2;
        }
        return teacherAvatar ? DrawableRes2.ta_icon_default : DrawableRes2.user_pic_gender_default;
    }

    public static String formatDate(int timestamp) {
        Date date = new Date(timestamp * 1000L);
        return DateFormats.DATE_FORMAT.format(date);
    }

}
