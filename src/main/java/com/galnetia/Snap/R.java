package com.galnetia.Snap;

public final class R {

	private R() {

	}

	public final static class anim {
		/**
		 *@anim/anim_common_loading_progress_bar_small 
		 */
		public static final int anim_common_loading_progress_bar_small = 2130771980;
		/**
		 *@anim/anim_list_view_enhance_header_progress_bar_small 
		 */
		public static final int anim_list_view_enhance_header_progress_bar_small = 2130771981;
		/**
		 *@anim/anim_loading_page_progress_bar_large 
		 */
		public static final int anim_loading_page_progress_bar_large = 2130771982;
		/**
		 *@anim/anim_loading_page_progress_bar_small 
		 */
		public static final int anim_loading_page_progress_bar_small = 2130771983;
		/**
		 *@anim/anim_title_bar_progress_bar 
		 */
		public static final int anim_title_bar_progress_bar = 2130771984;
		/**
		 *@anim/anim_update_loading_progress 
		 */
		public static final int anim_update_loading_progress = 2130771985;
		/**
		 *@anim/cycle_7 
		 */
		public static final int cycle_7 = 2130771998;
		/**
		 *@anim/drop_down_from_top 
		 */
		public static final int drop_down_from_top = 2130772003;
		/**
		 *@anim/fade_out 
		 */
		public static final int fade_out = 2130772004;
		/**
		 *@anim/fush 
		 */
		public static final int fush = 2130772005;

		/**
		 *@anim/grow_fade_in_from_bottom 
		 */
		public static final int grow_fade_in_from_bottom = 2130772006;

		/**
		 *@anim/hide_to_top 
		 */
		public static final int hide_to_top = 2130772007;
		/**
		 *@anim/loading_slide_in_left 
		 */
		public static final int loading_slide_in_left = 2130772008;
		/**
		 *@anim/loading_slide_in_right 
		 */
		public static final int loading_slide_in_right = 2130772009;
		/**
		 *@anim/popup_form_bottom 
		 */
		public static final int popup_form_bottom = 2130772010;
		/**
		 *@anim/push_left_in 
		 */
		public static final int push_left_in = 2130772011;
		/**
		 *@anim/push_left_out 
		 */
		public static final int push_left_out = 2130772012;
		/**
		 *@anim/push_right_in 
		 */
		public static final int push_right_in = 2130772013;
		/**
		 *@anim/push_right_out 
		 */
		public static final int push_right_out = 2130772014;
		/**
		 *@anim/rotate_animation 
		 */
		public static final int rotate_animation = 2130772015;
		/**
		 *@anim/rotate_down 
		 */
		public static final int rotate_down = 2130772016;
		/**
		 *@anim/rotate_up 
		 */
		public static final int rotate_up = 2130772017;
		/**
		 *@anim/scale_help 
		 */
		public static final int scale_help = 2130772018;
		/**
		 *@anim/shake 
		 */
		public static final int shake = 2130772019;
		/**
		 *@anim/shrink_fade_out_from_bottom 
		 */
		public static final int shrink_fade_out_from_bottom = 2130772020;
		/**
		 *@anim/slide_in_left 
		 */
		public static final int slide_in_left = 2130772021;
		/**
		 *@anim/slide_in_right 
		 */
		public static final int slide_in_right = 2130772022;
		/**
		 *@anim/slide_out_left 
		 */
		public static final int slide_out_left = 2130772023;
		/**
		 *@anim/slide_out_right 
		 */
		public static final int slide_out_right = 2130772024;

		private anim() {
		}
	}

	public final static class array {
		/**
		 *@array/week 
		 */
		public static final int week = 2130903040;

		private array() {
		}
	}

	public final static class attr {
		/**
		 *@attr/abstractWheelViewStyle 
		 */
		public static final int abstractWheelViewStyle = 2130968576;
		public static final int aspectRatioX = 2130968624;
		public static final int aspectRatioY = 2130968625;
		public final static int bsb_always_show_bubble = 2130968677;
		public final static int bsb_always_show_bubble_delay = 2130968678;
		public final static int bsb_anim_duration = 2130968679;
		public final static int bsb_auto_adjust_section_mark = 2130968680;
		public final static int bsb_bubble_color = 2130968681;
		public final static int bsb_bubble_text_color = 2130968682;
		public final static int bsb_bubble_text_size = 2130968683;
		public final static int bsb_hide_bubble = 2130968684;
		public final static int bsb_is_float_type = 2130968685;
		public final static int bsb_max = 2130968686;
		public final static int bsb_min = 2130968687;
		public final static int bsb_progress = 2130968688;
		public final static int bsb_rtl = 2130968689;
		public final static int bsb_second_track_color = 2130968690;
		public final static int bsb_second_track_size = 2130968691;
		public final static int bsb_section_count = 2130968692;
		public final static int bsb_section_text_color = 2130968693;
		public final static int bsb_section_text_interval = 2130968694;
		public final static int bsb_section_text_position = 2130968695;
		public final static int bsb_section_text_size = 2130968696;
		public final static int bsb_seek_by_section = 2130968697;
		public final static int bsb_seek_step_section = 2130968698;
		public final static int bsb_show_progress_in_float = 2130968699;
		public final static int bsb_show_section_mark = 2130968700;
		public final static int bsb_show_section_text = 2130968701;
		public final static int bsb_show_thumb_text = 2130968702;
		public final static int bsb_thumb_color = 2130968703;
		public final static int bsb_thumb_radius = 2130968704;
		public final static int bsb_thumb_radius_on_dragging = 2130968705;
		public final static int bsb_thumb_text_color = 2130968706;
		public final static int bsb_thumb_text_size = 2130968707;
		public final static int bsb_touch_to_seek = 2130968708;
		public final static int bsb_track_color = 2130968709;
		public final static int bsb_track_size = 2130968710;
		public final static int currNodeNO = 2130968829;
		public final static int currNodeState = 2130968830;
		public final static int default_to_loading_more_scrolling_duration = 2130968836;
		public final static int default_to_refreshing_scrolling_duration = 2130968837;
		public final static int drag_ratio = 2130968847;
		public final static int fixAspectRatio = 2130968894;
		public final static int guidelines = 2130968953;
		public final static int imageResIdLoading = 2130968981;
		public final static int imageResIdSelect = 2130968982;
		public final static int imageResIdUnSelect = 2130968983;
		public final static int imageResIdWhenConnectTimeout = 2130968984;
		public final static int imageResIdWhenDynamicLoading = 2130968985;
		public final static int imageResIdWhenEmptyData = 2130968986;
		public final static int imageResIdWhenError = 2130968987;
		public final static int imageResIdWhenLedConnecting = 2130968988;
		public final static int imageResIdWhenNoNetwork = 2130968989;
		public final static int imageResIdWhenStaticLoading = 2130968990;
		public final static int imageResource = 2130968991;
		public final static int indicatorColor = 2130968994;
		/**
		 *@attr/indicatorName 
		 */
		public static final int indicatorName = 2130968995;

		public static final int isAllVisible = 2130968999;

		public static final int isCyclic = 2130969000;

		public static final int isLimitText = 2130969003;

		public static final int isNotifyWhenBeyondTheLimits = 2130969004;

		public static final int isShowLimitCount = 2130969006;

		public static final int itemOffsetPercent = 2130969014;

		public static final int itemsDimmedAlpha = 2130969021;

		public static final int itemsPadding = 2130969022;

		public final static int lf_scale_view_height = 2130969092;
		public final static int lf_scale_view_margin = 2130969093;
		public final static int lf_scale_view_max = 2130969094;
		public final static int lf_scale_view_min = 2130969095;

		/**
		 *@attr/limitCount 
		 */
		public static final int limitCount = 2130969097;

		/**
		 *@attr/limitTextColor 
		 */
		public static final int limitTextColor = 2130969098;

		/**
		 *@attr/limitTextMarginBottom 
		 */
		public static final int limitTextMarginBottom = 2130969099;

		/**
		 *@attr/limitTextMarginLeft 
		 */
		public static final int limitTextMarginLeft = 2130969100;

		/**
		 *@attr/limitTextMarginRight 
		 */
		public static final int limitTextMarginRight = 2130969101;

		/**
		 *@attr/limitTextMarginTop 
		 */
		public static final int limitTextMarginTop = 2130969102;
		public static final int load_more_complete_delay_duration = 2130969121;
		public static final int load_more_complete_to_default_scrolling_duration = 2130969122;
		public static final int load_more_enabled = 2130969123;
		public static final int load_more_final_drag_offset = 2130969124;
		public static final int load_more_trigger_offset = 2130969125;
		public final static int maxHeight = 2130969134;
		public final static int maxWidth = 2130969137;
		public final static int minHeight = 2130969141;
		public final static int minWidth = 2130969142;
		public final static int nodeRadius = 2130969149;
		public final static int nodesNum = 2130969150;
		public final static int notifyText = 2130969151;
		public final static int pbLoadingText = 2130969169;
		public final static int pbProgressColor = 2130969170;
		public final static int pbText = 2130969171;
		public final static int pbTextColor = 2130969172;
		public final static int pbTextSize = 2130969173;
		public final static int processingLineColor = 2130969183;
		public final static int progresFailDrawable = 2130969184;
		public final static int progresSuccDrawable = 2130969185;
		public final static int progressEmptyStateBackgroundColor = 2130969191;
		public final static int progressErrorStateBackgroundColor = 2130969192;
		public final static int progressLoadingStateBackgroundColor = 2130969193;
		public final static int progressingDrawable = 2130969194;
		public final static int pstsDivideWidth = 2130969195;
		public final static int pstsDividerColor = 2130969196;
		public final static int pstsDividerPadding = 2130969197;
		public final static int pstsIndicatorColor = 2130969198;
		public final static int pstsIndicatorHeight = 2130969199;
		public final static int pstsScrollOffset = 2130969200;
		public final static int pstsTabBackground = 2130969201;
		public final static int pstsTabPaddingLeftRight = 2130969202;
		public final static int pstsUnderlineHeight = 2130969203;
		public static final int ptr_content = 2130969204;
		public static final int ptr_duration_to_close = 2130969205;
		public static final int ptr_duration_to_close_header = 2130969206;
		public static final int ptr_header = 2130969207;
		public static final int ptr_keep_header_when_refresh = 2130969208;
		public static final int ptr_pull_to_fresh = 2130969209;
		public static final int ptr_ratio_of_header_height_to_refresh = 2130969210;
		public static final int ptr_resistance = 2130969211;
		public static final int ptr_rotate_ani_time = 2130969212;
		public final static int ratio = 2130969219;
		public static final int refresh_complete_delay_duration = 2130969229;
		public static final int refresh_complete_to_default_scrolling_duration = 2130969230;
		public static final int refresh_enabled = 2130969231;
		public static final int refresh_final_drag_offset = 2130969232;
		public static final int refresh_trigger_offset = 2130969233;
		public static final int release_to_loading_more_scrolling_duration = 2130969234;
		public static final int release_to_refreshing_scrolling_duration = 2130969235;
		public final static int roundHeight = 2130969243;
		public final static int roundWidth = 2130969246;
		public static final int selectionDivider = 2130969271;
		public static final int selectionDividerActiveAlpha = 2130969272;
		public static final int selectionDividerDimmedAlpha = 2130969273;
		public static final int selectionDividerHeight = 2130969274;
		public static final int selectionDividerWidth = 2130969275;
		public static final int swipe_style = 2130969313;
		public static final int swiping_to_load_more_to_default_scrolling_duration = 2130969314;
		public static final int swiping_to_refresh_to_default_scrolling_duration = 2130969315;
		public final static int textColorLoading = 2130969369;
		public final static int textColorWhenConnectTimeout = 2130969371;
		public final static int textColorWhenDynamicLoading = 2130969372;
		public final static int textColorWhenEmptyData = 2130969373;
		public final static int textColorWhenError = 2130969374;
		public final static int textColorWhenErrorLedConnecting = 2130969375;
		public final static int textColorWhenNoNetwork = 2130969376;
		public final static int textColorWhenStaticLoading = 2130969377;
		public final static int textLoading = 2130969380;
		public final static int textWhenConnectTimeout = 2130969383;
		public final static int textWhenDynamicLoading = 2130969384;
		public final static int textWhenEmptyData = 2130969385;
		public final static int textWhenError = 2130969386;
		public final static int textWhenErrorLedConnecting = 2130969387;
		public final static int textWhenNoNetwork = 2130969388;
		public final static int textWhenStaticLoading = 2130969389;
		public static final int unprogressingDrawable = 2130969431;
		public static final int visibleItems = 2130969439;

