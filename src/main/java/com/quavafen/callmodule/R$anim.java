/*
 * Maps each animation resource name to a fixed int identifier, so calling code can refer to an
 * animation by a named constant rather than a literal number. Every field is a public static final
 * int, and the values rise by exactly one per declaration from the first field onward, so no two
 * names share a value. The class holds no state beyond these constants and has no methods, so
 * there is no call order to respect.
 */
package com.quavafen.callmodule;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside; it serves purely as a namespace for the constants below.
 */
public final class R$anim {
  /**
   * Because each field is a constant expression of primitive type, the Java compiler copies its
   * value into every class that reads it, so changing a number here has no effect on callers
   * compiled earlier until they are rebuilt too.
   */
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

  /**
   * Fields appear in alphabetical order of name, and the numbers follow that order:
   * anim_inside_push_in is the thirteenth field, so it gets abc_fade_in plus 12, that is
   * 2130771968 + 12 = 2130771980.
   */
  public static final int anim_inside_push_in = 2130771980;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

  /**
   * Here the enter and exit entries sit next to each other, so their ids differ by one:
   * bullet_bottom_dialog_enter is 2130771993 and bullet_bottom_dialog_exit is 2130771994.
   */
  public static final int bullet_bottom_dialog_enter = 2130771993;

  public static final int bullet_bottom_dialog_exit = 2130771994;

  /**
   * The eleven cj_pay_ fields run without gaps from 2130771995 to 2130772005, including the two
   * whose names end in interpolator.
   */
  public static final int cj_pay_activity_add_in_animation = 2130771995;

  public static final int cj_pay_activity_fade_in_animation = 2130771996;

  public static final int cj_pay_activity_fade_out_animation = 2130771997;

  public static final int cj_pay_activity_remove_out_animation = 2130771998;

  /**
   * Although this name ends in interpolator, the field still holds only an int id like every other
   * entry, and nothing in this class records what kind of resource the id refers to.
   */
  public static final int cj_pay_expo_easeout_interpolator = 2130771999;

  public static final int cj_pay_fragment_down_out_animation = 2130772000;

  public static final int cj_pay_fragment_up_in_animation = 2130772001;

  public static final int cj_pay_quadratic_easein_interpolator = 2130772002;

  public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772003;

  public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772004;

  public static final int cj_pay_slide_right_in = 2130772005;

  public static final int decelerate_factor_interpolator = 2130772006;

  public static final int decelerate_low_factor_interpolator = 2130772007;

  public static final int design_bottom_sheet_slide_in = 2130772008;

  public static final int design_bottom_sheet_slide_out = 2130772009;

  public static final int design_snackbar_in = 2130772010;

  public static final int design_snackbar_out = 2130772011;

  public static final int ec_alpha_in = 2130772012;

  public static final int ec_alpha_out = 2130772013;

  public static final int ec_base_enter = 2130772014;

  public static final int ec_base_exit = 2130772015;

  public static final int ec_bottom_in = 2130772016;

  public static final int ec_bottom_out = 2130772017;

  public static final int ec_commerce_activity_in = 2130772018;

  public static final int ec_commerce_activity_out = 2130772019;

  public static final int ec_commerce_pre_out = 2130772020;

  public static final int ec_pop_bottom_in = 2130772021;

  public static final int ec_pop_bottom_out = 2130772022;

  public static final int ec_pop_slide_in = 2130772023;

  public static final int ec_pop_slide_out = 2130772024;

  public static final int ec_slide_in = 2130772025;

  public static final int ec_slide_out = 2130772026;

  public static final int ec_zoom_in = 2130772027;

  public static final int ec_zoom_out = 2130772028;

  public static final int ecommerce_activity_in = 2130772029;

  public static final int ecommerce_activity_out = 2130772030;

  public static final int ecommerce_pre_out = 2130772031;

  /**
   * fade_in (2130772032) and fade_out (2130772033) are separate ids from abc_fade_in and
   * abc_fade_out and from the ec_, lockersdk_ and ttlive_ alpha entries; similar names never share
   * a value in this class.
   */
  public static final int fade_in = 2130772032;

