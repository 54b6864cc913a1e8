package app.res2;

/**
 * Resource ids for animation resources; these values must match the resources built with the app.
 */
public final class AnimationRes {
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int actionsheet_dialog_in = 0x7f01000c;

  public static final int actionsheet_dialog_out = 0x7f01000d;

  public static final int activity_slide_in_from_bottom = 0x7f01000e;

  public static final int activity_slide_in_from_left = 0x7f01000f;

  public static final int activity_slide_in_from_right = 0x7f010010;

  public static final int activity_slide_in_from_top = 0x7f010011;

  public static final int activity_slide_out_to_bottom = 0x7f010012;

  public static final int activity_slide_out_to_left = 0x7f010013;

  public static final int activity_slide_out_to_right = 0x7f010014;

  public static final int activity_slide_out_to_top = 0x7f010015;

  public static final int alpha_in = 0x7f010016;

  public static final int alpha_out = 0x7f010017;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010018;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010019;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001a;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001b;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001c;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001d;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001e;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001f;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010020;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010021;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010022;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010023;

  public static final int content_alpha_loading = 0x7f010024;

  public static final int design_bottom_sheet_slide_in = 0x7f010025;

  public static final int design_bottom_sheet_slide_out = 0x7f010026;

  public static final int design_snackbar_in = 0x7f010027;

  public static final int design_snackbar_out = 0x7f010028;

  public static final int fade_in_from_center = 0x7f010029;

  public static final int fade_out_to_center = 0x7f01002a;

  public static final int fragment_close_enter = 0x7f01002b;

  public static final int fragment_close_exit = 0x7f01002c;

  public static final int fragment_fade_enter = 0x7f01002d;

  public static final int fragment_fade_exit = 0x7f01002e;

  public static final int fragment_fast_out_extra_slow_in = 0x7f01002f;

  public static final int fragment_open_enter = 0x7f010030;

  public static final int fragment_open_exit = 0x7f010031;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010035;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010036;

  public static final int mtrl_card_lowers_interpolator = 0x7f010037;

  public static final int pickerview_dialog_scale_in = 0x7f010038;

  public static final int pickerview_dialog_scale_out = 0x7f010039;

  public static final int pickerview_slide_in_bottom = 0x7f01003a;

  public static final int pickerview_slide_out_bottom = 0x7f01003b;

  public static final int rotate_progress = 0x7f01003c;

  public static final int slide_alpha_in = 0x7f01003d;

  public static final int slide_alpha_in_from_bottom = 0x7f01003e;

  public static final int slide_alpha_in_from_left = 0x7f01003f;

  public static final int slide_alpha_in_from_right = 0x7f010040;

  public static final int slide_alpha_in_from_top = 0x7f010041;

  public static final int slide_alpha_out = 0x7f010042;

  public static final int slide_alpha_out_to_bottom = 0x7f010043;

  public static final int slide_alpha_out_to_left = 0x7f010044;

  public static final int slide_alpha_out_to_right = 0x7f010045;

  public static final int slide_alpha_out_to_top = 0x7f010046;

  public static final int slide_in_from_bottom = 0x7f010047;

  public static final int slide_in_from_top = 0x7f010048;

  public static final int slide_in_out_stay = 0x7f010049;

  public static final int slide_in_scale = 0x7f01004a;

  public static final int slide_out = 0x7f01004b;

  public static final int slide_out_scale = 0x7f01004c;

  public static final int slide_out_to_bottom = 0x7f01004d;

  public static final int slide_out_to_top = 0x7f01004e;

  public static final int student_home_tab_select_anim = 0x7f01004f;
}