		private attr() {
		}
	}

	public final static class color {
		/**
		 *@color/back_30 
		 */
		public static final int back_30 = 2131099677;
		/**
		 *@color/bg_color_1 
		 */
		public static final int bg_color_1 = 2131099682;
		/**
		 *@color/bg_color_nav_bar 
		 */
		public static final int bg_color_nav_bar = 2131099683;
		/**
		 *@color/black 
		 */
		public static final int black = 2131099684;
		/**
		 *@color/blue_guide_bg 
		 */
		public static final int blue_guide_bg = 2131099685;
		/**
		 *@color/blue_red_bg 
		 */
		public static final int blue_red_bg = 2131099686;
		/**
		 *@color/brackground_color_0 
		 */
		public static final int brackground_color_0 = 2131099687;
		/**
		 *@color/brackground_color_1 
		 */
		public static final int brackground_color_1 = 2131099688;
		/**
		 *@color/brackground_color_2 
		 */
		public static final int brackground_color_2 = 2131099689;
		/**
		 *@color/brackground_color_3 
		 */
		public static final int brackground_color_3 = 2131099690;
		/**
		 *@color/brackground_color_4 
		 */
		public static final int brackground_color_4 = 2131099691;
		/**
		 *@color/brackground_color_5 
		 */
		public static final int brackground_color_5 = 2131099692;
		/**
		 *@color/brackground_color_6 
		 */
		public static final int brackground_color_6 = 2131099693;
		/**
		 *@color/brackground_color_7 
		 */
		public static final int brackground_color_7 = 2131099694;
		/**
		 *@color/btnTextNormal 
		 */
		public static final int btnTextNormal = 2131099705;
		/**
		 *@color/cell_line_color 
		 */
		public static final int cell_line_color = 2131099712;
		/**
		 *@color/colorAccent 
		 */
		public static final int colorAccent = 2131099713;
		/**
		 *@color/colorPrimary 
		 */
		public static final int colorPrimary = 2131099714;
		/**
		 *@color/colorPrimaryDark 
		 */
		public static final int colorPrimaryDark = 2131099715;
		public static final int color_activityCameraPlayback_gallery_bkg_Selected = 2131099716;
		public static final int color_activityCameraPlayback_gallery_bkg_unSelected = 2131099717;
		public static final int color_activityCameraPlayback_gallery_txt_Selected = 2131099718;
		public static final int color_activityCameraPlayback_gallery_txt_unSelected = 2131099719;
		public static final int color_activityMotionDetectionZone_loadingPage_txtColor = 2131099720;
		public static final int color_activityNewCameraLiveSettings_feedbackNotify_textColor = 2131099721;
		public static final int color_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_limitTextColor = 2131099722;
		public static final int color_activityNewCameraPlayback_VScreen_dateLayout_bkg = 2131099723;
		public static final int color_activityNewCameraPlayback_VScreen_dateLayout_txtVCR_textColor = 2131099724;
		public static final int color_activityNewCameraPlayback_VScreen_videoView_background = 2131099725;
		public static final int color_activityPublicCameraLive_VScreen_bottomBar_txtPublicCameraDesc_textColor = 2131099726;
		public static final int color_black = 2131099727;
		public static final int color_black_ten_percent_alpha = 2131099728;
		public static final int color_color_activityNewCameraLiveSettings_nightVisionLayout_btnNightVision_textColor_auto = 2131099729;
		public static final int color_color_activityNewCameraLiveSettings_nightVisionLayout_btnNightVision_textColor_close = 2131099730;

		public final static int color_dialogConfirmOrCancel_btnCancle_textColor = 2131099731;
		public final static int color_dialogConfirmOrCancel_btnConfirm_textColor = 2131099732;
		public final static int color_dialogConfirmOrCancel_btnDivider_bkg = 2131099733;
		public final static int color_dialogConfirmOrCancel_btnDone_textColor = 2131099734;

		public final static int color_dialogConfirmOrCancel_horizontalDivider_bkg = 2131099735;
		public final static int color_dialogConfirmOrCancel_txtMsg_textColor = 2131099736;

		public static final int color_divider_line = 2131099737;
		/**
		 *@color/color_fragmentAbout_item_bkg_disable 
		 */
		public static final int color_fragmentAbout_item_bkg_disable = 2131099738;
		/**
		 *@color/color_fragmentAbout_item_bkg_enable 
		 */
		public static final int color_fragmentAbout_item_bkg_enable = 2131099739;

		/**
		 *@color/color_fragment_my_snap_loadingPage_connect_failed_txt_color 
		 */
		public static final int color_fragment_my_snap_loadingPage_connect_failed_txt_color = 2131099740;

		/**
		 *@color/color_holderMySnap_error_txt_color 
		 */
		public static final int color_holderMySnap_error_txt_color = 2131099741;

		/**
		 *@color/color_holderMySnap_loadfailed_txt_color 
		 */
		public static final int color_holderMySnap_loadfailed_txt_color = 2131099742;

		/**
		 *@color/color_holderMySnap_loading_txt_color 
		 */
		public static final int color_holderMySnap_loading_txt_color = 2131099743;

		/**
		 *@color/color_holderMySnap_noNetwork_txt_color 
		 */
		public static final int color_holderMySnap_noNetwork_txt_color = 2131099744;

		/**
		 *@color/color_holderMySnap_timeOut_txt_color 
		 */
		public static final int color_holderMySnap_timeOut_txt_color = 2131099745;
		/**
		 *@color/color_holderMySnap_txtBrightness_textColor 
		 */
		public static final int color_holderMySnap_txtBrightness_textColor = 2131099746;
		/**
		 *@color/color_holderMySnap_txtDeviceName_bkg 
		 */
		public static final int color_holderMySnap_txtDeviceName_bkg = 2131099747;
		/**
		 *@color/color_holderMySnap_txtDeviceName_textColor 
		 */
		public static final int color_holderMySnap_txtDeviceName_textColor = 2131099748;

		/**
		 *@color/color_holderPublic_error_txt_color 
		 */
		public static final int color_holderPublic_error_txt_color = 2131099749;

		/**
		 *@color/color_holderPublic_loading_txt_color 
		 */
		public static final int color_holderPublic_loading_txt_color = 2131099750;

		/**
		 *@color/color_holderPublic_noNetwork_txt_color 
		 */
		public static final int color_holderPublic_noNetwork_txt_color = 2131099751;

		/**
		 *@color/color_listview_item_bkg 
		 */
		public static final int color_listview_item_bkg = 2131099752;

		/**
		 *@color/color_listview_item_stroke 
		 */
		public static final int color_listview_item_stroke = 2131099753;

		/**
		 *@color/color_loadingPage_common_text_color 
		 */
		public static final int color_loadingPage_common_text_color = 2131099754;

		/**
		 *@color/color_reside_menu_item_text_defaultColor 
		 */
		public static final int color_reside_menu_item_text_defaultColor = 2131099755;

		/**
		 *@color/color_reside_menu_item_text_selected 
		 */
		public static final int color_reside_menu_item_text_selected = 2131099756;

		/**
		 *@color/color_reside_menu_item_text_unselected 
		 */
		public static final int color_reside_menu_item_text_unselected = 2131099757;

