/*
 * Holds a flat table of 496 named int constants and no methods, so the only use of this class is
 * reading its fields. Each field is a distinct positive id between 2131099649 and 2131100159. The
 * declarations run in ascending name order, with uppercase letters sorting before lowercase as in
 * ASCII, and the ids rise strictly along with them. A field's value therefore also marks its
 * position in the table. All fields except black and white are compile-time constants set where
 * they are declared; those two are blank finals filled in by the static block at the end, which
 * changes how other classes read them.
 */
package app.ids2;

/**
 * Declaring the class final forbids subclasses. No constructor is declared, so Java supplies a
 * public no-argument one and the class can still be instantiated, but an instance carries nothing
 * of its own because every member is static. Fields are read through the class name; for example,
 * ColorIds.accent_blue yields 2131099673.
 */
public final class ColorIds
{
	/**
	 * This is the lowest id, 2131099649, and most neighbouring fields differ from it by exactly
	 * one: the next field is 2131099650. Fields with constant initializers like this one are
	 * copied by the compiler into every class that reads them, and reading such a field does not
	 * trigger initialization of ColorIds. A changed number here therefore reaches those callers
	 * only after they are recompiled.
	 */
	public static final int abc_background_cache_hint_selector_material_dark=2131099649;
	public static final int abc_background_cache_hint_selector_material_light=2131099650;
	public static final int abc_btn_colored_borderless_text_material=2131099651;
	public static final int abc_btn_colored_text_material=2131099652;
	public static final int abc_color_highlight_material=2131099653;
	public static final int abc_hint_foreground_material_dark=2131099654;
	public static final int abc_hint_foreground_material_light=2131099655;
	public static final int abc_input_method_navigation_guard=2131099656;
	public static final int abc_primary_text_disable_only_material_dark=2131099657;
	public static final int abc_primary_text_disable_only_material_light=2131099658;
	public static final int abc_primary_text_material_dark=2131099659;
	public static final int abc_primary_text_material_light=2131099660;
	public static final int abc_search_url_text=2131099661;
	public static final int abc_search_url_text_normal=2131099662;
	public static final int abc_search_url_text_pressed=2131099663;
	public static final int abc_search_url_text_selected=2131099664;
	public static final int abc_secondary_text_material_dark=2131099665;
	public static final int abc_secondary_text_material_light=2131099666;
	public static final int abc_tint_btn_checkable=2131099667;
	public static final int abc_tint_default=2131099668;
	public static final int abc_tint_edittext=2131099669;
	public static final int abc_tint_seek_thumb=2131099670;
	public static final int abc_tint_spinner=2131099671;
	public static final int abc_tint_switch_track=2131099672;
	public static final int accent_blue=2131099673;
	public static final int accent_blue_dark=2131099674;
	public static final int accent_blue_light=2131099675;
	public static final int accent_green=2131099676;
	public static final int accent_green_light=2131099677;
	public static final int accent_light_blue=2131099678;
	public static final int accent_material_dark=2131099679;
	public static final int accent_material_light=2131099680;
	public static final int accent_orange=2131099681;
	public static final int accent_orange_deep=2131099682;
	/**
	 * accent_orange_ff6600 (2131099683) and orange_ff6600 (2131100012) end in the same suffix but
	 * are separate fields with separate ids. A shared suffix never implies a shared id anywhere in
	 * this table.
	 */
	public static final int accent_orange_ff6600=2131099683;
	/**
	 * accent_orange_ff7b35 (2131099684), orange_FF7B35 (2131099999) and orange_ff7b35 (2131100014)
	 * are three distinct fields. Java names are case-sensitive, so changing the letter case in a
	 * reference compiles and silently selects a different id.
	 */
	public static final int accent_orange_ff7b35=2131099684;
	public static final int accent_orange_light=2131099685;
	public static final int accent_orange_stroke_button_text_selector=2131099686;
	public static final int accent_purple=2131099687;
	public static final int accent_red=2131099688;
	public static final int accent_red_light=2131099689;
	public static final int accent_yellow=2131099690;
	public static final int background_floating_material_dark=2131099691;
	public static final int background_floating_material_light=2131099692;
	public static final int background_material_dark=2131099693;
	public static final int background_material_light=2131099694;
	public static final int badge_red=2131099695;
	public static final int bar_gray=2131099696;
	public static final int bar_green=2131099697;
	public static final int bar_orange=2131099698;
	public static final int bar_purple=2131099699;
	public static final int bg_bottom_nav_color=2131099700;
	public static final int bg_color=2131099701;
	public static final int bg_fe412D=2131099702;
	public static final int bg_ffe8e1=2131099703;
	public static final int bg_list_color=2131099704;
	public static final int bg_list_item_color=2131099705;
	public static final int bg_share_dlg=2131099706;
	public static final int bg_special_top_nav_color=2131099707;
	public static final int bg_top_nav_color=2131099708;
	/**
	 * This is a blank final with no initializer, so the static block below must assign it exactly
	 * once. Because it is not a constant variable, it cannot be a switch case label, and other
	 * classes read it at run time instead of inlining it. Its value, 2131099709, falls between
	 * bg_top_nav_color (2131099708) and black_000000 (2131099710), so the ascending order stays
	 * unbroken.
	 */
	public static final int black;
	public static final int black_000000=2131099710;
	public static final int black_1f1f1f=2131099711;
	public static final int black_242424=2131099712;
	public static final int black_252c34=2131099713;
	public static final int black_333333=2131099714;
	public static final int black_35343D=2131099715;
	/**
	 * black_3C8CF6 (2131099716) and blue_3C8CF6 (2131099735) share a suffix but have different
	 * ids. The same holds for black_848A91 (2131099721) and gray_848A91 (2131099857) further down.
	 */
	public static final int black_3C8CF6=2131099716;
	public static final int black_3a3a3a=2131099717;
	public static final int black_424242=2131099718;
	public static final int black_4F4D58=2131099719;
	public static final int black_55000000=2131099720;
	public static final int black_848A91=2131099721;
	public static final int black_CC000000=2131099722;
	public static final int black_DD000000=2131099723;
	public static final int black_light=2131099724;
	public static final int blue_005FFF=2131099725;
	public static final int blue_00aafa=2131099726;
	public static final int blue_00aafa_tran_10=2131099727;
	public static final int blue_00aafa_tran_50=2131099728;
	public static final int blue_1289FC=2131099729;
	public static final int blue_1DA1F2=2131099730;
	public static final int blue_2C3440=2131099731;
	public static final int blue_3378EB=2131099732;
	public static final int blue_3378eb_333_text_selector=2131099733;
	public static final int blue_3479EC=2131099734;
	public static final int blue_3C8CF6=2131099735;
	public static final int blue_3eb0ff=2131099736;
	public static final int blue_4385F5=2131099737;
	public static final int blue_45cafe=2131099738;
	public static final int blue_4F7AFF=2131099739;
	public static final int blue_52A6FF=2131099740;
	public static final int blue_52B1F9=2131099741;
	public static final int blue_8BB4F7=2131099742;
	public static final int blue_E5EEFF=2131099743;
	public static final int blue_F2FBFF=2131099744;
	public static final int blue_F4F8FA=2131099745;
	public static final int blue_F5F8FF=2131099746;
	/**
	 * Uppercase letters sort first, so blue_F5FCFF (2131099747) comes before blue_b6b6b6
	 * (2131099748), which comes before blue_f5fcff (2131099749). blue_f5fcff differs from this
	 * name only in letter case and has its own id.
	 */
	public static final int blue_F5FCFF=2131099747;
	public static final int blue_b6b6b6=2131099748;
	public static final int blue_f5fcff=2131099749;
	public static final int blue_fff0faff=2131099750;
	public static final int blue_indicator=2131099751;
	public static final int blue_stroke_button_text_selector=2131099752;
	public static final int bright_foreground_disabled_material_dark=2131099753;
	public static final int bright_foreground_disabled_material_light=2131099754;
	public static final int bright_foreground_inverse_material_dark=2131099755;
	public static final int bright_foreground_inverse_material_light=2131099756;
	public static final int bright_foreground_material_dark=2131099757;
	public static final int bright_foreground_material_light=2131099758;
	public static final int brown_9E6A37=2131099759;
	public static final int burlywood=2131099760;
	public static final int button_material_dark=2131099761;
	public static final int button_material_light=2131099762;
	public static final int card_view_gold=2131099763;
	public static final int card_view_gold_solid=2131099764;
	public static final int cardview_dark_background=2131099765;
	public static final int cardview_light_background=2131099766;
	public static final int cardview_shadow_end_color=2131099767;
	public static final int cardview_shadow_start_color=2131099768;
	public static final int ch_red=2131099769;
	public static final int checkbox_themeable_attribute_color=2131099770;
	/**
	 * The sequence skips 2131099771, which lies between checkbox_themeable_attribute_color
	 * (2131099770) and this field (2131099772). Ids are unique but not contiguous, so code must
	 * not compute one id from another by adding an offset. Nor should it loop over the range
	 * expecting every number to name a field.
	 */
	public static final int contact_assistant=2131099772;
	public static final int cursor_color=2131099773;
	/**
	 * cursor_color is 2131099773 and this field is 2131099776. The two numbers between them,
	 * 2131099774 and 2131099775, belong to no field here.
	 */
	public static final int design_bottom_navigation_shadow_color=2131099776;
	public static final int design_box_stroke_color=2131099777;
	public static final int design_dark_default_color_background=2131099778;
	public static final int design_dark_default_color_error=2131099779;
	public static final int design_dark_default_color_on_background=2131099780;
	public static final int design_dark_default_color_on_error=2131099781;
	public static final int design_dark_default_color_on_primary=2131099782;
	public static final int design_dark_default_color_on_secondary=2131099783;
	public static final int design_dark_default_color_on_surface=2131099784;
	public static final int design_dark_default_color_primary=2131099785;
	public static final int design_dark_default_color_primary_dark=2131099786;
	public static final int design_dark_default_color_primary_variant=2131099787;
	public static final int design_dark_default_color_secondary=2131099788;
	public static final int design_dark_default_color_secondary_variant=2131099789;
	public static final int design_dark_default_color_surface=2131099790;
	public static final int design_default_color_background=2131099791;
	public static final int design_default_color_error=2131099792;
	public static final int design_default_color_on_background=2131099793;
	public static final int design_default_color_on_error=2131099794;
	public static final int design_default_color_on_primary=2131099795;
	public static final int design_default_color_on_secondary=2131099796;
	public static final int design_default_color_on_surface=2131099797;
	public static final int design_default_color_primary=2131099798;
	public static final int design_default_color_primary_dark=2131099799;
	public static final int design_default_color_primary_variant=2131099800;
	public static final int design_default_color_secondary=2131099801;
	public static final int design_default_color_secondary_variant=2131099802;
	public static final int design_default_color_surface=2131099803;
	public static final int design_error=2131099804;
	public static final int design_fab_shadow_end_color=2131099805;
	public static final int design_fab_shadow_mid_color=2131099806;
	public static final int design_fab_shadow_start_color=2131099807;
	public static final int design_fab_stroke_end_inner_color=2131099808;
	public static final int design_fab_stroke_end_outer_color=2131099809;
	public static final int design_fab_stroke_top_inner_color=2131099810;
	public static final int design_fab_stroke_top_outer_color=2131099811;
	public static final int design_icon_tint=2131099812;
	public static final int design_snackbar_background_color=2131099813;
	public static final int dim_foreground_disabled_material_dark=2131099814;
	public static final int dim_foreground_disabled_material_light=2131099815;
	public static final int dim_foreground_material_dark=2131099816;
	public static final int dim_foreground_material_light=2131099817;
	public static final int divider_color=2131099818;
	public static final int divider_list_color=2131099819;
	public static final int divider_nav_color=2131099820;
	/**
	 * divider_nav_color is 2131099820 and this field is 2131099822, so one value goes unused.
	 */
	public static final int error_color_material_dark=2131099822;
	public static final int error_color_material_light=2131099823;
	public static final int exo_edit_mode_background_color=2131099824;
	public static final int exo_error_message_background_color=2131099825;
	public static final int foreground_material_dark=2131099826;
	public static final int foreground_material_light=2131099827;
	public static final int gallery_bucket_list_decoration_color=2131099828;
	public static final int gallery_bucket_list_item_normal_color=2131099829;
	public static final int gallery_bucket_list_item_pressed_color=2131099830;
	public static final int gallery_default_checkbox_button_tint_color=2131099831;
	public static final int gallery_default_checkbox_text_color=2131099832;
	public static final int gallery_default_color_statusbar=2131099833;
	public static final int gallery_default_color_toolbar_bg=2131099834;
	public static final int gallery_default_color_toolbar_icon=2131099835;
	public static final int gallery_default_color_toolbar_text=2131099836;
	public static final int gallery_default_page_bg=2131099837;
	public static final int gallery_default_take_image_text_color=2131099838;
	public static final int gallery_default_toolbar_divider_bg=2131099839;
	public static final int gallery_default_toolbar_over_button_normal_color=2131099840;
	public static final int gallery_default_toolbar_over_button_pressed_color=2131099841;
	public static final int gallery_default_toolbar_over_button_text_color=2131099842;
	public static final int gallery_default_toolbar_text_color=2131099843;
	public static final int gallery_default_toolbar_widget_color=2131099844;
	public static final int gallery_media_grid_block_color=2131099845;
	public static final int gallery_take_image_item_bg=2131099846;
	public static final int gallery_text_color_selector=2131099847;
	public static final int gray=2131099848;
	public static final int gray_3d3d3d=2131099849;
	public static final int gray_3e3e3e=2131099850;
	public static final int gray_585858=2131099851;
	public static final int gray_5a5f65=2131099852;
	public static final int gray_666666=2131099853;
	public static final int gray_6c6c6f=2131099854;
	public static final int gray_787878=2131099855;
	public static final int gray_848A8F=2131099856;
	public static final int gray_848A91=2131099857;
	public static final int gray_888=2131099858;
	public static final int gray_92969A=2131099859;
	public static final int gray_999999=2131099860;
	public static final int gray_9b9b9b=2131099861;
	public static final int gray_9f9f9f=2131099862;
	public static final int gray_AFB3B7=2131099863;
	public static final int gray_C2C5C8=2131099864;
	/**
	 * gray_CCCCCC (2131099865) sorts among the uppercase suffixes, while gray_cccccc (2131099872)
	 * sorts after gray_F9FFFD. They are independent ids, and swapping one name for the other
	 * changes which entry a caller gets.
	 */
	public static final int gray_CCCCCC=2131099865;
	public static final int gray_D8D8D8=2131099866;
	public static final int gray_DDDDDD=2131099867;
	public static final int gray_DFDFDF=2131099868;
	public static final int gray_F3F3F3=2131099869;
	public static final int gray_F6F6F6=2131099870;
	public static final int gray_F9FFFD=2131099871;
	public static final int gray_cccccc=2131099872;
	public static final int gray_dark=2131099873;
	public static final int gray_dark_deep=2131099874;
	public static final int gray_ebebeb=2131099875;
	public static final int gray_f0f0f0=2131099876;
	/**
	 * gray_f6f6f6 (2131099877) and gray_F6F6F6 (2131099870) likewise differ only in case and are
	 * seven ids apart.
	 */
	public static final int gray_f6f6f6=2131099877;
	public static final int gray_f8f8f8=2131099878;
	public static final int gray_f9b9b9b=2131099879;
	public static final int gray_fe=2131099880;
	public static final int gray_ffcccccc=2131099881;
	public static final int gray_ffebebeb=2131099882;
	public static final int gray_fff7f7f9=2131099883;
	public static final int gray_filter=2131099884;
	public static final int gray_light=2131099885;
	public static final int gray_light_dark=2131099886;
	public static final int gray_light_deep=2131099887;
	public static final int gray_light_light=2131099888;
	public static final int gray_orange_selector=2131099889;
	public static final int green_0AC373=2131099890;
	public static final int green_16C46C=2131099891;
	public static final int green_17D692=2131099892;
	public static final int green_1AD974=2131099893;
	public static final int green_23cd77=2131099894;
	public static final int green_33CC7E=2131099895;
	public static final int green_4FD792=2131099896;
	public static final int green_F5FFFC=2131099897;
	public static final int green_F6FFFA=2131099898;
	public static final int green_stroke_button_text_selector=2131099899;
	public static final int highlighted_text_material_dark=2131099900;
	public static final int highlighted_text_material_light=2131099901;
	/**
	 * The ids jump from highlighted_text_material_light (2131099901) to 2131099905 here, leaving
	 * 2131099902 through 2131099904 without a field.
	 */
	public static final int item_select_first_base_option=2131099905;
	public static final int login_line=2131099906;
	/**
	 * login_line is 2131099906 and this field is 2131099908, so 2131099907 is skipped.
	 */
	public static final int material_blue_grey_800=2131099908;
	public static final int material_blue_grey_900=2131099909;
	public static final int material_blue_grey_950=2131099910;
	public static final int material_deep_teal_200=2131099911;
	public static final int material_deep_teal_500=2131099912;
	public static final int material_grey_100=2131099913;
	public static final int material_grey_300=2131099914;
	/**
	 * Names are compared as text, not as numbers. material_grey_50 (2131099915) therefore follows
	 * material_grey_300 (2131099914) and precedes material_grey_600 (2131099916), because the
	 * character 5 sorts after 3 and before 6.
	 */
	public static final int material_grey_50=2131099915;
	public static final int material_grey_600=2131099916;
	public static final int material_grey_800=2131099917;
	public static final int material_grey_850=2131099918;
	public static final int material_grey_900=2131099919;
	public static final int material_on_background_disabled=2131099920;
	public static final int material_on_background_emphasis_high_type=2131099921;
	public static final int material_on_background_emphasis_medium=2131099922;
	public static final int material_on_primary_disabled=2131099923;
	public static final int material_on_primary_emphasis_high_type=2131099924;
	public static final int material_on_primary_emphasis_medium=2131099925;
	public static final int material_on_surface_disabled=2131099926;
	public static final int material_on_surface_emphasis_high_type=2131099927;
	public static final int material_on_surface_emphasis_medium=2131099928;
	public static final int material_on_surface_stroke=2131099929;
	public static final int material_slider_active_tick_marks_color=2131099930;
	public static final int material_slider_active_track_color=2131099931;
	public static final int material_slider_halo_color=2131099932;
	public static final int material_slider_inactive_tick_marks_color=2131099933;
	public static final int material_slider_inactive_track_color=2131099934;
	public static final int material_slider_thumb_color=2131099935;
	public static final int me_page_statusbar=2131099936;
	public static final int mtrl_bottom_nav_colored_item_tint=2131099937;
	public static final int mtrl_bottom_nav_colored_ripple_color=2131099938;
	public static final int mtrl_bottom_nav_item_tint=2131099939;
	public static final int mtrl_bottom_nav_ripple_color=2131099940;
	public static final int mtrl_btn_bg_color_selector=2131099941;
	public static final int mtrl_btn_ripple_color=2131099942;
	public static final int mtrl_btn_stroke_color_selector=2131099943;
	public static final int mtrl_btn_text_btn_bg_color_selector=2131099944;
	public static final int mtrl_btn_text_btn_ripple_color=2131099945;
	public static final int mtrl_btn_text_color_disabled=2131099946;
	public static final int mtrl_btn_text_color_selector=2131099947;
	public static final int mtrl_btn_transparent_bg_color=2131099948;
	public static final int mtrl_calendar_item_stroke_color=2131099949;
	public static final int mtrl_calendar_selected_range=2131099950;
	public static final int mtrl_card_view_foreground=2131099951;
	public static final int mtrl_card_view_ripple=2131099952;
	public static final int mtrl_chip_background_color=2131099953;
	public static final int mtrl_chip_close_icon_tint=2131099954;
	public static final int mtrl_chip_ripple_color=2131099955;
	public static final int mtrl_chip_surface_color=2131099956;
	public static final int mtrl_chip_text_color=2131099957;
	public static final int mtrl_choice_chip_background_color=2131099958;
	public static final int mtrl_choice_chip_ripple_color=2131099959;
	public static final int mtrl_choice_chip_text_color=2131099960;
	public static final int mtrl_error=2131099961;
	public static final int mtrl_fab_bg_color_selector=2131099962;
	public static final int mtrl_fab_icon_text_color_selector=2131099963;
	public static final int mtrl_fab_ripple_color=2131099964;
	public static final int mtrl_filled_background_color=2131099965;
	public static final int mtrl_filled_icon_tint=2131099966;
	public static final int mtrl_filled_stroke_color=2131099967;
	public static final int mtrl_indicator_text_color=2131099968;
	public static final int mtrl_navigation_item_background_color=2131099969;
	public static final int mtrl_navigation_item_icon_tint=2131099970;
	public static final int mtrl_navigation_item_text_color=2131099971;
	public static final int mtrl_on_primary_text_btn_text_color_selector=2131099972;
	public static final int mtrl_outlined_icon_tint=2131099973;
	public static final int mtrl_outlined_stroke_color=2131099974;
	public static final int mtrl_popupmenu_overlay_color=2131099975;
	public static final int mtrl_scrim_color=2131099976;
	public static final int mtrl_tabs_colored_ripple_color=2131099977;
	public static final int mtrl_tabs_icon_color_selector=2131099978;
	public static final int mtrl_tabs_icon_color_selector_colored=2131099979;
	public static final int mtrl_tabs_legacy_text_color_selector=2131099980;
	public static final int mtrl_tabs_ripple_color=2131099981;
	public static final int mtrl_text_btn_text_color_selector=2131099982;
	public static final int mtrl_textinput_default_box_stroke_color=2131099983;
	public static final int mtrl_textinput_disabled_color=2131099984;
	public static final int mtrl_textinput_filled_box_default_background_color=2131099985;
	public static final int mtrl_textinput_focused_box_stroke_color=2131099986;
	public static final int mtrl_textinput_hovered_box_stroke_color=2131099987;
	public static final int network_error_gray=2131099988;
	public static final int notification_action_color_filter=2131099989;
	public static final int notification_icon_bg_color=2131099990;
	public static final int notification_material_background_media_default_color=2131099991;
	public static final int orange_B07625=2131099992;
	public static final int orange_F5A623=2131099993;
	public static final int orange_F89B00=2131099994;
	public static final int orange_FD9F06=2131099995;
	public static final int orange_FDBF75=2131099996;
	public static final int orange_FEF9F0=2131099997;
	public static final int orange_FF6B00=2131099998;
	public static final int orange_FF7B35=2131099999;
	public static final int orange_FF8720=2131100000;
	public static final int orange_FF893B=2131100001;
	public static final int orange_FF8A09=2131100002;
	public static final int orange_FF9C1D=2131100003;
	public static final int orange_FF9F21=2131100004;
	public static final int orange_FFA900=2131100005;
	public static final int orange_FFAA72=2131100006;
	public static final int orange_FFF4F1=2131100007;
	public static final int orange_FFF9E7=2131100008;
	public static final int orange_FFFBF3=2131100009;
	public static final int orange_disabled=2131100010;
	public static final int orange_fa6400=2131100011;
	/**
	 * The lowercase orange_ suffixes start at orange_disabled (2131100010), after every uppercase
	 * one from orange_B07625 (2131099992) to orange_FFFBF3 (2131100009). That is why orange_ff6600
	 * lands here, far from orange_FF6B00 (2131099998).
	 */
	public static final int orange_ff6600=2131100012;
	public static final int orange_ff763a=2131100013;
	public static final int orange_ff7b35=2131100014;
	public static final int orange_ff7b35_333_text_selector=2131100015;
	public static final int orange_ff7b35_666_text_selector=2131100016;
	public static final int orange_ff7b35_999_text_selector=2131100017;
	public static final int orange_fff2e9=2131100018;
	public static final int orange_fffaf3=2131100019;
	public static final int orange_fffff3ed=2131100020;
	public static final int orange_fffffbf3=2131100021;
	public static final int order_tab=2131100022;
	public static final int pay_bottom=2131100023;
	public static final int pay_title_color=2131100024;
	/**
	 * pickerview_bgColor_default (2131100025) and pickerview_bgColor_overlay (2131100026) sort
	 * ahead of pickerview_bg_topbar (2131100027) because C precedes the underscore in ASCII.
	 */
	public static final int pickerview_bgColor_default=2131100025;
	public static final int pickerview_bgColor_overlay=2131100026;
	public static final int pickerview_bg_topbar=2131100027;
	public static final int pickerview_timebtn_nor=2131100028;
	public static final int pickerview_timebtn_pre=2131100029;
	public static final int pickerview_top_cancel=2131100030;
	public static final int pickerview_topbar_title=2131100031;
	public static final int pickerview_wheelview_textcolor_center=2131100032;
	public static final int pickerview_wheelview_textcolor_divider=2131100033;
	public static final int pickerview_wheelview_textcolor_out=2131100034;
	public static final int pink_FEF0F1=2131100035;
	public static final int pink_FF9D8C=2131100036;
	public static final int pink_FFF6E9=2131100037;
	public static final int pink_FFF6F6=2131100038;
	public static final int pink_FFF8F5=2131100039;
	public static final int possible_result_points=2131100040;
	public static final int price=2131100041;
	public static final int primary_blue=2131100042;
	public static final int primary_blue_light=2131100043;
	public static final int primary_blue_transparent=2131100044;
	public static final int primary_dark_material_dark=2131100045;
	public static final int primary_dark_material_light=2131100046;
	public static final int primary_green=2131100047;
	public static final int primary_material_dark=2131100048;
	public static final int primary_material_light=2131100049;
	public static final int primary_orange=2131100050;
	public static final int primary_student=2131100051;
	public static final int primary_student_tran_10=2131100052;
	public static final int primary_student_tran_50=2131100053;
	public static final int primary_text_default_material_dark=2131100054;
	public static final int primary_text_default_material_light=2131100055;
	public static final int primary_text_disabled_material_dark=2131100056;
	public static final int primary_text_disabled_material_light=2131100057;
	/**
	 * primary_text_disabled_material_light is 2131100057 and this field is 2131100060, so two
	 * values, 2131100058 and 2131100059, have no field.
	 */
	public static final int pure_black=2131100060;
	public static final int purple=2131100061;
	public static final int radiobutton_themeable_attribute_color=2131100062;
	public static final int red=2131100063;
	public static final int red_FF0000=2131100064;
	public static final int red_FF2C00=2131100065;
	public static final int red_FF4A49=2131100066;
	public static final int red_FF4A49_transparent_11=2131100067;
	public static final int red_FF5F43=2131100068;
	/**
	 * red_ff0000 (2131100069) and red_FF0000 (2131100064) are separate entries that differ only in
	 * letter case, five ids apart.
	 */
	public static final int red_ff0000=2131100069;
	public static final int red_ff4d28=2131100070;
	public static final int red_ff5353=2131100071;
	public static final int red_ffe9e9=2131100072;
	public static final int result_points=2131100073;
	public static final int result_view=2131100074;
	public static final int ripple_material_dark=2131100075;
	public static final int ripple_material_light=2131100076;
	public static final int secondary_text_default_material_dark=2131100077;
	public static final int secondary_text_default_material_light=2131100078;
	public static final int secondary_text_disabled_material_dark=2131100079;
	public static final int secondary_text_disabled_material_light=2131100080;
	public static final int select_course_grade_text_selector=2131100081;
	public static final int select_course_time_block_text_selector=2131100082;
	public static final int spring_red_2018=2131100083;
	public static final int stages_bg=2131100084;
	public static final int student_button_enabled=2131100085;
	public static final int student_button_hover=2131100086;
	/**
	 * student_button_hover is 2131100086 and this field is 2131100088, skipping one value.
	 */
	public static final int suo_ping_bg=2131100088;
	public static final int switch_thumb_disabled_material_dark=2131100089;
	public static final int switch_thumb_disabled_material_light=2131100090;
	public static final int switch_thumb_material_dark=2131100091;
	public static final int switch_thumb_material_light=2131100092;
	public static final int switch_thumb_normal_material_dark=2131100093;
	public static final int switch_thumb_normal_material_light=2131100094;
	public static final int ta_free_course=2131100095;
	/**
	 * ta_free_course (2131100095) sorts before this name because the underscore precedes b. The
	 * ids skip 2131100096 here and skip 2131100098 before tag_style_text_selector.
	 */
	public static final int tab_top_text_color_666_333_selector=2131100097;
	public static final int tag_style_text_selector=2131100099;
	public static final int tag_style_text_stroke_selector=2131100100;
	public static final int tag_text_item_default_text_selector=2131100101;
	public static final int tag_text_item_select_course_time_range_selector=2131100102;
	public static final int tag_text_item_text_selector=2131100103;
	/**
	 * tag_text_item_text_selector is 2131100103 and this field is 2131100106. Across the table,
	 * fifteen values inside the range belong to no field, which is why a span of 511 numbers holds
	 * 496 fields.
	 */
	public static final int teacher_button_enabled=2131100106;
	public static final int teacher_button_hover=2131100107;
	public static final int teacher_warning_red=2131100108;
	public static final int test_mtrl_calendar_day=2131100109;
	public static final int test_mtrl_calendar_day_selected=2131100110;
	public static final int tip_red=2131100111;
	public static final int tip_red_deep=2131100112;
	public static final int tip_red_normal=2131100113;
	public static final int tooltip_background_dark=2131100114;
	public static final int tooltip_background_light=2131100115;
	public static final int translucence_black=2131100116;
	public static final int translucent_background=2131100117;
	public static final int transparent=2131100118;
	public static final int transparent_30=2131100119;
	public static final int transparent_40=2131100120;
	public static final int transparent_80=2131100121;
	public static final int transparent_black_34=2131100122;
	public static final int transparent_black_50=2131100123;
	public static final int transparent_black_80=2131100124;
	public static final int transparent_dark=2131100125;
	public static final int transparent_orange_10=2131100126;
	public static final int transparent_orange_15=2131100127;
	public static final int transparent_pressed=2131100128;
	public static final int transparent_white_10=2131100129;
	public static final int transparent_white_20=2131100130;
	public static final int transparent_white_30=2131100131;
	public static final int transparent_white_60=2131100132;
	public static final int transparent_white_70=2131100133;
	public static final int transparent_white_80=2131100134;
	public static final int viewfinder_laser=2131100135;
	public static final int viewfinder_mask=2131100136;
	/**
	 * The while_ names are used as they stand. They sort ahead of white because l precedes t, and
	 * they take ids 2131100137 through 2131100141.
	 */
	public static final int while_fff5f8ff=2131100137;
	public static final int while_fff5fcff=2131100138;
	public static final int while_fff5fffc=2131100139;
	public static final int while_fffef9f0=2131100140;
	public static final int while_fffff2e9=2131100141;
	/**
	 * This is the second blank final, handled like black. The static block assigns it 2131100142,
	 * between while_fffff2e9 (2131100141) and white_e6e6e6 (2131100143). When another class reads
	 * this field, ColorIds is initialized first, so the static block has run and set the value.
	 */
	public static final int white;
	public static final int white_e6e6e6=2131100143;
	public static final int white_f5f5f5=2131100144;
	public static final int white_f8f8f8=2131100145;
	public static final int white_light=2131100146;
	public static final int white_line_bg=2131100147;
	public static final int whole_solid_button_text_selector=2131100148;
	public static final int whole_white_solid_button_green_text_selector=2131100149;
	public static final int zxing_custom_possible_result_points=2131100150;
	public static final int zxing_custom_result_view=2131100151;
	public static final int zxing_custom_viewfinder_laser=2131100152;
	public static final int zxing_custom_viewfinder_mask=2131100153;
	public static final int zxing_possible_result_points=2131100154;
	public static final int zxing_result_view=2131100155;
	public static final int zxing_status_text=2131100156;
	public static final int zxing_transparent=2131100157;
	public static final int zxing_viewfinder_laser=2131100158;
	/**
	 * This is the highest id, 2131100159. The whole span from 2131099649 is 511 values, all well
	 * below Integer.MAX_VALUE (2147483647), so none of these ids is close to overflowing an int.
	 */
	public static final int zxing_viewfinder_mask=2131100159;

	/**
	 * This block runs once, when the class is initialized, and is the only place black and white
	 * receive values. Java requires each blank static final to be definitely assigned exactly
	 * once, so deleting either assignment or adding a second one is a compile error.
	 */
	static
	{
		// Because black is assigned here and not at its declaration, it is not a constant
		// variable. Other classes read the field at run time, so a changed number reaches them
		// without recompiling, unlike most other fields in this table.
		black=2131099709;
		// The value 2131100142 fits the ascending order between its neighbours. As with black,
		// callers read it at run time and do not inline it.
		white=2131100142;
	}
}