  public static final int fade_out = 2130772033;

  public static final int fake_page_loading_rotate = 2130772034;

  public static final int fragment_fast_out_extra_slow_in = 2130772035;

  public static final int grow_from_bottom = 2130772036;

  public static final int grow_from_bottomleft_to_topright = 2130772037;

  public static final int grow_from_bottomright_to_topleft = 2130772038;

  public static final int grow_from_top = 2130772039;

  public static final int grow_from_topleft_to_bottomright = 2130772040;

  public static final int grow_from_topright_to_bottomleft = 2130772041;

  public static final int lockersdk_alpha_in = 2130772042;

  public static final int lockersdk_alpha_out = 2130772043;

  public static final int mtrl_bottom_sheet_slide_in = 2130772044;

  public static final int mtrl_bottom_sheet_slide_out = 2130772045;

  public static final int mtrl_card_lowers_interpolator = 2130772046;

  public static final int new_user_setting_btn_scale = 2130772047;

  public static final int pull_in = 2130772048;

  public static final int pull_out = 2130772049;

  public static final int reward_tip_scale = 2130772050;

  /**
   * The ten sceneadsdk_ ids form one contiguous block from 2130772051 to 2130772060, with the five
   * gift entries placed between double_btn_tag and loading_dialog by name order.
   */
  public static final int sceneadsdk_ad_bg_anim = 2130772051;

  public static final int sceneadsdk_double_btn_tag_anim = 2130772052;

  public static final int sceneadsdk_fade_out_anim = 2130772053;

  public static final int sceneadsdk_gift_anim_bg = 2130772054;

  public static final int sceneadsdk_gift_anim_big_coin = 2130772055;

  public static final int sceneadsdk_gift_anim_gift = 2130772056;

  public static final int sceneadsdk_gift_anim_left_top_coin = 2130772057;

  public static final int sceneadsdk_gift_anim_right_top_coin = 2130772058;

  public static final int sceneadsdk_loading_dialog_anim = 2130772059;

  public static final int sceneadsdk_toast_anim = 2130772060;

  public static final int shopping_popup_fade_in = 2130772061;

  public static final int shopping_popup_fade_out = 2130772062;

  public static final int shrink_from_bottom = 2130772063;

  public static final int shrink_from_bottomleft_to_topright = 2130772064;

  public static final int shrink_from_bottomright_to_topleft = 2130772065;

  public static final int shrink_from_top = 2130772066;

  public static final int shrink_from_topleft_to_bottomright = 2130772067;

  public static final int shrink_from_topright_to_bottomleft = 2130772068;

  public static final int slide_right_in = 2130772069;

  public static final int slide_up = 2130772070;

  /**
   * The eighteen ttlive_ fields close the list; ttlive_slide_out_top, at 2130772088, is the
   * highest value and lies 120 above abc_fade_in, matching its place as the 121st field.
   */
  public static final int ttlive_alpha_in = 2130772071;

  public static final int ttlive_alpha_out = 2130772072;

  public static final int ttlive_dialog_popup_enter = 2130772073;

  public static final int ttlive_dialog_popup_exit = 2130772074;

  public static final int ttlive_popup_enter = 2130772075;

  public static final int ttlive_popup_exit = 2130772076;

  public static final int ttlive_slide_in_bottom = 2130772077;

  public static final int ttlive_slide_in_bottom_fast = 2130772078;

  public static final int ttlive_slide_in_bottom_normal = 2130772079;

  public static final int ttlive_slide_in_left = 2130772080;

  public static final int ttlive_slide_in_right = 2130772081;

  public static final int ttlive_slide_in_top = 2130772082;

  public static final int ttlive_slide_out_bottom = 2130772083;

  public static final int ttlive_slide_out_bottom_fast = 2130772084;

  public static final int ttlive_slide_out_bottom_normal = 2130772085;

  public static final int ttlive_slide_out_left = 2130772086;

  public static final int ttlive_slide_out_right = 2130772087;

  public static final int ttlive_slide_out_top = 2130772088;

  /**
   * Private and empty so that no instance is ever created; all access goes through the static
   * fields.
   */
  private R$anim() {}
}