		/**
		 *@color/color_subActivityFragment_bkg 
		 */
		public static final int color_subActivityFragment_bkg = 2131099758;
		/**
		 *@color/color_text_in_titlebar 
		 */
		public static final int color_text_in_titlebar = 2131099759;
		/**
		 *@color/color_theme_orange 
		 */
		public static final int color_theme_orange = 2131099760;
		/**
		 *@color/color_titleBar_bkg 
		 */
		public static final int color_titleBar_bkg = 2131099761;
		public final static int color_transparent = 2131099762;
		/**
		 *@color/color_transparent_50 
		 */
		public static final int color_transparent_50 = 2131099763;
		/**
		 *@color/color_white 
		 */
		public static final int color_white = 2131099764;
		/**
		 *@color/color_white_30 
		 */
		public static final int color_white_30 = 2131099765;
		/**
		 *@color/color_white_70 
		 */
		public static final int color_white_70 = 2131099766;
		/**
		 *@color/delete_color 
		 */
		public static final int delete_color = 2131099795;
		/**
		 *@color/disableTextGrey 
		 */
		public static final int disableTextGrey = 2131099813;
		/**
		 *@color/disable_icon 
		 */
		public static final int disable_icon = 2131099814;
		/**
		 *@color/div_line_color 
		 */
		public static final int div_line_color = 2131099815;
		/**
		 *@color/dot_color 
		 */
		public static final int dot_color = 2131099816;
		/**
		 *@color/flag_blue 
		 */
		public static final int flag_blue = 2131099819;
		/**
		 *@color/flag_blue_20 
		 */
		public static final int flag_blue_20 = 2131099820;
		/**
		 *@color/flag_boby_blue 
		 */
		public static final int flag_boby_blue = 2131099821;
		/**
		 *@color/flag_boby_blue_20 
		 */
		public static final int flag_boby_blue_20 = 2131099822;
		/**
		 *@color/flag_gree 
		 */
		public static final int flag_gree = 2131099823;
		/**
		 *@color/flag_gree_20 
		 */
		public static final int flag_gree_20 = 2131099824;
		/**
		 *@color/flag_purple 
		 */
		public static final int flag_purple = 2131099825;
		/**
		 *@color/flag_purple_20 
		 */
		public static final int flag_purple_20 = 2131099826;
		/**
		 *@color/flag_red 
		 */
		public static final int flag_red = 2131099827;
		/**
		 *@color/flag_red_20 
		 */
		public static final int flag_red_20 = 2131099828;
		/**
		 *@color/flag_yellow 
		 */
		public static final int flag_yellow = 2131099829;
		/**
		 *@color/flag_yellow_20 
		 */
		public static final int flag_yellow_20 = 2131099830;
		/**
		 *@color/google_BLUE 
		 */
		public static final int google_BLUE = 2131099833;
		/**
		 *@color/google_GREEN 
		 */
		public static final int google_GREEN = 2131099834;
		/**
		 *@color/google_RED 
		 */
		public static final int google_RED = 2131099835;
		/**
		 *@color/google_YELLOW 
		 */
		public static final int google_YELLOW = 2131099836;
		/**
		 *@color/icon 
		 */
		public static final int icon = 2131099839;
		/**
		 *@color/item_mysnap_context_hint 
		 */
		public static final int item_mysnap_context_hint = 2131099840;
		/**
		 *@color/item_mysnap_context_hint_bg 
		 */
		public static final int item_mysnap_context_hint_bg = 2131099841;
		/**
		 *@color/line_color_1 
		 */
		public static final int line_color_1 = 2131099842;
		/**
		 *@color/line_color_g 
		 */
		public static final int line_color_g = 2131099843;
		/**
		 *@color/live_div_line 
		 */
		public static final int live_div_line = 2131099844;
		/**
		 *@color/live_light_progress 
		 */
		public static final int live_light_progress = 2131099845;
		/**
		 *@color/live_mic_offline 
		 */
		public static final int live_mic_offline = 2131099846;
		/**
		 *@color/mc 
		 */
		public static final int mc = 2131099859;
		/**
		 *@color/mysnap_Swipe_down_hint_bg 
		 */
		public static final int mysnap_Swipe_down_hint_bg = 2131099886;
		/**
		 *@color/nav_bar_icon 
		 */
		public static final int nav_bar_icon = 2131099887;
		/**
		 *@color/nav_bar_v2_icon 
		 */
		public static final int nav_bar_v2_icon = 2131099888;
		/**
		 *@color/nav_div_line_color 
		 */
		public static final int nav_div_line_color = 2131099889;
		/**
		 *@color/new_blue 
		 */
		public static final int new_blue = 2131099890;
		/**
		 *@color/new_bluetransparent 
		 */
		public static final int new_bluetransparent = 2131099891;
		/**
		 *@color/new_btnPressed 
		 */
		public static final int new_btnPressed = 2131099892;
		/**
		 *@color/new_commonBackgroud 
		 */
		public static final int new_commonBackgroud = 2131099893;
		/**
		 *@color/new_commonEditHint 
		 */
		public static final int new_commonEditHint = 2131099894;
		/**
		 *@color/new_commonEditTextColor 
		 */
		public static final int new_commonEditTextColor = 2131099895;
		/**
		 *@color/new_commonLineBackgroud 
		 */
		public static final int new_commonLineBackgroud = 2131099896;
		/**
		 *@color/new_darkGrey 
		 */
		public static final int new_darkGrey = 2131099897;
		/**
		 *@color/new_green 
		 */
		public static final int new_green = 2131099898;
		/**
		 *@color/new_lightBlack 
		 */
		public static final int new_lightBlack = 2131099899;
		/**
		 *@color/new_lightOrange 
		 */
		public static final int new_lightOrange = 2131099900;
		/**
		 *@color/new_lightRed 
		 */
		public static final int new_lightRed = 2131099901;
		/**
		 *@color/new_orange 
		 */
		public static final int new_orange = 2131099902;
		/**
		 *@color/new_orange_20 
		 */
		public static final int new_orange_20 = 2131099903;
		/**
		 *@color/new_update_cancel 
		 */
		public static final int new_update_cancel = 2131099904;
		/**
		 *@color/new_white 
		 */
		public static final int new_white = 2131099905;
		/**
		 *@color/page_bg 
		 */
		public static final int page_bg = 2131099909;
		/**
		 *@color/pointColor 
		 */
		public static final int pointColor = 2131099916;
		/**
		 *@color/regionCenterColor 
		 */
		public static final int regionCenterColor = 2131099925;
		/**
		 *@color/regionEndColor 
		 */
		public static final int regionEndColor = 2131099926;
		/**
		 *@color/regionStartColor 
		 */
		public static final int regionStartColor = 2131099927;
		/**
		 *@color/rlEditBackgroud 
		 */
		public static final int rlEditBackgroud = 2131099930;
		/**
		 *@color/security_week_text_color 
		 */
		public static final int security_week_text_color = 2131099935;
		/**
		 *@color/selector_color_login 
		 */
		public static final int selector_color_login = 2131099936;
		/**
		 *@color/selector_color_select_time 
		 */
		public static final int selector_color_select_time = 2131099937;
		/**
		 *@color/selector_color_tab 
		 */
		public static final int selector_color_tab = 2131099938;
		/**
		 *@color/selector_color_time 
		 */
		public static final int selector_color_time = 2131099939;
		/**
		 *@color/selector_color_txt_mic 
		 */
		public static final int selector_color_txt_mic = 2131099940;
		/**
		 *@color/selector_color_txt_mic_full_screen 
		 */
		public static final int selector_color_txt_mic_full_screen = 2131099941;
		/**
		 *@color/textColor_1 
		 */
		public static final int textColor_1 = 2131099948;
		/**
		 *@color/textColor_guide 
		 */
		public static final int textColor_guide = 2131099949;
		/**
		 *@color/textViewColor 
		 */
		public static final int textViewColor = 2131099950;
		/**
		 *@color/textWifiDark 
		 */
		public static final int textWifiDark = 2131099951;
		/**
		 *@color/text_color_1 
		 */
		public static final int text_color_1 = 2131099952;
		/**
		 *@color/text_color_10 
		 */
		public static final int text_color_10 = 2131099953;
		/**
		 *@color/text_color_11 
		 */
		public static final int text_color_11 = 2131099954;
		/**
		 *@color/text_color_12 
		 */
		public static final int text_color_12 = 2131099955;
		/**
		 *@color/text_color_2 
		 */
		public static final int text_color_2 = 2131099956;
		/**
		 *@color/text_color_3 
		 */
		public static final int text_color_3 = 2131099957;
		/**
		 *@color/text_color_4 
		 */
		public static final int text_color_4 = 2131099958;
		/**
		 *@color/text_color_5 
		 */
		public static final int text_color_5 = 2131099959;
		/**
		 *@color/text_color_6 
		 */
		public static final int text_color_6 = 2131099960;
		/**
		 *@color/text_color_7 
		 */
		public static final int text_color_7 = 2131099961;
		/**
		 *@color/text_color_8 
		 */
		public static final int text_color_8 = 2131099962;
		/**
		 *@color/text_color_9 
		 */
		public static final int text_color_9 = 2131099963;
		/**
		 *@color/text_color_L1 
		 */
		public static final int text_color_L1 = 2131099964;
		/**
		 *@color/text_color_L2 
		 */
		public static final int text_color_L2 = 2131099965;
		/**
		 *@color/text_color_L3 
		 */
		public static final int text_color_L3 = 2131099966;
		/**
		 *@color/text_color_L4 
		 */
		public static final int text_color_L4 = 2131099967;
		/**
		 *@color/text_color_L5 
		 */
		public static final int text_color_L5 = 2131099968;
		/**
		 *@color/text_color_L6 
		 */
		public static final int text_color_L6 = 2131099969;
		/**
		 *@color/toast_bg 
		 */
		public static final int toast_bg = 2131099970;
		/**
		 *@color/video_text_color 
		 */
		public static final int video_text_color = 2131099973;
		/**
		 *@color/video_white_transparent 
		 */
		public static final int video_white_transparent = 2131099974;
		/**
		 *@color/viewLine 
		 */
		public static final int viewLine = 2131099975;

		private color() {
		}
	}

	public final static class dimen {
		/**
		 *@dimen/ActivitySnapSettings_item_height 
		 */
		public static final int ActivitySnapSettings_item_height = 2131165184;
		public static final int TS_common_item_name = 2131165185;
		public static final int activityForgetChangeBtnRest_marginLeft = 2131165264;
		public static final int activityForgetChangeBtnRest_marginRight = 2131165265;
		public static final int activityForgetChangeBtnRest_marginTop = 2131165266;
		public static final int activityForgetChangeEditTextConfirm_height = 2131165267;
		public static final int activityForgetChangeEditTextConfirm_paddingLeft = 2131165268;
		public static final int activityForgetChangeEditTextNew_height = 2131165269;
		public static final int activityForgetChangeEditTextNew_paddingLeft = 2131165270;
		public static final int activityForgetChangePwdLine1_marginTop = 2131165271;
		public static final int activityForgetChangePwdLine2_marginLeft = 2131165272;
		public static final int activityForgetChangePwdRelativeLayout_marginTop = 2131165273;
		public static final int activityForgetCommonLine_height = 2131165274;
		public static final int activityForgetConnmonEditText_textSize = 2131165275;
		public static final int activityForgetConnmonTextView_textSize = 2131165276;
		public static final int activityForgetRestPwdBtn_marginLeft = 2131165277;
		public static final int activityForgetRestPwdBtn_marginRight = 2131165278;
		public static final int activityForgetRestPwdBtn_marginTop = 2131165279;
		public static final int activityForgetRestPwdEmailEditText_marginLeft = 2131165280;
		public static final int activityForgetRestPwdEmailImageViewIcon_marginLeft = 2131165281;
		public static final int activityForgetRestPwdEmailRelativeLayout_paddingBottom = 2131165282;
		public static final int activityForgetRestPwdEmailRelativeLayout_paddingTop = 2131165283;
		public static final int activityForgetRestPwdLine1_marginTop = 2131165284;
		public static final int activityForgetRestPwdRelativeLayout_marginTop = 2131165285;
		public static final int activityForgetSendCodeBtnAgain_marginLeft = 2131165286;
		public static final int activityForgetSendCodeBtnAgain_marginRight = 2131165287;
		public static final int activityForgetSendCodeBtnAgain_marginTop = 2131165288;
		public static final int activityForgetSendCodeBtnSubmit_marginLeft = 2131165289;
		public static final int activityForgetSendCodeBtnSubmit_marginRight = 2131165290;
		public static final int activityForgetSendCodeBtnSubmit_marginTop = 2131165291;
		public static final int activityForgetSendCodeCountDownTimer_marginRight = 2131165292;
		public static final int activityForgetSendCodeEditText_paddingBottom = 2131165293;
		public static final int activityForgetSendCodeEditText_paddingLeft = 2131165294;
		public static final int activityForgetSendCodeEditText_paddingTop = 2131165295;
		public static final int activityForgetSendCodeLine1_marginTop = 2131165296;
		public static final int activityForgetSendCodeRelativeLayout_marginTop = 2131165297;
		public static final int activityForgetTextViewSignIn_marginBottom = 2131165298;

		public static final int dimen_10 = 2131165375;
		/**
		 *@dimen/dimen_12 
		 */
		public static final int dimen_12 = 2131165376;

