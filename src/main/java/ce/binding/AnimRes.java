/*
 * Republishes animation resource ids from the app's generated R.anim class as int constants in
 * this package. Each field holds exactly the value of the R.anim field with the same name. Most
 * fields get their value from an inline initializer, and two are blank finals set in the static
 * block at the end. Nothing here loads or plays an animation: callers pass these ints wherever an
 * anim resource id is accepted.
 */
package ce.binding;

import com.velrator.livestudent.R;

/**
 * Final and made only of static fields, so it is used purely through its constants. An inline
 * initializer like these makes a field a compile-time constant only when the R.anim field it
 * copies is one. In that case the compiler copies the value into each caller's own code instead of
 * reading it from this class.
 */
public final class AnimRes {
  /**
   * Copied unchanged from R.anim, so renaming or removing the matching R.anim entry breaks
   * compilation here rather than failing at run time; the same holds for every inline field below.
   */
  public static final int abc_fade_in = R.anim.abc_fade_in;

  public static final int abc_fade_out = R.anim.abc_fade_out;

  public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;

  public static final int abc_popup_enter = R.anim.abc_popup_enter;

  public static final int abc_popup_exit = R.anim.abc_popup_exit;

  public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;

  public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;

  public static final int abc_slide_in_top = R.anim.abc_slide_in_top;

  public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;

  public static final int abc_slide_out_top = R.anim.abc_slide_out_top;

  public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;

  public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;

  public static final int actionsheet_dialog_in = R.anim.actionsheet_dialog_in;

  public static final int actionsheet_dialog_out = R.anim.actionsheet_dialog_out;

  /**
   * The activity_slide fields come as in and out sets, four of each, and only the in_from_right
   * field is declared without an initializer.
   */
  public static final int activity_slide_in_from_bottom = R.anim.activity_slide_in_from_bottom;

  public static final int activity_slide_in_from_left = R.anim.activity_slide_in_from_left;

  /**
   * Blank final: it gets its value only in the static block at the bottom, so it is never a
   * constant variable, and other classes read it from AnimRes at run time, which first initializes
   * this class.
   */
  public static final int activity_slide_in_from_right;

  public static final int activity_slide_in_from_top = R.anim.activity_slide_in_from_top;

  public static final int activity_slide_out_to_bottom = R.anim.activity_slide_out_to_bottom;

  public static final int activity_slide_out_to_left = R.anim.activity_slide_out_to_left;

  public static final int activity_slide_out_to_right = R.anim.activity_slide_out_to_right;

  public static final int activity_slide_out_to_top = R.anim.activity_slide_out_to_top;

  public static final int alpha_in = R.anim.alpha_in;

  public static final int alpha_out = R.anim.alpha_out;

  /**
   * Each btn_checkbox and btn_radio field is an independent copy of one R.anim id; none is derived
   * from another, so changing one never affects the rest.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;

  public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

  public static final int content_alpha_loading = R.anim.content_alpha_loading;

  public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;

  public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;

  public static final int design_snackbar_in = R.anim.design_snackbar_in;

  public static final int design_snackbar_out = R.anim.design_snackbar_out;

  public static final int fade_in_from_center = R.anim.fade_in_from_center;

  public static final int fade_out_to_center = R.anim.fade_out_to_center;

  public static final int fragment_close_enter = R.anim.fragment_close_enter;

  public static final int fragment_close_exit = R.anim.fragment_close_exit;

  public static final int fragment_fade_enter = R.anim.fragment_fade_enter;

  public static final int fragment_fade_exit = R.anim.fragment_fade_exit;

  public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;

  public static final int fragment_open_enter = R.anim.fragment_open_enter;

  public static final int fragment_open_exit = R.anim.fragment_open_exit;

  /**
   * Second blank final, assigned in the static block like activity_slide_in_from_right; the
   * compiler requires that block to give it exactly one value.
   */
  public static final int lib_common_activity_empty_anim;

  public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;

  public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;

  public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;

  public static final int pickerview_dialog_scale_in = R.anim.pickerview_dialog_scale_in;

  public static final int pickerview_dialog_scale_out = R.anim.pickerview_dialog_scale_out;

  public static final int pickerview_slide_in_bottom = R.anim.pickerview_slide_in_bottom;

  public static final int pickerview_slide_out_bottom = R.anim.pickerview_slide_out_bottom;

  public static final int rotate_progress = R.anim.rotate_progress;

  public static final int slide_alpha_in = R.anim.slide_alpha_in;

  public static final int slide_alpha_in_from_bottom = R.anim.slide_alpha_in_from_bottom;

  public static final int slide_alpha_in_from_left = R.anim.slide_alpha_in_from_left;

  public static final int slide_alpha_in_from_right = R.anim.slide_alpha_in_from_right;

  public static final int slide_alpha_in_from_top = R.anim.slide_alpha_in_from_top;

  public static final int slide_alpha_out = R.anim.slide_alpha_out;

  public static final int slide_alpha_out_to_bottom = R.anim.slide_alpha_out_to_bottom;

  public static final int slide_alpha_out_to_left = R.anim.slide_alpha_out_to_left;

  public static final int slide_alpha_out_to_right = R.anim.slide_alpha_out_to_right;

  public static final int slide_alpha_out_to_top = R.anim.slide_alpha_out_to_top;

  public static final int slide_in_from_bottom = R.anim.slide_in_from_bottom;

  public static final int slide_in_from_top = R.anim.slide_in_from_top;

  public static final int slide_in_out_stay = R.anim.slide_in_out_stay;

  public static final int slide_in_scale = R.anim.slide_in_scale;

  public static final int slide_out = R.anim.slide_out;

  public static final int slide_out_scale = R.anim.slide_out_scale;

  public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;

  public static final int slide_out_to_top = R.anim.slide_out_to_top;

  public static final int student_home_tab_select_anim = R.anim.student_home_tab_select_anim;

  static {
    // Runs once during class initialization, after every inline initializer above it in textual
    // order; these two assignments are the only writes to the blank finals, and removing either
    // one is a compile error.
    activity_slide_in_from_right = R.anim.activity_slide_in_from_right;
    lib_common_activity_empty_anim = R.anim.lib_common_activity_empty_anim;
  }
}
