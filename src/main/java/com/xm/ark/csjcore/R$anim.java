/*
 * Maps named animation resources to the integer identifiers used to look them up at run time, one
 * public static final int per resource in the com.xm.ark.csjcore package. The class carries no
 * state and no logic; callers read a constant and pass it to an Android resource or animation API.
 * Each value has to match the identifier recorded in the packaged resource table, or the lookup
 * finds a different animation or none at all.
 */
package com.xm.ark.csjcore;

/**
 * Holds only constants. Each field is a static final int set from a literal, so Java treats it as
 * a compile-time constant and copies the value into every class that reads it. If a value here
 * changes, code compiled against the old value keeps the old number until that code is recompiled
 * too.
 */
public final class R$anim {
        /**
         * Identifiers follow the Android resource layout: the top byte is the package, the next
         * byte is the resource type, and the low 16 bits are the entry index. Worked example:
         * 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000. Every field in this
         * class shares the prefix 0x7f01, so only the entry index tells them apart.
         */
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
        /**
         * The numbering skips here. The entry before this one is 0x7f01000b and this one is
         * 0x7f01000d, so 0x0c is never used. Never compute one identifier by adding an offset to
         * another; read each constant by its name.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;
        public static final int bullet_bottom_dialog_enter = 0x7f010019;
        public static final int bullet_bottom_dialog_exit = 0x7f01001a;
        public static final int cj_pay_activity_add_in_animation = 0x7f01001b;
        public static final int cj_pay_activity_fade_in_animation = 0x7f01001c;
        public static final int cj_pay_activity_fade_out_animation = 0x7f01001d;
        public static final int cj_pay_activity_remove_out_animation = 0x7f01001e;
        public static final int cj_pay_expo_easeout_interpolator = 0x7f01001f;
        public static final int cj_pay_fragment_down_out_animation = 0x7f010020;
        public static final int cj_pay_fragment_up_in_animation = 0x7f010021;
        public static final int cj_pay_quadratic_easein_interpolator = 0x7f010022;
        public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010023;
        public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010024;
        public static final int cj_pay_slide_right_in = 0x7f010025;
        /**
         * Another skip: entry 0x25 is followed by 0x28, so neighbouring names in this list are not
         * neighbouring indices.
         */
        public static final int design_bottom_sheet_slide_in = 0x7f010028;
        public static final int design_bottom_sheet_slide_out = 0x7f010029;
        public static final int design_snackbar_in = 0x7f01002a;
        public static final int design_snackbar_out = 0x7f01002b;
        public static final int ec_alpha_in = 0x7f01002c;
        public static final int ec_alpha_out = 0x7f01002d;
        public static final int ec_base_enter = 0x7f01002e;
        public static final int ec_base_exit = 0x7f01002f;
        public static final int ec_bottom_in = 0x7f010030;
        public static final int ec_bottom_out = 0x7f010031;
        public static final int ec_commerce_activity_in = 0x7f010032;
        public static final int ec_commerce_activity_out = 0x7f010033;
        public static final int ec_commerce_pre_out = 0x7f010034;
        public static final int ec_pop_bottom_in = 0x7f010035;
        public static final int ec_pop_bottom_out = 0x7f010036;
        public static final int ec_pop_slide_in = 0x7f010037;
        public static final int ec_pop_slide_out = 0x7f010038;
        public static final int ec_slide_in = 0x7f010039;
        public static final int ec_slide_out = 0x7f01003a;
        public static final int ec_zoom_in = 0x7f01003b;
        public static final int ec_zoom_out = 0x7f01003c;
        public static final int ecommerce_activity_in = 0x7f01003d;
        public static final int ecommerce_activity_out = 0x7f01003e;
        public static final int ecommerce_pre_out = 0x7f01003f;
        /**
         * The jump here is larger, from entry 0x3f (63) to 0x4a (74). An index taken from a
         * field's position in this list would point at the wrong resource.
         */
        public static final int lockersdk_alpha_in = 0x7f01004a;
        public static final int lockersdk_alpha_out = 0x7f01004b;
        public static final int mtrl_bottom_sheet_slide_in = 0x7f01004c;
        public static final int mtrl_bottom_sheet_slide_out = 0x7f01004d;
        public static final int mtrl_card_lowers_interpolator = 0x7f01004e;
        /**
         * Entry 0x55 directly follows 0x4e, and the next field after this is 0x5b. Declaration
         * order and index order agree here, but the spacing between entries is uneven.
         */
        public static final int sceneadsdk_fade_out_anim = 0x7f010055;
        public static final int sceneadsdk_loading_dialog_anim = 0x7f01005b;
        public static final int shopping_popup_fade_in = 0x7f01005d;
        public static final int shopping_popup_fade_out = 0x7f01005e;
        /**
         * From here to the end of the class the entries run without gaps, from 0x67 through 0x78.
         * That is 0x78 minus 0x67, plus one, which gives 18 constants.
         */
        public static final int ttlive_alpha_in = 0x7f010067;
        public static final int ttlive_alpha_out = 0x7f010068;
        public static final int ttlive_dialog_popup_enter = 0x7f010069;
        public static final int ttlive_dialog_popup_exit = 0x7f01006a;
        public static final int ttlive_popup_enter = 0x7f01006b;
        public static final int ttlive_popup_exit = 0x7f01006c;
        public static final int ttlive_slide_in_bottom = 0x7f01006d;
        public static final int ttlive_slide_in_bottom_fast = 0x7f01006e;
        public static final int ttlive_slide_in_bottom_normal = 0x7f01006f;
        public static final int ttlive_slide_in_left = 0x7f010070;
        public static final int ttlive_slide_in_right = 0x7f010071;
        public static final int ttlive_slide_in_top = 0x7f010072;
        public static final int ttlive_slide_out_bottom = 0x7f010073;
        public static final int ttlive_slide_out_bottom_fast = 0x7f010074;
        public static final int ttlive_slide_out_bottom_normal = 0x7f010075;
        public static final int ttlive_slide_out_left = 0x7f010076;
        public static final int ttlive_slide_out_right = 0x7f010077;
        public static final int ttlive_slide_out_top = 0x7f010078;

        /**
         * The constructor is private and empty, so no instance of this class can be created. It
         * serves only as a namespace for the constants above.
         */
        private R$anim() {
        }
    }