		public static final int dimen_13 = 2131165377;
		/**
		 *@dimen/dimen_14 
		 */
		public static final int dimen_14 = 2131165378;
		/**
		 *@dimen/dimen_15 
		 */
		public static final int dimen_15 = 2131165379;
		/**
		 *@dimen/dimen_16 
		 */
		public static final int dimen_16 = 2131165380;
		/**
		 *@dimen/dimen_5 
		 */
		public static final int dimen_5 = 2131165381;
		/**
		 *@dimen/dimen_activityChangeBtnSubmit_marginLeft 
		 */
		public static final int dimen_activityChangeBtnSubmit_marginLeft = 2131165382;
		public static final int dimen_activityChangeBtnSubmit_marginRight = 0x7f0700c7;
		public static final int dimen_activityChangeBtnSubmit_marginTop = 0x7f0700c8;
		public static final int dimen_activityChangeConfirmEditText_paddingBottom = 0x7f0700c9;
		public static final int dimen_activityChangeConfirmEditText_paddingLeft = 0x7f0700ca;
		public static final int dimen_activityChangeConfirmEditText_paddingTop = 0x7f0700cb;
		public static final int dimen_activityChangeNameBtnDone_marginLeft = 0x7f0700cc;
		public static final int dimen_activityChangeNameBtnDone_marginRight = 0x7f0700cd;
		public static final int dimen_activityChangeNameBtnDone_marginTop = 0x7f0700ce;
		public static final int dimen_activityChangeNameCommonEditText_textSize = 0x7f0700cf;
		public static final int dimen_activityChangeNameCommonLine_height = 0x7f0700d0;
		public static final int dimen_activityChangeNameEditName_paddingBottom = 0x7f0700d1;
		public static final int dimen_activityChangeNameEditName_paddingTop = 0x7f0700d2;
		public static final int dimen_activityChangeNameLine1_marginTop = 0x7f0700d3;
		public static final int dimen_activityChangeName_marginTop = 0x7f0700d4;
		/**
		 * 修改密码界面，修改密码的分割线的高度
		 */
		public static final int dimen_activityChangePwdCommonLine_height = 0x7f0700d5;
		public static final int dimen_activityChangePwdCurrentEdit_paddingBottom = 0x7f0700d6;
		public static final int dimen_activityChangePwdCurrentEdit_paddingLeft = 0x7f0700d7;
		public static final int dimen_activityChangePwdCurrentEdit_paddingTop = 0x7f0700d8;
		public static final int dimen_activityChangePwdLine1_marginTop = 0x7f0700d9;
		public static final int dimen_activityChangePwdRelativeLayout_marginTop = 0x7f0700da;
		public static final int dimen_activityChangePwdTitleCommonEditText_textSize = 0x7f0700db;
		public static final int dimen_activityChangePwdTitleCommonTextView_textSize = 0x7f0700dc;
		public static final int dimen_activityChangePwdTitleCurrentTextView_marginLeft = 0x7f0700dd;
		public static final int dimen_activityChangePwdTitleCurrentTextView_marginTop = 0x7f0700de;
		public static final int dimen_activityChangePwdTitleNewPwdLine3_marginLeft = 0x7f0700df;
		public static final int dimen_activityChangePwdTitleNewPwdTEditText_paddingBottom = 0x7f0700e0;
		public static final int dimen_activityChangePwdTitleNewPwdTEditText_paddingLeft = 0x7f0700e1;
		public static final int dimen_activityChangePwdTitleNewPwdTEditText_paddingTop = 0x7f0700e2;
		public static final int dimen_activityChangePwdTitleNewPwdTextView_marginLeft = 0x7f0700e3;
		public static final int dimen_activityChangePwdTitleNewPwdTextView_marginTop = 0x7f0700e4;
		public static final int dimen_activityDeviceMangerBtnEdit_marginRight = 0x7f0700e5;
		public static final int dimen_activityDeviceMangerCommonTv_textSize = 0x7f0700e6;
		public static final int dimen_activityDeviceMangerEtName_paddingLeftt = 0x7f0700e7;
		public static final int dimen_activityDeviceMangerEtName_textSize = 0x7f0700e8;
		public static final int dimen_activityDeviceMangerImIcon_marginTop = 0x7f0700e9;
		public static final int dimen_activityDeviceMangerRlButton_marginBottom = 0x7f0700ea;
		public static final int dimen_activityDeviceMangerRlIpMac_marginTop = 0x7f0700eb;
		public static final int dimen_activityDeviceMangerTvIP_marginTop = 0x7f0700ec;
		public static final int dimen_activityDeviceMangerTvName_marginLeft = 0x7f0700ed;
		public static final int dimen_activityDeviceMangerTvName_marginTop = 0x7f0700ee;
		public static final int dimen_activityDsnapCommon_textSize = 0x7f0700ef;
		public static final int dimen_activityDsnap_Vertical_IMGWaterMark_marginBottom = 0x7f0700f0;
		public static final int dimen_activityDsnap_Vertical_IMGWaterMark_marginRight = 0x7f0700f1;
		public static final int dimen_activityDsnap_Vertical_RelativeLayoutTitle_height = 0x7f0700f2;
		public static final int dimen_activityDsnap_Vertical_TextViewName_marginLeft = 0x7f0700f3;
		public static final int dimen_activityDsnap_Vertical_TextViewTime_marginRight = 0x7f0700f4;
		public static final int dimen_activityDsnap_horizontal_ImageViewDownload_marginBottom = 0x7f0700f5;
		public static final int dimen_activityDsnap_horizontal_ImageViewDownload_marginRight = 0x7f0700f6;
		public static final int dimen_activityDsnap_horizontal_ImageViewWaterMark_marginBottom = 0x7f0700f7;
		public static final int dimen_activityDsnap_horizontal_ImageViewWaterMark_marginRight = 0x7f0700f8;
		public static final int dimen_activityDsnap_horizontal_RelativeLayoutTitle_height = 0x7f0700f9;
		public static final int dimen_activityDsnap_horizontal_TextViewDate_marginLeft = 0x7f0700fa;
		public static final int dimen_activityDsnap_horizontal_TextViewName_marginLeft = 0x7f0700fb;
		public static final int dimen_activityDsnap_horizontal_TextViewTime_marginRight = 0x7f0700fc;
		/**
		 * 登录界面，登录按钮的左外边距
		 */
		public static final int dimen_activityLoginButton_marginLeft = 0x7f0700fd;
		/**
		 * 登录界面，登录按钮的右外边距
		 */
		public static final int dimen_activityLoginButton_marginRight = 0x7f0700fe;
		/**
		 * 登录界面，登录按钮的上外边距
		 */
		public static final int dimen_activityLoginButton_marginTop = 0x7f0700ff;
		public static final int dimen_activityLoginEditConmmoon_textSize = 0x7f070100;
		/**
		 * 登录界面，邮箱输入框的左外边距
		 */
		public static final int dimen_activityLoginEmailEditText_marginLeft = 0x7f070101;
		/**
		 * 登录界面，邮箱图标的左边距
		 */
		public static final int dimen_activityLoginEmailImageView_marginLeft = 0x7f070102;
		/**
		 * 登录界面，邮箱输入框所属Relative的下内边距
		 */
		public static final int dimen_activityLoginEmailRelativeLayout_paddingBottom = 0x7f070103;
		/**
		 * 登录界面，邮箱输入框所属Relative的上内边距
		 */
		public static final int dimen_activityLoginEmailRelativeLayout_paddingTop = 0x7f070104;
		/**
		 * 登录界面，忘记密码控件的上外边距
		 */
		public static final int dimen_activityLoginForgetPwdTextView_marginTop = 0x7f070105;
		/**
		 * 登录界面，忘记密码控件的字体大小
		 */
		public static final int dimen_activityLoginForgetPwdTextView_textSize = 0x7f070106;
		/**
		 * 登录界面，邮箱下面的细View的左外边距
		 */
		public static final int dimen_activityLoginLine1View_marginLeft = 0x7f070107;
		/**
		 * 登录界面，密码下面的细View的上外边距
		 */
		public static final int dimen_activityLoginLine2View_marginTop = 0x7f070108;
		/**
		 * 登录界面，细线Views的高度
		 */
		public static final int dimen_activityLoginLineViewCommon_height = 0x7f070109;
		/**
		 * 登录界面，登录图标的上外边距
		 */
		public static final int dimen_activityLoginLogoImageView_marginTop = 0x7f07010a;
		/**
		 * 登录界面，密码输入控件的左外边距
		 */
		public static final int dimen_activityLoginPasswordEditText_marginLeft = 0x7f07010b;
		/**
		 * 登录界面，眼睛图标的右边距
		 */
		public static final int dimen_activityLoginPasswordImageEye_marginRight = 0x7f07010c;
		/**
		 * 登录界面，密码图标的左边距
		 */
		public static final int dimen_activityLoginPasswordImageIConView_marginLeft = 0x7f07010d;
		/**
		 * 登录界面，密码输入控件所属父布局的高度
		 */
		public static final int dimen_activityLoginPasswordRelativeLayout_height = 0x7f07010e;
		/**
		 * 登录界面，注册控件的底外边距
		 */
		public static final int dimen_activityLoginRegistTextView_marginBottom = 0x7f07010f;
		/**
		 * 登录界面，注册控件的字体大小
		 */
		public static final int dimen_activityLoginRegistTextView_textSize = 0x7f070110;
		/**
		 * 反馈提示文本框的内边距
		 */
		public static final int dimen_activityNewCameraLiveSettings_feedbackNotify_padding = 0x7F070111;
		/**
		 * 反馈提示文本框的字体大小
		 */
		public static final int dimen_activityNewCameraLiveSettings_feedbackNotify_textSize = 0x7F070112;
		/**
		 * 描述文本限制文本框的下外边距
		 */
		public static final int dimen_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_limitTextMarginBottom = 0x7F070113;
		/**
		 * 描述文本限制文本框的左外边距
		 */
		public static final int dimen_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_limitTextMarginLeft = 0x7F070114;
		/**
		 * 描述文本限制文本框的右外边距
		 */
		public static final int dimen_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_limitTextMarginRight = 0x7F070115;
		/**
		 * 描述文本限制文本框的上外边距
		 */
		public static final int dimen_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_limitTextMarginTop = 0x7F070116;
		/**
		 * 描述EditText的内边距
		 */
		public static final int dimen_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_padding = 0x7F070117;
		/**
		 * 描述EditText的字体大小
		 */
		public static final int dimen_activityNewCameraLiveSettings_publicDescLayout_etPublicDesc_textSize = 0x7F070118;
		/**
		 * 视频回放界面横屏状态下播放按钮的内边距
		 */
		public static final int dimen_activityNewCameraPlayback_HScreen_bottomBar_btnPlay_padding = 0x7F070119;
		/**
		 * 视频回放界面横屏状态下设备名称文本框的字体大小
		 */
		public static final int dimen_activityNewCameraPlayback_HScreen_titleBar_txtDeviceName_textSize = 0x7F07011A;
		/**
		 * 视频回放界面竖屏状态下cBox的下外边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_centerLayout_mediaController_cBox_marginBottom = 0x7F07011B;
		/**
		 * 视频回放界面竖屏状态下cBox的左外边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_centerLayout_mediaController_cBox_marginLeft = 0x7F07011C;
		/**
		 * 视频回放界面竖屏状态下水印图标的下外边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_centerLayout_mediaController_imgWaterMark_marginBottom = 0x7F07011D;
		/**
		 * 视频回放界面竖屏状态下水印图标的右外边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_centerLayout_mediaController_imgWaterMark_marginRight = 0x7F07011E;
		/**
		 * 视频回放界面竖屏状态下日期选择界面日期通知文本框的字体大小
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtDate_textSize = 0x7F07011F;
		/**
		 * 视频回放界面竖屏状态下日期选择界面时间通知文本框的字体大小
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtTime_textSize = 0x7F070120;
		/**
		 * 视频回放界面竖屏状态下日期选择界面VCR通知文本框的底内边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtVCR_paddingBottom = 0x7F070121;
		/**
		 * 视频回放界面竖屏状态下日期选择界面VCR通知文本框的左内边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtVCR_paddingLeft = 0x7F070122;
		/**
		 * 视频回放界面竖屏状态下日期选择界面VCR通知文本框的右内边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtVCR_paddingRight = 0x7F070123;
		/**
		 * 视频回放界面竖屏状态下日期选择界面VCR通知文本框的上内边距
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtVCR_paddingTop = 0x7F070124;
		/**
		 * 视频回放界面竖屏状态下日期选择界面VCR通知文本框的字体大小
		 */
		public static final int dimen_activityNewCameraPlayback_VScreen_dateLayout_txtVCR_textSize = 0x7F070125;
		/**
		 * 实时播放界面竖屏状态下 描述文本 的内边距
		 */
		public static final int dimen_activityPublicCameraLive_VScreen_bottomBar_txtPublicCameraDesc_padding = 0x7F070126;
		/**
		 * 实时播放界面竖屏状态下 描述文本 的字体大小
		 */
		public static final int dimen_activityPublicCameraLive_VScreen_bottomBar_txtPublicCameraDesc_textSize = 0x7F070127;
		/**
		 * 注册界面，注册按钮的左外边距
		 */
		public static final int dimen_activityRegistBtn_marginLeft = 0x7F070128;
		/**
		 * 注册界面，注册按钮的右外边距
		 */
		public static final int dimen_activityRegistBtn_marginRight = 0x7F070129;
		/**
		 * 注册界面，注册按钮的上外边距
		 */
		public static final int dimen_activityRegistBtn_marginTop = 0x7F07012A;
		public static final int dimen_activityRegistCommonEditText_textSize = 0x7F07012B;
		public static final int dimen_activityRegistCommonLineView_height = 0x7F07012C;
		/**
		 * 注册界面，文本控件的上外边距
		 */
		public static final int dimen_activityRegistContextTextView_marginTop = 0x7F07012D;
		public static final int dimen_activityRegistContextTextView_textSize = 0x7F07012E;
		public static final int dimen_activityRegistEmailEditText_marginLeft = 0x7F07012F;
		public static final int dimen_activityRegistEmailImageView_marginLeft = 0x7F070130;
		public static final int dimen_activityRegistEmailRelativeLayout_height = 0x7F070131;
		/**
		 * 注册界面，注册logo图标的上外边距
		 */
		public static final int dimen_activityRegistImageView_marginTop = 0x7F070132;
		/**
		 * 注册界面，第一条细线的上外边距
		 */
		public static final int dimen_activityRegistLine1View_marginTop = 0x7F070133;
		public static final int dimen_activityRegistLine2View_marginLeft = 0x7F070134;
		/**
		 * 注册界面，密码输入框的左外边距
		 */
		public static final int dimen_activityRegistPwdEditText_marginLeft = 0x7F070135;
		/**
		 * 注册界面，眼睛图标的右外边距
		 */
		public static final int dimen_activityRegistPwdEyeImageView_marginRight = 0x7F070136;
		/**
		 * 注册界面，密码图标的左外边距
		 */
		public static final int dimen_activityRegistPwdIconImageView_marginLeft = 0x7F070137;
		/**
		 * 注册界面，密码输入框所属父布局的高度
		 */
		public static final int dimen_activityRegistPwdRelativeLayout_height = 0x7F070138;
		/**
		 * 注册界面，登录文本框的下外边距
		 */
		public static final int dimen_activityRegistSinginTextView_marginBottom = 0x7F070139;
		/**
		 * 验证成功界面，按钮的左边距
		 */
		public static final int dimen_activityRegistSucceeBtn_marginLeft = 0x7F07013A;
		/**
		 * 验证成功界面，按钮的右边距
		 */
		public static final int dimen_activityRegistSucceeBtn_marginRight = 0x7F07013B;
		/**
		 * 验证成功界面，按钮的上边距
		 */
		public static final int dimen_activityRegistSucceeBtn_marginTop = 0x7F07013C;
		public static final int dimen_activityRegistSucceeBtn_textSize = 0x7F07013D;
		public static final int dimen_activityRegistSucceeCommonTextView_textSize = 0x7F07013E;
		/**
		 * 验证成功界面，验证成功提示语句的左边距
		 */
		public static final int dimen_activityRegistSucceeHint_marginLeft = 0x7F07013F;
		/**
		 * 验证成功界面，验证成功提示语句的右边距
		 */
		public static final int dimen_activityRegistSucceeHint_marginRight = 0x7F070140;
		/**
		 * 验证成功界面，验证成功提示语句的上边距
		 */
		public static final int dimen_activityRegistSucceeHint_marginTop = 0x7F070141;
		/**
		 * 验证成功界面，验证成功图标的上外边距
		 */
		public static final int dimen_activityRegistSucceeImageView_marginTop = 0x7F070142;
		/**
		 * 验证成功界面，标题的上外边距
		 */
		public static final int dimen_activityRegistSucceeTitle_marginTop = 0x7F070143;
		public static final int dimen_activitySecurityCommonTextView_textSize = 0x7F070144;
		/**
		 * 安防界面，日期控件的左外边距
		 */
		public static final int dimen_activitySecurity_vertical_TextViewDate_marginLeft = 0x7F070145;
		/**
		 * 安防界面，时间控件的左外边距
		 */
		public static final int dimen_activitySecurity_vertical_TextViewTime_marginLeft = 0x7F070146;
		/**
		 * 安防界面，类型控件的左外边距
		 */
		public static final int dimen_activitySecurity_vertical_TextViewType_marginLeft = 0x7F070147;
		/**
		 * WIFI配置界面，图片控件的height
		 */
		public static final int dimen_activityWifiHelpImgPoweron_height = 0x7F070148;
		/**
		 * WIFI配置界面，title控件的左内边距
		 */
		public static final int dimen_activityWifiHelpTvtitle_paddingLeft = 0x7F070149;
		/**
		 * WIFI配置界面，title控件的右内边距
		 */
		public static final int dimen_activityWifiHelpTvtitle_paddingRight = 0x7F07014A;
		/**
		 * WIFI配置界面，title的字体大小
		 */
		public static final int dimen_activityWifiHelpTvtitle_textSize = 0x7F07014B;
		/**
		 * 设备管理控件的字体大小
		 */
		public static final int dimen_adapterDeviceManagerTvName_Textsize = 0x7F07014C;
		/**
		 * 发现列表的公共设备中，水印图标的右边距
		 */
		public static final int dimen_adapterDiscoverPublicImgWaterMark_marginRight = 0x7F07014D;
		/**
		 * 发现列表的公共设备中，掩码的右外边距
		 */
		public static final int dimen_adapterDiscoverPublicRlMask_marginRight = 0x7F07014E;
		/** 发现列表的公共设备中，掩码左内边距 */
		public static final int dimen_adapterDiscoverPublicRlMask_paddingLeft = 0x7F07014F;
		/** 发现列表的公共设备中，掩码右内边距 */
		public static final int dimen_adapterDiscoverPublicRlMask_paddingRight = 0x7F070150;
		/** 发现列表的公共设备中，掩码所属布局的左内边距 */
		public static final int dimen_adapterDiscoverPublicRl_paddingLeft = 0x7F070151;
		/** 发现列表的公共设备中，掩码所属布局的右内边距 */
		public static final int dimen_adapterDiscoverPublicRl_paddingRight = 0x7F070152;
		/**
		 * 发现列表的公共设备中，设备名称控件的右外边距
		 */
		public static final int dimen_adapterDiscoverPublicTvName_marginRight = 0x7F070153;
		/** 发现列表的公共设备中，设备名称的字体大小 */
		public static final int dimen_adapterDiscoverPublicTvName_textSize = 0x7F070154;
		/** 发现（Discover）中截图label中第1项的右外边距 */
		public static final int dimen_adapterDiscoverSnapDataRelativeLayoutItem1_marginRight = 0x7F070155;
		/** 发现（Discover）中截图label中第2项的左外边距 */
		public static final int dimen_adapterDiscoverSnapDataRelativeLayoutItem2_marginLeft = 0x7F070156;
		/** 发现（Discover）中截图label的左内边距 */
		public static final int dimen_adapterDiscoverSnapDataRelativeLayout_paddingLeft = 0x7F070157;
		/** 发现（Discover）中截图label的右内边距 */
		public static final int dimen_adapterDiscoverSnapDataRelativeLayout_paddingRight = 0x7F070158;
		/**
		 * 发现（Discover）中截图label中第1项time控件的右内边距
		 */
		public static final int dimen_adapterDiscoverSnapDataTextViewTime1_paddingRight = 0x7F070159;
		/** 发现（Discover）中截图label中第1项time控件的字体大小 */
		public static final int dimen_adapterDiscoverSnapDataTextViewTime1_textSize = 0x7F07015A;
		/**
		 * 发现（Discover）中截图label中第2项time控件的右内边距
		 */
		public static final int dimen_adapterDiscoverSnapDataTextViewTime2_paddingRight = 0x7F07015B;
		/** 发现（Discover）中截图label中第2项time控件的字体大小 */
		public static final int dimen_adapterDiscoverSnapDataTextViewTime2_textSize = 0x7F07015C;
		/** 发现（Discover）中截图日期label的下内边距 */
		public static final int dimen_adapterDiscoverSnapDateRelativeLayout_paddingBottom = 0x7F07015D;
		/** 发现（Discover）中截图日期label的上内边距 */
		public static final int dimen_adapterDiscoverSnapDateRelativeLayout_paddingTop = 0x7F07015E;
		public static final int dimen_adapterDiscoverSnapDateTextView_marginLeft = 0x7F07015F;
		/** 发现（Discover）中截图日期label的字体大小 */
		public static final int dimen_adapterDiscoverSnapDateTextView_textSize = 0x7F070160;

