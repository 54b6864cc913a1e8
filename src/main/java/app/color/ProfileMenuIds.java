/*
 * Integer resource ids for the profile module's menus; one of them is assigned in a static block.
 */
package app.color;

public final class ProfileMenuIds {

    public static final int menu_image_show = 2131558401;

    public static final int profile_menu_save;

    public static final int menu_base_html = 2131558400;

    static {

        profile_menu_save = 2131558404;
    }

}
