package com.caldevo.mi;

public final class R {

    public static final class anim {
        public static final int popup_enter = 2130968576;
        public static final int popup_exit = 2130968577;
        public static final int slide_in_from_bottom = 2130968578;
        public static final int slide_in_from_top = 2130968579;
        public static final int slide_out_to_bottom = 2130968580;
        public static final int slide_out_to_top = 2130968581;
        public static final int start_animation = 2130968582;
        public static final int start_animation_back = 2130968583;
    }

    public static final class animator {
        public static final int a1 = 2131034112;
        public static final int a1_ = 2131034113;
        public static final int a2 = 2131034114;
        public static final int a2_ = 2131034115;
        public static final int a3 = 2131034116;
        public static final int a3_ = 2131034117;
        public static final int a4 = 2131034118;
        public static final int a4_ = 2131034119;
        public static final int a5 = 2131034120;
        public static final int a5_ = 2131034121;
        public static final int a_call = 2131034122;
        public static final int a_drive = 2131034123;
        public static final int miccircle = 2131034124;
        public static final int miccirclebyfour = 2131034125;
    }

    public static final class array {
        public static final int sliding_menu = 2131492864;
        public static final int sliding_menu_icons = 2131492865;
    }

    public static final class attr {
        public static final int border_inside_color = 2130772007;
        public static final int border_outside_color = 2130772008;
        public static final int border_thickness = 2130772009;
        public static final int emojiconSize = 2130772003;
        public static final int emojiconTextLength = 2130772005;
        public static final int emojiconTextStart = 2130772004;
        public static final int emojiconUseSystemDefault = 2130772006;
        public static final int emptyErrorText = 2130771970;
        public static final int max = 2130771976;
        public static final int ptrAdapterViewBackground = 2130772000;
        public static final int ptrAnimationStyle = 2130771996;
        public static final int ptrDrawable = 2130771990;
        public static final int ptrDrawableBottom = 2130772002;
        public static final int ptrDrawableEnd = 2130771992;
        public static final int ptrDrawableStart = 2130771991;
        public static final int ptrDrawableTop = 2130772001;
        public static final int ptrHeaderBackground = 2130771985;
        public static final int ptrHeaderSubTextColor = 2130771987;
        public static final int ptrHeaderTextAppearance = 2130771994;
        public static final int ptrHeaderTextColor = 2130771986;
        public static final int ptrListViewExtrasEnabled = 2130771998;
        public static final int ptrMode = 2130771988;
        public static final int ptrOverScroll = 2130771993;
        public static final int ptrRefreshableViewBackground = 2130771984;
        public static final int ptrRotateDrawableWhilePulling = 2130771999;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771997;
        public static final int ptrShowIndicator = 2130771989;
        public static final int ptrSubHeaderTextAppearance = 2130771995;
        public static final int riv_border_color = 2130771981;
        public static final int riv_border_width = 2130771980;
        public static final int riv_corner_radius = 2130771979;
        public static final int riv_mutate_background = 2130771982;
        public static final int riv_oval = 2130771983;
        public static final int roundColor = 2130771971;
        public static final int roundProgressColor = 2130771972;
        public static final int roundWidth = 2130771973;
        public static final int style = 2130771978;
        public static final int textColor = 2130771974;
        public static final int textIsDisplayable = 2130771977;
        public static final int textSize = 2130771975;
        public static final int validErrorText = 2130771969;
        public static final int validType = 2130771968;
    }

    public static final class color {
        public static final int TextColorBlack = 2131165184;
        public static final int TextColorGray = 2131165186;
        public static final int TextColorWhite = 2131165185;
        public static final int ToastBgColor = 2131165187;
        public static final int actionbar_background_color = 2131165202;
        public static final int back_text_selector = 2131165210;
        public static final int bgColor = 2131165192;
        public static final int btnColor = 2131165188;
        public static final int btncapture_text_selector = 2131165211;
        public static final int btninput_text_selector = 2131165212;
        public static final int btnsend_text_selector = 2131165213;
        public static final int dialog_tiltle_blue = 2131165198;
        public static final int downLoadBackFocus = 2131165196;
        public static final int downLoadBackNomal = 2131165195;
        public static final int downLoadBackPressed = 2131165197;
        public static final int downLoadTextNomal = 2131165193;
        public static final int downLoadTextPressed = 2131165194;
        public static final int horizontal_divider = 2131165199;
        public static final int horizontal_vertical = 2131165200;
        public static final int menu_item_selector_color = 2131165205;
        public static final int mi_select_scroll_img_border_color = 2131165204;
        public static final int secondbtntextColor = 2131165190;
        public static final int service_not_work_time = 2131165206;
        public static final int service_work_time_offline = 2131165208;
        public static final int service_work_time_online = 2131165207;
        public static final int tabs_textcolor = 2131165214;
        public static final int textColorforCheckBox = 2131165191;
        public static final int textColorforItemTitle = 2131165189;
        public static final int transparent = 2131165203;
        public static final int white = 2131165209;
        public static final int window_background_color = 2131165201;
    }

    public static final class dimen {
        public static final int cat_height = 2131361798;
        public static final int cat_width = 2131361797;
        public static final int header_footer_left_right_padding = 2131361795;
        public static final int header_footer_top_bottom_padding = 2131361796;
        public static final int indicator_corner_radius = 2131361793;
        public static final int indicator_internal_padding = 2131361794;
        public static final int indicator_right_padding = 2131361792;
        public static final int title_height = 2131361799;
    }
}