		/** 灯光列表项的分割线的高度 */
		public static final int dimen_adapterLightingConmmonLine_height = 0x7F070161;
		/** 灯光item中，灯 图标的左外边距 */
		public static final int dimen_adapterLightingImageView_marginLeft = 0x7F070162;
		/** 灯光item中，item所属的布局中的下内边距 */
		public static final int dimen_adapterLightingItemViewLightRl_paddingBottom = 0x7F070163;
		/** 灯光item中，item所属的布局中的上内边距 */
		public static final int dimen_adapterLightingItemViewLightRl_paddingTop = 0x7F070164;
		/** seekBar的最大高度 */
		public static final int dimen_adapterLightingitemSeekBar_maxHeight = 0x7F070165;
		/** seekBar的最小高度 */
		public static final int dimen_adapterLightingitemSeekBar_minHeight = 0x7F070166;
		/**灯光列表每项的字体大小*/
		public static final int dimen_adapterLightingitemText_size = 0x7F070167;
		/**灯光列表每项的灯名称控件的上外边距*/
		public static final int dimen_adapterLightingitemViewLightTvName_marginTop = 0x7F070168;
		/** 安防数据Label中FrameLayout的左外边距 */
		public static final int dimen_adapterSecurityDataFrameLayout_marginLeft = 0x7F070169;
		/** 安防数据Label中FrameLayout的右外边距 */
		public static final int dimen_adapterSecurityDataFrameLayout_marginRight = 0x7F07016A;
		/** 安防数据Label中FrameLayout的上外边距 */
		public static final int dimen_adapterSecurityDataFrameLayout_marginTop = 0x7F07016B;
		/** 安防数据Label中图标的下外边距 */
		public static final int dimen_adapterSecurityDataImageView_marginBottom = 0x7F07016C;
		/** 安防数据Label中图标的右外边距 */
		public static final int dimen_adapterSecurityDataImageView_marginRight = 0x7F07016D;
		/** 安防数据LabelRelative的上外边距 */
		public static final int dimen_adapterSecurityDataRelativeLayout_marginTop = 0x7F07016E;
		/** 安防数据LabelRelative中设备警告类型的上外边距 */
		public static final int dimen_adapterSecurityDataRelativeTextView_AlarmType_marginTop = 0x7F07016F;
		/** 安防数据LabelRelative中设备警告类型的字体大小 */
		public static final int dimen_adapterSecurityDataRelativeTextView_AlarmType_textSize = 0x7F070170;
		/** 安防数据LabelRelative中设备名称的字体大小 */
		public static final int dimen_adapterSecurityDataRelativeTextView_Name_textSize = 0x7F070171;
		/** 安防数据LabelRelative中文本控件的上外边距 */
		public static final int dimen_adapterSecurityDataRelativeTextView_marginTop = 0x7F070172;
		/** 安防数据LabelRelative中文本控件的字体大小 */
		public static final int dimen_adapterSecurityDataRelativeTextView_textSize = 0x7F070173;
		/** 安全界面 list的label Label的高度 */
		public static final int dimen_adapterSecurityDataView_height = 0x7F070174;
		/** 安全界面 list的label Label的上外边距 */
		public static final int dimen_adapterSecurityDataView_marginTop = 0x7F070175;
		/** 安全界面list label 的日期textview 的左外边距 */
		public static final int dimen_adapterSecurityDateTv_marginLeft = 0x7F070176;
		/** 安全界面list label 的日期textview 的下内边距 */
		public static final int dimen_adapterSecurityDateTv_paddingBottom = 0x7F070177;
		/** 安全界面list label 的日期textview 的上内边距 */
		public static final int dimen_adapterSecurityDateTv_paddingTop = 0x7F070178;
		/** 安全界面list label 的日期textview 的字体大小 */
		public static final int dimen_adapterSecurityDateTv_textSize = 0x7F070179;

