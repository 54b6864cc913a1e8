/*
 * Rounds doubles half-up to a decimal scale through BigDecimal, and compares doubles or floats
 * with a tolerance in which values closer than EPSILON count as equal. The or-equal checks are
 * built from isEqual plus isLess or isGreater.
 */
package app.info;

import java.math.BigDecimal;

public final class MathUtil {
	/**
	 * Tolerance of 1e-7 used by every comparison. A NaN operand makes each of them return false.
	 */
	private static final double EPSILON = 0.0000001;

	/**
	 * 四舍五入浮点数
	 *
	 * @param fNum   浮点数
	 * @param scale  一般为小数点位的精度，如scale = 1，返回保留一位小数的浮点数
	 * @return 返回保留小数位的浮点数
	 */
	public static double round(double fNum, int scale) {
		// Example: 1.25 is exact in binary, so scale 1 gives 1.3. A NaN or infinite fNum makes the
		// BigDecimal constructor throw NumberFormatException.
		return new BigDecimal(fNum).setScale(scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	public static boolean isEqual (double l, double r) {
		// Example: 0.1 + 0.2 and 0.3 differ by about 5.5e-17, so they count as equal.
		return Math.abs(l - r) < EPSILON;
	}

	public static boolean isEqual (float l, float r) {
		return Math.abs(l - r) < EPSILON;
	}
	
	public static boolean isLess (double l, double r) {
		return (r - l) > EPSILON;
	}
	
	public static boolean isLess (float l, float r) {
		return (r - l) > EPSILON;
	}
	
	public static boolean isGreater (double l, double r) {
		return (l - r) > EPSILON;
	}
	
	public static boolean isGreater (float l, float r) {
		return (l - r) > EPSILON;
	}
	
	public static boolean isGreaterOrEqual (double l, double r) {
		return isEqual(l, r) || isGreater(l, r);
	}
	
	public static boolean isGreaterOrEqual (float l, float r) {
		return isEqual(l, r) || isGreater(l, r);
	}
	
	public static boolean isLessOrEqual (double l, double r) {
		return isEqual(l, r) || isLess(l, r);
	}
}
