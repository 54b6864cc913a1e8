package ce.binding;

/**
 * Values rise by one in declaration order from 2130771968 to 2130772047, skipping 2130772018 and
 * 2130772019. Every field therefore holds a distinct value.
 */
public final class AnimRes {
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  public static final int actionsheet_dialog_in = 2130771980;

  public static final int actionsheet_dialog_out = 2130771981;

  public static final int activity_slide_in_from_bottom = 2130771982;

  public static final int activity_slide_in_from_left = 2130771983;

  /**
   * This field is declared without a value and assigned in the static block, so it is not a
   * compile-time constant.
   */
  public static final int activity_slide_in_from_right;

  public static final int activity_slide_in_from_top = 2130771985;

  public static final int activity_slide_out_to_bottom = 2130771986;

  public static final int activity_slide_out_to_left = 2130771987;

  public static final int activity_slide_out_to_right = 2130771988;

  public static final int activity_slide_out_to_top = 2130771989;

  public static final int alpha_in = 2130771990;

  public static final int alpha_out = 2130771991;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771992;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771993;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771994;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771995;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771996;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771997;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771998;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771999;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772000;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772001;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772002;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772003;

  public static final int content_alpha_loading = 2130772004;

  public static final int design_bottom_sheet_slide_in = 2130772005;

  public static final int design_bottom_sheet_slide_out = 2130772006;

  public static final int design_snackbar_in = 2130772007;

  public static final int design_snackbar_out = 2130772008;

  public static final int fade_in_from_center = 2130772009;

  public static final int fade_out_to_center = 2130772010;

  public static final int fragment_close_enter = 2130772011;

  public static final int fragment_close_exit = 2130772012;

  public static final int fragment_fade_enter = 2130772013;

  public static final int fragment_fade_exit = 2130772014;

  public static final int fragment_fast_out_extra_slow_in = 2130772015;

  public static final int fragment_open_enter = 2130772016;

  public static final int fragment_open_exit = 2130772017;

  /**
   * Like activity_slide_in_from_right, this field is set in the static block. Its value 2130772020
   * comes after the two skipped values.
   */
  public static final int lib_common_activity_empty_anim;

  public static final int mtrl_bottom_sheet_slide_in = 2130772021;

  public static final int mtrl_bottom_sheet_slide_out = 2130772022;

  public static final int mtrl_card_lowers_interpolator = 2130772023;

  public static final int pickerview_dialog_scale_in = 2130772024;

  public static final int pickerview_dialog_scale_out = 2130772025;

  public static final int pickerview_slide_in_bottom = 2130772026;

  public static final int pickerview_slide_out_bottom = 2130772027;

  public static final int rotate_progress = 2130772028;

  public static final int slide_alpha_in = 2130772029;

  public static final int slide_alpha_in_from_bottom = 2130772030;

  public static final int slide_alpha_in_from_left = 2130772031;

  public static final int slide_alpha_in_from_right = 2130772032;

  public static final int slide_alpha_in_from_top = 2130772033;

  public static final int slide_alpha_out = 2130772034;

  public static final int slide_alpha_out_to_bottom = 2130772035;

  public static final int slide_alpha_out_to_left = 2130772036;

  public static final int slide_alpha_out_to_right = 2130772037;

  public static final int slide_alpha_out_to_top = 2130772038;

  public static final int slide_in_from_bottom = 2130772039;

  public static final int slide_in_from_top = 2130772040;

  public static final int slide_in_out_stay = 2130772041;

  public static final int slide_in_scale = 2130772042;

  public static final int slide_out = 2130772043;

  public static final int slide_out_scale = 2130772044;

  public static final int slide_out_to_bottom = 2130772045;

  public static final int slide_out_to_top = 2130772046;

  public static final int student_home_tab_select_anim = 2130772047;

  static {
    // Because these two are not constants, other classes read them at run time instead of inlining
    // them when they compile. They can't serve as switch case labels.
    activity_slide_in_from_right = 2130771984;
    // Its value fills the slot between fragment_open_exit's 2130772017 plus the gap and
    // mtrl_bottom_sheet_slide_in's 2130772021.
    lib_common_activity_empty_anim = 2130772020;
  }
}