		/** WIFI配置界面中，附近Wi-Fi的显示的列表。列表的item中，显示锁的图标的右边距 */
		public static final int dimen_adapterWifiApListImvLock_marginRight = 0x7F07017A;
		/** WIFI配置界面中，附近Wi-Fi的显示的列表。列表的item中，显示wifi图标的的右边距 */
		public static final int dimen_adapterWifiApListImvWifi_marginRight = 0x7F07017B;
		/** WIFI配置界面中，附近Wi-Fi的显示的列表。列表的item中，显示名称的控件的左边距 */
		public static final int dimen_adapterWifiApListTvSsid_marginLeft = 0x7F07017C;
		/** WIFI配置界面中，附近Wi-Fi的显示的列表。列表的item中，显示名称的控件的字体大小 */
		public static final int dimen_adapterWifiApListTvSsid_textSize = 0x7F07017D;
		/** 双选自定义对话框中Cancel按钮的padding值 */
		public static final int dimen_dialogConfirmOrCancel_btnCancel_padding = 0x7F07017E;
		/** 双选自定义对话框中Cancel按钮的字体大小 */
		public static final int dimen_dialogConfirmOrCancel_btnCancel_textSize = 0x7F07017F;
		/** 双选自定义对话框中Confirm按钮的padding值 */
		public static final int dimen_dialogConfirmOrCancel_btnConfirm_padding = 0x7F070180;
		/** 双选自定义对话框中Confirm按钮的字体大小 */
		public static final int dimen_dialogConfirmOrCancel_btnConfirm_textSize = 0x7F070181;
		/** 双选对话框中，中间竖直的分割线的宽度 */
		public static final int dimen_dialogConfirmOrCancel_btnDivider_width = 0x7F070182;
		/** 单选自定义对话框中Done按钮的padding值 */
		public static final int dimen_dialogConfirmOrCancel_btnDone_padding = 0x7F070183;
		/** 单选自定义对话框中Done按钮的字体大小 */
		public static final int dimen_dialogConfirmOrCancel_btnDone_textSize = 0x7F070184;
		/** 对话框中，水平的分割线的高度 */
		public static final int dimen_dialogConfirmOrCancel_horizontalDivider_height = 0x7F070185;
		/** 对话框中主体的那个框体的左外边距 */
		public static final int dimen_dialogConfirmOrCancel_inner_layout_marginLeft = 0x7F070186;
		/** 对话框中主体的那个框体的右外边距 */
		public static final int dimen_dialogConfirmOrCancel_inner_layout_marginRight = 0x7F070187;
		/** 对话框中主体的那个框体的文本的内边距 */
		public static final int dimen_dialogConfirmOrCancel_txtMsg_padding = 0x7F070188;
		/** 对话框中主体的那个框体的文本的字体大小 */
		public static final int dimen_dialogConfirmOrCancel_txtMsg_textSize = 0x7F070189;
		/**  Fragment页面 Setting Fragment的登出按钮的下内边距 */
		public static final int dimen_fragmentAccountBtnLogOut_paddingBottom = 0x7F07018A;
		/**  Fragment页面 Setting Fragment的登出按钮的上内边距 */
		public static final int dimen_fragmentAccountBtnLogOut_paddingTop = 0x7F07018B;
		/**  Fragment页面 Setting Fragment的修改密码控件的右外边距 */
		public static final int dimen_fragmentAccountChangePwdImageView_marginRight = 0x7F07018C;
		/** Fragment页面 Setting Fragment的修改密码控件的下内边距 */
		public static final int dimen_fragmentAccountChangePwdRelativeLayout_paddingBottom = 0x7F07018D;
		/** Fragment页面 Setting Fragment的修改密码控件的左内边距 */
		public static final int dimen_fragmentAccountChangePwdRelativeLayout_paddingLeft = 0x7F07018E;
		/** Fragment页面 Setting Fragment的修改密码控件的上内边距 */
		public static final int dimen_fragmentAccountChangePwdRelativeLayout_paddingTop = 0x7F07018F;
		/**  Fragment页面 Setting Fragment的分割线的高度 */
		public static final int dimen_fragmentAccountCommonLine_height = 0x7F070190;
		/**  Fragment页面 Setting Fragment的TextView字体大小 */
		public static final int dimen_fragmentAccountCommonTextView_textSize = 0x7F070191;
		/**  Fragment页面 Setting Fragment的编辑属性控件的箭头图片右外边距 */
		public static final int dimen_fragmentAccountEditProfileArrow_marginRight = 0x7F070192;
		/**  Fragment页面 Setting Fragment的编辑属性控件的下内边距 */
		public static final int dimen_fragmentAccountEditProfileRelativeLayout_paddingBottom = 0x7F070193;
		/**   Fragment页面 Setting Fragment的编辑属性控件的左内边距 */
		public static final int dimen_fragmentAccountEditProfileRelativeLayout_paddingLeft = 0x7F070194;
		/**   Fragment页面 Setting Fragment的编辑属性控件的上内边距 */
		public static final int dimen_fragmentAccountEditProfileRelativeLayout_paddingTop = 0x7F070195;
		/** Fragment页面 Setting Fragment的意见反馈箭头图片右外边距 */
		public static final int dimen_fragmentAccountFeedBackArrow_marginRight = 0x7F070196;
		/** Fragment页面 Setting Fragment的意见反馈所在布局的下内边距 */
		public static final int dimen_fragmentAccountFeedBackRelativeLayout_paddingBottom = 0x7F070197;
		/** Fragment页面 Setting Fragment的意见反馈所在布局的左内边距 */
		public static final int dimen_fragmentAccountFeedBackRelativeLayout_paddingLeft = 0x7F070198;
		/** Fragment页面 Setting Fragment的意见反馈所在布局的上内边距 */
		public static final int dimen_fragmentAccountFeedBackRelativeLayout_paddingTop = 0x7F070199;
		/**   Fragment页面 Setting Fragment的图片控件的上外边距 */
		public static final int dimen_fragmentAccountImageIcon_marginTop = 0x7F07019A;
		/**  Fragment页面 Setting Fragment的箭头图片（个人信息）右外边距 */
		public static final int dimen_fragmentAccountInfomationArrow_marginRight = 0x7F07019B;
		/**   Fragment页面 Setting Fragment的个人信息控件的下内边距 */
		public static final int dimen_fragmentAccountInfomationRelativeLayout_paddingBottom = 0x7F07019C;
		/**   Fragment页面 Setting Fragment的个人信息控件的左内边距 */
		public static final int dimen_fragmentAccountInfomationRelativeLayout_paddingLeft = 0x7F07019D;
		/**   Fragment页面 Setting Fragment的个人信息控件的上内边距 */
		public static final int dimen_fragmentAccountInfomationRelativeLayout_paddingTop = 0x7F07019E;
		/**  Fragment页面 Setting Fragment的个人信息显示部分的右外边距 */
		public static final int dimen_fragmentAccountInformatinNumber_marginRight = 0x7F07019F;
		/**  Fragment页面 Setting Fragment的个人信息显示部分的字体大小 */
		public static final int dimen_fragmentAccountInformatinNumber_textSize = 0x7F0701A0;
		/** Fragment页面 Setting Fragment的第1条分割线的上外边距 */
		public static final int dimen_fragmentAccountLine1_marginTop = 0x7F0701A1;
		/** Fragment页面 Setting Fragment的第2条分割线的左外边距 */
		public static final int dimen_fragmentAccountLine2_marginLeft = 0x7F0701A2;
		/** Fragment页面 Setting Fragment的第4条分割线的上外边距 */
		public static final int dimen_fragmentAccountLine4_marginTop = 0x7F0701A3;
		/** Fragment页面 Setting Fragment的第6条分割线的上外边距 */
		public static final int dimen_fragmentAccountLine6_marginTop = 0x7F0701A4;
		/**  Fragment页面 Setting Fragment的标题名称的上外边距 */
		public static final int dimen_fragmentAccountTitleName_marginTop = 0x7F0701A5;
		/**  设备管理Fragment中View的高度 */
		public static final int dimen_fragmentDeviceManagerView_height = 0x7F0701A6;
		/**  设备管理Fragment中View的上外边距 */
		public static final int dimen_fragmentDeviceManagerView_marginTop = 0x7F0701A7;
		/**  Fragment_Discover 中公共列表XListView的分割线的高度 */
		public static final int dimen_fragmentDiscoverXListViewPublic_dividerHeight = 0x7F0701A8;
		/**  Fragment_Discover 中截图列表XListView的分割线的高度 */
		public static final int dimen_fragmentDiscoverXListViewSnap_dividerHeight = 0x7F0701A9;
		/** 灯光列表的分割线的高度 */
		public static final int dimen_fragmentLightingListView_dividerHeight = 0x7F0701AA;
		/** MySnap页面加载页的上外边距 */
		public static final int dimen_fragmentMySnap_loadingPage_marginTop = 0x7F0701AB;
		/**
		 *   Fragment页面 Setting Fragment的检查更新文本的大小
		 */
		public static final int dimen_fragmentSeetingCheckUpdateNumber_textSize = 0x7F0701AC;
		/** MySnap Holder中水印的右外边距 */
		public static final int dimen_holderMySnap_img_water_mark_margin_right = 0x7F0701AD;
		/** MySnap Holder中maskLayout的alert控件的左外边距 */
		public static final int dimen_holderMySnap_maskLayout_imgAlert_marginLeft = 0x7F0701AE;
		/** MySnap Holder中maskLayout的REC控件的左外边距 */
		public static final int dimen_holderMySnap_maskLayout_imgREC_marginLeft = 0x7F0701AF;
		/** MySnap Holder中maskLayout的share控件的左外边距 */
		public static final int dimen_holderMySnap_maskLayout_imgShare_marginLeft = 0x7F0701B0;
		/** MySnap Holder中maskLayout的左内边距 */
		public static final int dimen_holderMySnap_maskLayout_paddingLeft = 0x7F0701B1;
		/** MySnap Holder中maskLayout的右内边距 */
		public static final int dimen_holderMySnap_maskLayout_paddingRight = 0x7F0701B2;
		/** MySnap Holder中maskLayout的txtBrightness控件的drawablePadding大小 */
		public static final int dimen_holderMySnap_maskLayout_txtBrightness_drawablePadding = 0x7F0701B3;
		/** MySnap Holder中布局的底内边距 */
		public static final int dimen_holderMySnap_rootView_paddingBottom = 0x7F0701B4;
		/** MySnap Holder中布局的顶内边距 */
		public static final int dimen_holderMySnap_rootView_paddingTop = 0x7F0701B5;
		/** MySnap Holder中布局的设备名称控件的左内边距 */
		public static final int dimen_holderMySnap_txt_deviceName_paddingLeft = 0x7F0701B6;
		/** MySnap Holder中布局的设备名称控件的右内边距 */
		public static final int dimen_holderMySnap_txt_deviceName_paddingRight = 0x7F0701B7;
		/** MySnap Holder中布局的设备名称控件的字体大小 */
		public static final int dimen_holderMySnap_txt_deviceName_textSize = 0x7F0701B8;
		/**  Titlebar 中 btnLeft 和 btnRight对于TitleBar的内边距
		 */
		public static final int dimen_image_button_in_titlebar_padding = 0x7F0701B9;
		/** Fragment_Snap 中item的内边距 */
		public static final int dimen_itemView_mySnap_padding = 0x7F0701BA;
		/** Item的亮度状态控件的上外边距 */
		public static final int dimen_itemView_mySnap_textView_brightnessState_marginTop = 0x7F0701BB;

        public static final int dimen_itemView_mySnap_textView_brightnessState_textSize=0x7f0701bc;
        public static final int dimen_itemView_mySnap_textView_cameraState_marginTop=0x7f0701bd;
        public static final int dimen_itemView_mySnap_textView_cameraState_textSize=0x7f0701be;
        public static final int dimen_itemView_mySnap_textView_deviceName_textSize=0x7f0701bf;

        public static final int dimen_loadingPage_txtDescription_marginTop=0x7f0701c0;
        public static final int dimen_loadingPage_txtDescription_textSize=0x7f0701c1;

        public static final int dimen_resideMenuItem_imgTitle_marginLeft = 0x7f0701c2;
        public static final int dimen_resideMenuItem_rootView_paddingBottom=0x7f0701c3;
        public static final int dimen_resideMenuItem_rootView_paddingTop=0x7f0701c4;
        public static final int dimen_resideMenuItem_txtTitle_marginLeft=0x7f0701c5;
        public static final int dimen_resideMenuItem_txtTitle_textSize=0x7f0701c6;

