/*
 * Menu resource ids as literal constants, usable with MenuInflater.inflate.
 */
package app.res2;

public final class MenuRes {
  public static final int menu_base_html = 0x7f0d0000;

  public static final int menu_image_show = 0x7f0d0001;
}
