/*
 * Array resource ids written as literal compile-time constants, which javac inlines into callers,
 * so a changed value reaches them only when they are recompiled. Each value is an id for a
 * Resources lookup, not the array itself.
 */
package app.res2;

public final class ArrayRes {
  public static final int china_numbers = 0x7f030000;

  public static final int day_by = 0x7f030001;

  public static final int next_days = 0x7f030003;

  public static final int next_months = 0x7f030004;

  public static final int next_weeks = 0x7f030005;

  public static final int past_days = 0x7f030006;

  public static final int past_months = 0x7f030007;

  public static final int past_weeks = 0x7f030008;

  public static final int school_degrees = 0x7f030009;

  public static final int share_icons = 0x7f03000a;

  public static final int share_strings = 0x7f03000b;

  public static final int simplest_week = 0x7f03000c;

  public static final int week = 0x7f03000d;

  public static final int week_array = 0x7f03000e;
}