        public static final int dimen_resideMenu_leftScrollView_paddingLeft=0x7f0701c7;
        public static final int dimen_resideMenu_leftScrollView_paddingTop=0x7f0701c8;
        public static final int dimen_resideMenu_leftScrollView_width=0x7f0701c9;
        public static final int dimen_resideMenu_rightScrollView_paddingRight=0x7f0701ca;
        public static final int dimen_resideMenu_rightScrollView_paddingTop=0x7f0701cb;
        public static final int dimen_resideMenu_rightScrollView_width=0x7f0701cc;
        public static final int dimen_textViewTextSize=0x7f0701cd;
        public static final int dimen_text_view_in_titlebar_text_size=0x7f0701ce;

        public static final int load_more_footer_height_classic=0x7f0701de;
        public static final int load_more_footer_height_twitter=0x7f0701df;

        public static final int refresh_header_height_twitter=0x7f07022c;

        public static final int size_200=0x7f07022d;
        public static final int size_250=0x7f07022e;
        public static final int tab_img_paddingTop=0x7f070233;
        public static final int tab_textsize=0x7f070234;
        public static final int textSize_10=0x7f070235;
        public static final int textSize_20=0x7f070236;
        public static final int textSize_26=0x7f070237;
        public static final int textSize_8=0x7f070238;
        public static final int text_default_size=0x7f070239;
        public static final int textsize_30=0x7f07023a;
        public static final int textsize_32=0x7f07023b;
        public static final int textsize_34=0x7f07023c;
        public static final int textsize_36=0x7f07023d;
        public static final int textsize_60=0x7f07023e;

	}

    public static final class drawable {

        public static final int account_delete_button_bg=0x7f08005c;
        public static final int back=0x7f08005f;
        public static final int bg_media_controller_horizontal_slide=0x7f080060;
        public static final int bg_speck=0x7f080061;
        public static final int bg_white_line=0x7f080062;
        public static final int bg_white_line_1=0x7f080063;
        public static final int brightness_selected=0x7f080064;
        public static final int brightness_unselected=0x7f080065;
        public static final int bt_pointer=0x7f080066;
        public static final int btn_add_device_enable=0x7f080067;
        public static final int btn_back_enable=0x7f080068;
        public static final int btn_bg_blue_shadow=0x7f080069;
        public static final int btn_bg_orange_shadow=0x7f08006a;
        public static final int btn_bg_red_shadow=0x7f08006b;
        public static final int btn_bg_white_shadow=0x7f08006c;
        public static final int btn_close_able_white=0x7f080072;
        public static final int btn_close_enable=0x7f080073;
        public static final int btn_common_enable=0x7f080074;
        public static final int btn_common_pressed=0x7f080075;
        public static final int btn_done_disable=0x7f080076;
        public static final int btn_done_enable=0x7f080077;
        public static final int btn_done_pressed=0x7f080078;
        public static final int btn_favourite_enable=0x7f080079;
        public static final int btn_mic_stop=0x7f08007a;
        public static final int btn_save_gray_enable=0x7f08007f;
        public static final int btn_save_white_enable=0x7f080080;
        public static final int btn_send_able=0x7f080081;
        public static final int btn_settings_enable=0x7f080082;
        public static final int btn_unfavourite_enable=0x7f080083;
        public static final int button_kaiguanclose_n_m=0x7f080084;
        public static final int button_kaiguanopen_n_m=0x7f080085;
        public static final int cbox_show_pwd_checked=0x7f080086;
        public static final int cbox_show_pwd_unchecked=0x7f080087;
        public static final int changename_icon=0x7f080088;
        public static final int check_default=0x7f080089;
        public static final int check_pwd_unnetwork=0x7f08008a;
        public static final int check_pwd_unnetwork_v2=0x7f08008b;
        public static final int check_select=0x7f08008c;
        public static final int checkbox_off=0x7f08008d;
        public static final int checkbox_on=0x7f08008e;
        public static final int checkbox_selector_login_password=0x7f08008f;
        public static final int checkbox_selector_password=0x7f080090;
        public static final int checkbox_selector_register=0x7f080091;
        public static final int checkbox_selector_security=0x7f080092;
        public static final int checkbox_style=0x7f080093;
        public static final int close_ad=0x7f080094;
        public static final int color_activityCameraLive_micphonelayout_btnStopMicphone_clickable=0x7f080096;
        public static final int color_activityCameraLive_micphonelayout_btnStopMicphone_unClickable=0x7f080097;
        public static final int color_activityCreateNetworking_txtInTitleBar_Selected=0x7f080098;
        public static final int color_activityCreateNetworking_txtInTitleBar_unSelected=0x7f080099;
        public static final int color_activityNewCameraLive_VScreen_bottomBar_innerLayout_txtReplay_enable=0x7f08009a;
        public static final int color_activityNewCameraLive_VScreen_bottomBar_innerLayout_txtReplay_pressed=0x7f08009b;
        public static final int color_fragmentCamera_radioBtn_Selected=0x7f08009c;
        public static final int color_fragmentCamera_radioBtn_unSelected=0x7f08009d;

        public static final int config_hint_connect_snap=0x7f0800c9;
        public static final int config_hint_distance=0x7f0800ca;
        public static final int config_hint_light_color=0x7f0800cb;
        public static final int config_hint_use_qrcode=0x7f0800cc;
        public static final int config_wifi_list=0x7f0800cd;
        public static final int congrats_bg=0x7f0800ce;
        public static final int connect_router=0x7f0800cf;

        public static final int device_management_offline=0x7f0800d6;
        public static final int divider_dark_gradient_horizontal=0x7f0800d7;
        public static final int divider_mileage=0x7f0800d8;
        public static final int down_load_anmin=0x7f0800d9;
        public static final int edittext_history_checkbox_style=0x7f0800da;
        public static final int email=0x7f0800db;
        public static final int exit_fullscreen=0x7f0800dc;
        public static final int exit_fullscteen=0x7f0800dd;
        public static final int facebook=0x7f0800de;
        public static final int facebook_icon=0x7f0800df;
        public static final int fullscreen=0x7f0800e0;
        public static final int google=0x7f0800e1;
        public static final int google_icon=0x7f0800e2;
        public static final int gradient_item_snap=0x7f0800e5;
        public static final int gradient_live=0x7f0800e6;
        public static final int gradient_login_left_line=0x7f0800e7;
        public static final int gradient_login_right_line=0x7f0800e8;
        public static final int gradient_theme=0x7f0800e9;
        public static final int headsup_logo=0x7f0800ea;

        public static final int ic_cancel_popup=0x7f0800eb;
        public static final int ic_check_black_24dp=0x7f0800ec;
        public static final int ic_done=0x7f0800ed;
        public static final int ic_launcher=0x7f0800ee;
        public static final int ic_my_account_0=0x7f0800f2;
        public static final int ic_my_snap_0=0x7f0800f3;
        public static final int ic_my_snap_1=0x7f0800f4;
        public static final int ic_my_snap_11=0x7f0800f5;
        public static final int ic_mysnap_add_device_background_image=0x7f0800f6;
        public static final int ic_nodata_reminder=0x7f0800f7;
        public static final int ic_pulltorefresh_arrow=0x7f0800f8;
        public static final int ic_pulltorefresh_arrow_up=0x7f0800f9;
        public static final int ic_warning=0x7f0800fa;
        public static final int ico_add=0x7f0800fb;
        public static final int ico_family=0x7f0800fc;
        public static final int ico_mes_none=0x7f0800fd;
        public static final int ico_mes_state=0x7f0800fe;
        public static final int icon_add_new_zone=0x7f0800ff;
        public static final int icon_addsnap_magnify=0x7f080100;
        public static final int icon_animal_big_off=0x7f080101;
        public static final int icon_animal_big_on=0x7f080102;
        public static final int icon_arrow=0x7f080103;
        public static final int icon_avatar=0x7f080104;
        public static final int icon_bg_current=0x7f080105;
        public static final int icon_car_big_off=0x7f080106;
        public static final int icon_car_big_on=0x7f080107;
        public static final int icon_close=0x7f080108;
        public static final int icon_close_pop=0x7f080109;
        public static final int icon_delete=0x7f08010a;
        public static final int icon_download=0x7f08010b;
        public static final int icon_firmupdate_error=0x7f08010c;
        public static final int icon_firmupdate_loading=0x7f08010d;
        public static final int icon_firmupdate_snap_offline=0x7f08010e;
        public static final int icon_firmupdate_snap_online=0x7f08010f;
        public static final int icon_firmupdate_update=0x7f080110;
        public static final int icon_globe=0x7f080111;
        public static final int icon_human_big_off=0x7f080112;
        public static final int icon_human_sml=0x7f080113;
        public static final int icon_icon_upgrade=0x7f080114;
        public static final int icon_image_loadfailed_large=0x7f080115;
        public static final int icon_info=0x7f080116;
        public static final int icon_infomartion_urlerror=0x7f080117;
        public static final int icon_light_loading=0x7f080118;
        public static final int icon_list_view_enhance_header_progress=0x7f080119;
        public static final int icon_loading_preview_large=0x7f08011a;
        public static final int icon_loading_preview_small=0x7f08011b;
        public static final int icon_lock=0x7f08011c;
        public static final int icon_move_big_off=0x7f08011d;
        public static final int icon_move_big_on=0x7f08011e;
        public static final int icon_offline=0x7f08011f;
        public static final int icon_register_enable=0x7f080120;
        public static final int icon_register_unable=0x7f080121;
        public static final int icon_reset=0x7f080122;
        public static final int icon_security=0x7f080123;
        public static final int icon_select=0x7f080124;
        public static final int icon_snap_buttom=0x7f080125;
        public static final int icon_snap_help=0x7f080126;
        public static final int icon_snap_top=0x7f080127;
        public static final int icon_time=0x7f080128;
        public static final int icon_unavaliable=0x7f080129;
        public static final int icon_unselected=0x7f08012a;
        public static final int icon_wifi2_1=0x7f08012b;
        public static final int icon_wifi2_2=0x7f08012c;
        public static final int icon_wifi2_3=0x7f08012d;
        public static final int icon_wifi5_1=0x7f08012e;
        public static final int icon_wifi5_2=0x7f08012f;
        public static final int icon_wifi5_3=0x7f080130;
        public static final int icon_wifi_1=0x7f080131;
        public static final int icon_wifi_2=0x7f080132;
        public static final int icon_wifi_3=0x7f080133;
        public static final int icon_wifi_4=0x7f080134;
        public static final int image_disable=0x7f080135;
        public static final int image_loading=0x7f080136;

