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
	}

}
