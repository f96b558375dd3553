package com.galnetia.Snap;

/**
 * Generated resource-ID class. The nested dimen class maps dimension resource names
 * to their integer IDs.
 */
public final class R {
	public static final class dimen {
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
	}
}