        public static final int images_portrait=0x7f080138;
        public static final int img_account=0x7f080139;
        public static final int img_big_close=0x7f08013a;
        public static final int img_big_submit=0x7f08013b;
        public static final int img_edit_text_cursor=0x7f08013c;
        public static final int img_fast_backward=0x7f08013d;
        public static final int img_fast_forward=0x7f08013e;
        public static final int img_live_bkg=0x7f08013f;
        public static final int img_load_default=0x7f080140;
        public static final int img_loading=0x7f080141;
        public static final int img_logo_about=0x7f080142;
        public static final int img_logo_login=0x7f080143;
        public static final int img_my_snap_mask=0x7f080144;
        public static final int img_password=0x7f080145;
        public static final int img_pop_backgroud=0x7f080146;
        public static final int img_progress_orange=0x7f080147;
        public static final int img_progress_white=0x7f080148;
        public static final int img_signal_leve_gray_four=0x7f080149;
        public static final int img_signal_leve_gray_no_wifi=0x7f08014a;
        public static final int img_signal_leve_gray_one=0x7f08014b;
        public static final int img_signal_leve_gray_three=0x7f08014c;
        public static final int img_signal_leve_gray_two=0x7f08014d;
        public static final int img_signal_leve_white_four=0x7f08014e;
        public static final int img_signal_leve_white_no_wifi=0x7f08014f;
        public static final int img_signal_leve_white_one=0x7f080150;
        public static final int img_signal_leve_white_three=0x7f080151;
        public static final int img_signal_leve_white_two=0x7f080152;
        public static final int img_small_submit=0x7f080153;
        public static final int img_snap_1=0x7f080154;
        public static final int img_snap_2=0x7f080155;
        public static final int img_snap_3=0x7f080156;
        public static final int img_snap_pro=0x7f080157;
        public static final int img_update_backgroud=0x7f080158;
        public static final int img_vide_refresh_backgroud=0x7f080159;
        public static final int img_video_preparing=0x7f08015a;
        public static final int img_video_refresh=0x7f08015b;
        public static final int img_watermaker_small=0x7f08015c;
        public static final int img_webview_back_able=0x7f08015d;
        public static final int img_webview_back_enable=0x7f08015e;
        public static final int img_webview_forward_able=0x7f08015f;
        public static final int img_webview_forward_enable=0x7f080160;
        public static final int img_webview_reload_able=0x7f080161;
        public static final int img_webview_reload_enable=0x7f080162;
        public static final int improve_wifi=0x7f080163;
        public static final int ion_delete=0x7f080164;
        public static final int ion_download=0x7f080165;
        public static final int item_public_icon_collect=0x7f080166;
        public static final int layer_list_media_controller_inner_display_vol_progress=0x7f080167;
        public static final int lightcontrol_single_off=0x7f080168;
        public static final int live_icon=0x7f080169;
        public static final int live_light_off=0x7f08016a;
        public static final int live_light_off_enabled=0x7f08016b;
        public static final int live_light_on=0x7f08016c;
        public static final int live_talkback=0x7f08016d;
        public static final int live_talkback_off=0x7f08016e;
        public static final int live_talkback_offline=0x7f08016f;
        public static final int live_talkback_on=0x7f080170;
        public static final int lock=0x7f080171;
        public static final int login_button_bg=0x7f080172;
        public static final int login_button_bg_unable=0x7f080173;
        public static final int login_edit_bg=0x7f080174;
        public static final int login_edit_error_bg=0x7f080175;
        public static final int login_history_clear=0x7f080176;
        public static final int login_logo=0x7f080177;
        public static final int login_pull_down=0x7f080178;
        public static final int login_pull_up=0x7f080179;
        public static final int logo_galnetia=0x7f08017a;
        public static final int me_account_bg=0x7f08017b;
        public static final int motion_obj_group1=0x7f08017c;
        public static final int motion_obj_group2=0x7f08017d;
        public static final int motion_obj_group3=0x7f08017e;
        public static final int motion_obj_group4=0x7f08017f;
        public static final int motion_play_obj_group1=0x7f080180;
        public static final int motion_play_obj_group2=0x7f080181;
        public static final int motion_play_obj_group3=0x7f080182;
        public static final int motion_play_obj_group4=0x7f080183;

        public static final int nocoupons=0x7f080187;

        public static final int overlay_alert=0x7f080194;
        public static final int overlay_congrat=0x7f080195;

        public static final int play=0x7f080198;
        public static final int play_seekbar_bg=0x7f080199;
        public static final int playback_icon=0x7f08019a;
        public static final int point_selected_bg=0x7f08019b;
        public static final int point_unselected_bg=0x7f08019c;

        public static final int prevention_corners=0x7f08019f;
        public static final int progress_1=0x7f0801a0;
        public static final int progress_4=0x7f0801a1;
        public static final int progress_bar=0x7f0801a2;
        public static final int progress_bar_states=0x7f0801a3;
        public static final int progress_bar_states_orange=0x7f0801a4;
        public static final int progress_small=0x7f0801a5;
        public static final int progressbar=0x7f0801a6;
        public static final int ptr_rotate_arrow=0x7f0801a7;

        public static final int radius_bg_gray_r30=0x7f0801a8;
        public static final int radius_bg_tran_r20_white=0x7f0801a9;
        public static final int radius_bg_transparent_ccc_r30=0x7f0801aa;
        public static final int radius_bg_transparent_gray_r30=0x7f0801ab;
        public static final int radius_bg_transparent_orange_r30=0x7f0801ac;
        public static final int radius_bg_transparent_payment_dialog_r30=0x7f0801ad;
        public static final int radius_bg_upgrade=0x7f0801ae;
        public static final int radius_bg_white_orange_r4=0x7f0801af;
        public static final int radius_bg_white_r20=0x7f0801b0;
        public static final int radius_button_blue_bg=0x7f0801b1;
        public static final int radius_button_c21_bg=0x7f0801b2;
        public static final int radius_button_c22_bg=0x7f0801b3;
        public static final int radius_button_f2_bg=0x7f0801b4;
        public static final int radius_button_orange_bg=0x7f0801b5;
        public static final int radius_button_radius5_cc14_bg=0x7f0801b6;
        public static final int radius_button_red_bg=0x7f0801b7;
        public static final int radius_button_white_orange_bg=0x7f0801b8;
        public static final int radius_login_edit_bg=0x7f0801b9;
        public static final int radius_login_pop_bg=0x7f0801ba;

        public static final int rec=0x7f0801bb;
        public static final int record_animate_01=0x7f0801bc;
        public static final int record_animate_02=0x7f0801bd;
        public static final int record_animate_03=0x7f0801be;
        public static final int record_animate_04=0x7f0801bf;
        public static final int record_animate_05=0x7f0801c0;
        public static final int record_animate_06=0x7f0801c1;
        public static final int record_animate_07=0x7f0801c2;
        public static final int record_animate_08=0x7f0801c3;
        public static final int record_animate_09=0x7f0801c4;
        public static final int record_animate_10=0x7f0801c5;

        public static final int reset=0x7f0801c6;

        public static final int selector_btn_back=0x7f0801c8;
        public static final int selector_btn_close=0x7f0801c9;
        public static final int selector_btn_done=0x7f0801ca;
        public static final int selector_btn_save=0x7f0801cb;
        public static final int selector_btn_send=0x7f0801cc;
        public static final int selector_btn_settings=0x7f0801cd;
        public static final int selector_btn_sigin=0x7f0801ce;
        public static final int selector_btn_webview_back=0x7f0801cf;
        public static final int selector_btn_webview_forward=0x7f0801d0;
        public static final int selector_btn_webview_reload=0x7f0801d1;
        public static final int selector_color_txt_light=0x7f0801d2;
        public static final int selector_color_txt_verify_email=0x7f0801d3;
        public static final int selector_for_text_activity_camera_live_btn_micphone=0x7f0801d4;
        public static final int selector_for_text_camera_live_txt_replay=0x7f0801d5;
        public static final int selector_for_text_my_snap_fragment_camera=0x7f0801d6;
        public static final int selector_login_bg=0x7f0801d7;
        public static final int selector_mysnap_item_light=0x7f0801d8;
        public static final int selector_mysnap_light=0x7f0801d9;
        public static final int selector_mysnap_light_icon=0x7f0801da;
        public static final int selector_rl_account=0x7f0801db;
        public static final int selector_text_sigin=0x7f0801dc;
        public static final int selector_time_bg=0x7f0801dd;
        public static final int selector_toggle_light_switch=0x7f0801de;
        public static final int selector_toggle_mic_switch=0x7f0801df;
        public static final int selector_verify_email_bg=0x7f0801e0;
        public static final int setting=0x7f0801e1;
        public static final int setting_error_icon=0x7f0801e2;
        public static final int setup_guide_use_1=0x7f0801e3;
        public static final int setup_guide_use_2=0x7f0801e4;
        public static final int setup_guide_use_3=0x7f0801e5;
        public static final int setup_guide_use_3_v2=0x7f0801e6;
        public static final int setup_guide_use_4=0x7f0801e7;
        public static final int setup_guide_use_5=0x7f0801e8;
        public static final int setup_guide_use_5_v2=0x7f0801e9;
        public static final int setup_guide_use_5_wifi=0x7f0801ea;
        public static final int setup_guide_use_7=0x7f0801eb;
        public static final int setup_guide_use_7_click=0x7f0801ec;
        public static final int setup_guide_use_7_click_v2=0x7f0801ed;
        public static final int setup_guide_use_7_fail=0x7f0801ee;
        public static final int setup_guide_use_7_fail_disconnect_wifi=0x7f0801ef;
        public static final int setup_guide_use_7_fail_v2=0x7f0801f0;
        public static final int setup_guide_use_7_reboot=0x7f0801f1;
        public static final int setup_guide_use_7_reboot_v2=0x7f0801f2;
        public static final int setup_guide_use_7_syc=0x7f0801f3;
        public static final int setup_guide_use_connection_type=0x7f0801f4;
        public static final int setup_snap_another_account=0x7f0801f5;
        public static final int setup_snap_another_account_v2=0x7f0801f6;
        public static final int setup_wifi_image=0x7f0801f7;
        public static final int setup_wifi_image_v2=0x7f0801f8;
        public static final int shape_camera_live_toast_bkg=0x7f0801f9;
        public static final int shape_defult_backgroud=0x7f0801fa;
        public static final int shape_dialog_confirm_or_cancle_center_layout_bkg=0x7f0801fb;
        public static final int shape_dialog_loading_inner_bkg=0x7f0801fc;
        public static final int shape_dialog_message_notify_bkg=0x7f0801fd;
        public static final int shape_holder_my_snap_bkg=0x7f0801fe;
        public static final int snap2_reset_snap=0x7f0801ff;
        public static final int snap2_waking_up=0x7f080200;
        public static final int snap_icon=0x7f080201;
        public static final int snap_icon_launcher=0x7f080202;
        public static final int snap_icon_notification=0x7f080203;
        public static final int snap_install_snap=0x7f080204;
        public static final int snap_loading=0x7f080205;
        public static final int snap_lostconnection=0x7f080206;
        public static final int snap_rairing_progress=0x7f080207;
        public static final int snap_search_failed=0x7f080208;
        public static final int snap_serial_number=0x7f080209;
        public static final int snap_v1_update=0x7f08020a;
        public static final int snap_v2_update=0x7f08020b;
        public static final int splash_icon=0x7f08020c;
        public static final int stop=0x7f08020d;
        public static final int switch_thumb=0x7f08020e;
        public static final int switch_track_checked=0x7f08020f;
        public static final int switch_track_unchecked=0x7f080210;
        public static final int tab_icon_me_0=0x7f080211;
        public static final int tab_icon_me_1=0x7f080212;
        public static final int tab_icon_security_0=0x7f080213;
        public static final int tab_icon_security_1=0x7f080214;
        public static final int tab_icon_snap=0x7f080215;
        public static final int tab_icon_snap_0=0x7f080216;
        public static final int tab_icon_snap_1=0x7f080217;
        public static final int tab_me=0x7f080218;
        public static final int tab_me_0=0x7f080219;
        public static final int tab_me_1=0x7f08021a;
        public static final int tab_security=0x7f08021b;
        public static final int tab_security_0=0x7f08021c;
        public static final int tab_security_1=0x7f08021d;
        public static final int tab_snap=0x7f08021e;
        public static final int tab_snap_0=0x7f08021f;
        public static final int tab_snap_1=0x7f080220;

        public static final int talkback_layer_recording_anim=0x7f080221;

        public static final int update_loading=0x7f080224;
        public static final int update_ok=0x7f080225;
        public static final int verify_email_icon=0x7f080226;
        public static final int warning=0x7f080227;
        public static final int wifi_bg_pwd=0x7f080228;
        public static final int wifi_signal_0=0x7f080229;
        public static final int wifi_signal_1=0x7f08022a;
        public static final int wifi_signal_2=0x7f08022b;
        public static final int wifi_signal_3=0x7f08022c;

        private drawable() {}
    }

}
