package com.mobile.EasyLive;

public final class R {


	public static final class drawable {
		
		public static final int talk_selector=0x7f020162;
		
		public static final int pt_talk=0x7f020123;
		
		public static final int pt_talk_button_selector=0x7f020124;
		
		public static final int push_bottom_in=0x7f020125;
		
		public static final int push_bottom_out=0x7f020126;
		
		public static final int qrcode_back_icon=0x7f020127;
		
		public static final int qrcode_frame_icon=0x7f020128;
		
		public static final int qrcode_line_icon=0x7f020129;
		
		public static final int record_selector=0x7f02012a;
		
		public static final int redpoint=0x7f02012b;
		
		public static final int refresh=0x7f02012c;
		
		public static final int remote_setting_system_config_selctor=0x7f02012d;
		
		public static final int remote_setting_system_normal=0x7f02012e;
		
		public static final int remote_setting_system_press=0x7f02012f;
		
		public static final int remote_settingmenu_back_selector=0x7f020130;
		
		public static final int remoteconfig=0x7f020131;
		
		public static final int remoteplay_bottom_storagetype_selector=0x7f020132;
		
		public static final int remoteplay_btn_fastforward=0x7f020133;
		
		public static final int remoteplay_btn_fastforward_normal=0x7f020134;
		
		public static final int remoteplay_btn_fastforward_press=0x7f020135;
		
		public static final int remoteplay_btn_fastforward_unable=0x7f020136;
		
		public static final int remoteplay_btn_fastreverse=0x7f020137;
		
		public static final int remoteplay_btn_fastreverse_normal=0x7f020138;
		
		public static final int remoteplay_btn_fastreverse_press=0x7f020139;
		
		public static final int remoteplay_btn_fastreverse_unable=0x7f02013a;
		
		public static final int remoteplay_btn_fourscreen_nomal=0x7f02013b;
		
		public static final int remoteplay_btn_fourscreen_press=0x7f02013c;
		
		public static final int remoteplay_btn_hostlist_press=0x7f02013d;
		
		public static final int remoteplay_btn_onescreen_nomal=0x7f02013e;
		
		public static final int remoteplay_btn_onescreen_press=0x7f02013f;
		
		public static final int remoteplay_btn_play_normal=0x7f020140;
		
		public static final int remoteplay_btn_play_press=0x7f020141;
		
		public static final int remoteplay_btn_play_unable=0x7f020142;
		
		public static final int remoteplay_btn_singleframe=0x7f020143;
		
		public static final int remoteplay_btn_singleframe_normal=0x7f020144;
		
		public static final int remoteplay_btn_singleframe_press=0x7f020145;
		
		public static final int remoteplay_btn_singleframe_unable=0x7f020146;
		
		public static final int remoteplay_datepick_center_rect=0x7f020147;
		
		public static final int remoteplay_timeshaft_deep_bg=0x7f020148;
		
		public static final int remoteplay_timeshaft_light_bg=0x7f020149;
		
		public static final int remotesetting_recordmode_timezone_style=0x7f02014a;
		
		public static final int remotesetting_usertype_normal=0x7f02014b;
		
		public static final int remotesetting_usertype_selected=0x7f02014c;
		
		public static final int replay_btn_closehostlist_normal=0x7f02014d;
		
		public static final int replay_btn_closehostlist_press=0x7f02014e;
		
		public static final int replay_closehostlist_btn_selector=0x7f02014f;
		
		public static final int search_bg=0x7f020150;
		
		public static final int seek=0x7f020151;
		
		public static final int seek_bkg=0x7f020152;
		
		public static final int seek_thumb=0x7f020153;
		
		public static final int seekbar_horizontal=0x7f020154;
		
		public static final int seniorsearch_wheel_bg=0x7f020155;
		
		public static final int server_info=0x7f020156;
		
		public static final int server_sure=0x7f020157;
		
		public static final int setting=0x7f020158;
		
		public static final int setting_login_device_mydevice_listview_corners=0x7f020159;
		
		public static final int setting_right_btn=0x7f02015a;
		
		public static final int show_capture_view_blg=0x7f02015b;
		
		public static final int slidingmenu_btn_normal=0x7f02015c;
		
		public static final int slidingmenu_btn_press=0x7f02015d;
		
		public static final int slidingmenu_btn_selector=0x7f02015e;
		
		public static final int smallpicture=0x7f02015f;
		
		public static final int sound_selector=0x7f020160;
		
		public static final int speak=0x7f020161;
		
		public static final int tb=0x7f020163;
		
		public static final int tiandy_logous=0x7f020164;
		
		public static final int turn_off=0x7f020165;
		
		public static final int turn_on=0x7f020166;
		
		public static final int update_detail_down=0x7f020167;
		
		public static final int update_detail_up=0x7f020168;
		
		public static final int us_welcome_bg=0x7f020169;
		
		public static final int uslogo=0x7f02016a;
		
		public static final int uslogoupdate=0x7f02016b;
		
		public static final int video_btn_channelitem_normal=0x7f02016c;
		
		public static final int video_btn_channelitem_press=0x7f02016d;
		
		public static final int video_btn_clarity_normal=0x7f02016e;
		
		public static final int video_btn_clarity_press=0x7f02016f;
		
		public static final int video_btn_color_normal=0x7f020170;
		
		public static final int video_btn_color_press=0x7f020171;
		
		public static final int video_btn_enterfs=0x7f020172;
		
		public static final int video_btn_exitfs=0x7f020173;
		
		public static final int video_btn_group_play_selector=0x7f020174;
		
		public static final int video_btn_hardware_normal=0x7f020175;
		
		public static final int video_btn_hardware_press=0x7f020176;
		
		public static final int video_btn_hor_back_normal=0x7f020177;
		
		public static final int video_btn_hor_back_press=0x7f020178;
		
		public static final int video_btn_hor_back_selector=0x7f020179;
		
		public static final int video_btn_hor_playback_normal=0x7f02017a;
		
		public static final int video_btn_hor_playback_press=0x7f02017b;
		
		public static final int video_btn_hostlist_normal=0x7f02017c;
		
		public static final int video_btn_hostlist_press=0x7f02017d;
		
		public static final int video_btn_playback_normal=0x7f02017e;
		
		public static final int video_btn_playback_press=0x7f02017f;
		
		public static final int video_btn_ptz_down=0x7f020180;
		
		public static final int video_btn_ptz_normal=0x7f020181;
		
		public static final int video_btn_ptz_press=0x7f020182;
		
		public static final int video_btn_qrcode_normal=0x7f020183;
		
		public static final int video_btn_qrcode_press=0x7f020184;
		
		public static final int video_btn_searchchannel_normal=0x7f020185;
		
		public static final int video_btn_searchchannel_press=0x7f020186;
		
		public static final int video_btn_turnnext_normal=0x7f020187;
		
		public static final int video_btn_turnnext_press=0x7f020188;
		
		public static final int video_btn_turnprevious_normal=0x7f020189;
		
		public static final int video_btn_turnprevious_press=0x7f02018a;
		
		public static final int video_channelitem_button_selector=0x7f02018b;
		
		public static final int video_cloud_playback=0x7f02018c;
		
		public static final int video_hor_btn_clarity_selector=0x7f02018d;
		
		public static final int video_hor_btn_color_selector=0x7f02018e;
		
		public static final int video_hor_btn_hardware_selector=0x7f02018f;
		
		public static final int video_hor_btn_hostlist_selector=0x7f020190;
		
		public static final int video_hor_btn_ptz_selector=0x7f020191;
		
		public static final int video_hor_partscreen_selector=0x7f020192;
		
		public static final int video_hor_playback_button_selector=0x7f020193;
		
		public static final int video_hor_record_selector=0x7f020194;
		
		public static final int video_hor_sound_selector=0x7f020195;
		
		public static final int video_hor_talk_selector=0x7f020196;
		
		public static final int video_img_catchpicture_normal=0x7f020197;
		
		public static final int video_img_catchpicture_press=0x7f020198;
		
		public static final int video_img_foursplitscreen=0x7f020199;
		
		public static final int video_img_hor_partscreen_normal=0x7f02019a;
		
		public static final int video_img_hor_record_normal=0x7f02019b;
		
		public static final int video_img_hor_sound_normal=0x7f02019c;
		
		public static final int video_img_hor_speak_normal=0x7f02019d;
		
		public static final int video_img_hor_speak_press=0x7f02019e;
		
		public static final int video_img_move_device=0x7f02019f;
		
		public static final int video_img_ninesplitscreen=0x7f0201a0;
		
		public static final int video_img_onesplitscreen=0x7f0201a1;
		
		public static final int video_img_partscreen_normal=0x7f0201a2;
		
		public static final int video_img_partscreen_press=0x7f0201a3;
		
		public static final int video_img_record_normal=0x7f0201a4;
		
		public static final int video_img_record_press=0x7f0201a5;
		
		public static final int video_img_record_status=0x7f0201a6;
		
		public static final int video_img_sixteensplitscreen=0x7f0201a7;
		
		public static final int video_img_sound_normal=0x7f0201a8;
		
		public static final int video_img_sound_press=0x7f0201a9;
		
		public static final int video_img_speak_normal=0x7f0201aa;
		
		public static final int video_img_speak_press=0x7f0201ab;
		
		public static final int video_local_playback=0x7f0201ac;
		
		public static final int video_paramset_default_normal=0x7f0201ad;
		
		public static final int video_paramset_default_style=0x7f0201ae;
		
		public static final int video_paramset_default_textcolor=0x7f0201af;
		
		public static final int video_playback_button_selector=0x7f0201b0;
		
		public static final int video_ptz_focus_far=0x7f0201b1;
		
		public static final int video_ptz_focus_far_normal=0x7f0201b2;
		
		public static final int video_ptz_focus_far_press=0x7f0201b3;
		
		public static final int video_ptz_focus_near=0x7f0201b4;
		
		public static final int video_ptz_focus_near_normal=0x7f0201b5;
		
		public static final int video_ptz_focus_near_press=0x7f0201b6;
		
		public static final int video_ptz_largen=0x7f0201b7;
		
		public static final int video_ptz_largen_normal=0x7f0201b8;
		
		public static final int video_ptz_largen_press=0x7f0201b9;
		
		public static final int video_ptz_shorten=0x7f0201ba;
		
		public static final int video_ptz_shorten_normal=0x7f0201bb;
		
		public static final int video_ptz_shorten_press=0x7f0201bc;
		
		public static final int video_qrcode_button_selector=0x7f0201bd;
		
		public static final int video_srchch_button_selector=0x7f0201be;
		
		public static final int video_talk_type_ipc=0x7f0201bf;
		
		public static final int video_talk_type_ipc_normal=0x7f0201c0;
		
		public static final int video_talk_type_ipc_press=0x7f0201c1;
		
		public static final int video_talk_type_nvr=0x7f0201c2;
		
		public static final int video_talk_type_nvr_normal=0x7f0201c3;
		
		public static final int video_talk_type_nvr_press=0x7f0201c4;
		
		public static final int video_turnnext_button_selector=0x7f0201c5;
		
		public static final int video_turnprevious_button_selector=0x7f0201c6;
		
		public static final int videoplay=0x7f0201c7;
		
		public static final int videoplay_hor_catpicture_selector=0x7f0201c8;
		
		public static final int videoplay_shape_d=0x7f0201c9;
		
		public static final int videoplay_shape_move=0x7f0201ca;
		
		public static final int videoplay_shape_move_no_video=0x7f0201cb;
		
		public static final int videoplay_shape_normal=0x7f0201cc;
		
		public static final int wheel_bg=0x7f0201cd;
		
		public static final int wheel_val=0x7f0201ce;
	}
	
	public static final class dimen {
		
		public static final int adddevice_marginLeft=0x7f090000;
		
		public static final int alarm_alarmpicture_title=0x7f090001;
		
		public static final int back_imgbtn_height=0x7f090002;
		
		public static final int back_imgbtn_width=0x7f090003;
		
		public static final int basic_info_btn_right=0x7f090004;
		
		public static final int basic_info_left=0x7f090005;
		
		public static final int basic_info_line_margin=0x7f090006;
		
		public static final int basic_info_line_margin_left=0x7f090007;
		
		public static final int basic_info_text_right=0x7f090008;
		
		public static final int basic_info_title=0x7f090009;
		
		public static final int cloud_account_management_add_height=0x7f09000a;
		
		public static final int cloud_account_management_add_margin_left=0x7f09000b;
		
		public static final int cloud_account_management_add_margin_right=0x7f09000c;
		
		public static final int cloud_account_management_add_margin_top=0x7f09000d;
		
		public static final int cloud_account_management_add_width=0x7f09000e;
		
		public static final int cloud_cloudstategy_imageview_height=0x7f09000f;
		
		public static final int cloud_cloudstategy_imageview_width=0x7f090010;
		
		public static final int cloud_cloudstategy_layout_height=0x7f090011;
		
		public static final int cloud_cloudstategy_layout_marginleft=0x7f090012;
		
		public static final int cloud_cloudstategy_layout_marginright=0x7f090013;
		
		public static final int cloud_cloudstategy_top_title=0x7f090014;
		
		public static final int cloud_imageview_height=0x7f090015;
		
		public static final int cloud_imageview_width=0x7f090016;
		
		public static final int cloud_layout_height=0x7f090017;
		
		public static final int cloud_layout_margin=0x7f090018;
		
		public static final int cloud_menu_font=0x7f090019;
		
		public static final int cloud_text_font=0x7f09001a;
		
		public static final int confirm_btn_height=0x7f09001b;
		
		public static final int confirm_btn_width=0x7f09001c;
		
		public static final int context_text_fontsize=0x7f09001d;
		
		public static final int device_device_imageview_height=0x7f09001e;
		
		public static final int device_device_imageview_margin=0x7f09001f;
		
		public static final int device_device_imageview_width=0x7f090020;
		
		public static final int device_device_layout_height=0x7f090021;
		
		public static final int device_remoteplay_bottom_height=0x7f090022;
		
		public static final int device_remoteplay_bottom_width=0x7f090023;
		
		public static final int device_remoteplay_middle_height=0x7f090024;
		
		public static final int device_remoteplay_middle_width=0x7f090025;
		
		public static final int device_update_text_size=0x7f090026;
		
		public static final int device_videoplay_dlgpartscreen_imageview_hight=0x7f090027;
		
		public static final int device_videoplay_dlgpartscreen_imageview_wight=0x7f090028;
		
		public static final int device_videoplay_hor_bottommenu_imagebtn_height=0x7f090029;
		
		public static final int device_videoplay_hor_bottommenu_imagebtn_width=0x7f09002a;
		
		public static final int device_videoplay_middlemenu_imageview_hight=0x7f09002b;
		
		public static final int device_videoplay_middlemenu_imageview_width=0x7f09002c;
		
		public static final int device_videoplay_middlemenu_marginleft=0x7f09002d;
		
		public static final int device_videoplay_middlemenu_marginright=0x7f09002e;
		
		public static final int edittext_fontsize=0x7f09002f;
		
		public static final int fontSize=0x7f090030;
		
		public static final int helpabout_aboutus_fontsize=0x7f090031;
		
		public static final int imageview_marginleft=0x7f090032;
		
		public static final int imageview_marginright=0x7f090033;
		
		public static final int imgbtn_height=0x7f090034;
		
		public static final int imgbtn_width=0x7f090035;
		
		public static final int include_layoutbottom_imageview_hight=0x7f090036;
		
		public static final int include_layoutbottom_imageview_width=0x7f090037;
		
		public static final int include_layoutmenu_font=0x7f090038;
		
		public static final int include_layoutmenu_height=0x7f090039;
		
		public static final int include_layoutmenu_marginLeft=0x7f09003a;
		
		public static final int include_layoutmenu_marginTop=0x7f09003b;
		
		public static final int include_layoutmenu_textViewmarginLeft=0x7f09003c;
		
		public static final int include_layoutmenu_width=0x7f09003d;
		
		public static final int include_mainhead_height=0x7f09003e;
		
		public static final int include_mainhead_width=0x7f09003f;
		
		public static final int layout_bottom_height=0x7f090040;
		
		public static final int line_height=0x7f090041;
		
		public static final int line_left_right=0x7f090042;
		
		public static final int linearlayout_height=0x7f090043;
		
		public static final int login_margin_left_right=0x7f090044;
		
		public static final int mainframe_areaselect_font=0x7f090045;
		
		public static final int mainframe_dlgareaselect_exlistview_controls=0x7f090046;
		
		public static final int mainframe_dlgareaselect_font=0x7f090047;
		
		public static final int mainframe_dlgareaselect_img_controls=0x7f090048;
		
		public static final int mainframe_dlgareaselect_title_controls=0x7f090049;
		
		public static final int mainframe_welcome_font=0x7f09004a;
		
		public static final int marginTop=0x7f09004b;
		
		public static final int margin_left=0x7f09004c;
		
		public static final int margin_left_right=0x7f09004d;
		
		public static final int margin_right=0x7f09004e;
		
		public static final int moredetails_height=0x7f09004f;
		
		public static final int moredetails_width=0x7f090050;
		
		public static final int navigation_layout_height=0x7f090051;
		
		public static final int padding_left=0x7f090052;
		
		public static final int padding_top_bottom=0x7f090053;
		
		public static final int remote_setting_layout_height=0x7f090054;
		
		public static final int remote_setting_margin=0x7f090055;
		
		public static final int remote_setting_menu_btn_height=0x7f090056;
		
		public static final int remote_setting_menu_btn_width=0x7f090057;
		
		public static final int remote_setting_menu_relativelayout_height=0x7f090058;
		
		public static final int remote_setting_system_configration_height=0x7f090059;
		
		public static final int setting_favoritegroup_layout_height=0x7f09005a;
		
		public static final int setting_favoritegroup_margin=0x7f09005b;
		
		public static final int setting_gesture_password_forget_textview=0x7f09005c;
		
		public static final int setting_gesture_password_lock_textview=0x7f09005d;
		
		public static final int setting_gesture_password_unlock_textview=0x7f09005e;
		
		public static final int setting_layout_height=0x7f09005f;
		
		public static final int testview_img_back_height=0x7f090060;
		
		public static final int testview_img_back_width=0x7f090061;
		
		public static final int text_name_width=0x7f090062;
		
		public static final int textview_title_text_size=0x7f090063;
		
		public static final int title_text_fontsize=0x7f090064;
		
		public static final int title_text_size=0x7f090065;
	}
	
	public static final class color {
		
		public static final int alarm_alarmdetail_view_line=0x7f080000;
		
		public static final int alarm_changeFourColor=0x7f080001;
		
		public static final int alarm_changefirstColor=0x7f080002;
		
		public static final int alarm_changesecondColor=0x7f080003;
		
		public static final int alarm_changethirdColor=0x7f080004;
		
		public static final int bg_transparent=0x7f080005;
		
		public static final int black=0x7f080006;
		
		public static final int blue=0x7f080007;
		
		public static final int button_nomorl_bg=0x7f080008;
		
		public static final int button_pressed_bg=0x7f080009;
		
		public static final int click_result=0x7f08000a;
		
		public static final int cloud_cloudstrategy_list_line=0x7f08000b;
		
		public static final int device_detail_info=0x7f08000c;
		
		public static final int device_device_id_color=0x7f08000d;
		
		public static final int device_device_list_background=0x7f08000e;
		
		public static final int device_devicemanager_bg=0x7f08000f;
		
		public static final int device_share_applicationtext=0x7f080010;
		
		public static final int device_share_dlg_background=0x7f080011;
		
		public static final int device_share_ercode=0x7f080012;
		
		public static final int device_videoplay_bg=0x7f080013;
		
		public static final int device_videoplay_delete_bg=0x7f080014;
		
		public static final int device_videoplay_edit_bg=0x7f080015;
		
		public static final int device_videoplay_flowtv=0x7f080016;
		
		public static final int device_videoplay_shape_bg=0x7f080017;
		
		public static final int device_videoplay_shape_move=0x7f080018;
		
		public static final int device_videoplay_title_head=0x7f080019;
		
		public static final int empty=0x7f08001a;
		
		public static final int filemanage_viewimg_background=0x7f08001b;
		
		public static final int gray=0x7f08001c;
		
		public static final int helpabout_text_color=0x7f08001d;
		
		public static final int include_layoutmenu_bg=0x7f08001e;
		
		public static final int include_slidingpane_main_bg=0x7f08001f;
		
		public static final int include_slidingpane_menu_bg=0x7f080020;
		
		public static final int line_color=0x7f080021;
		
		public static final int mainframe_dlgareaslect_bg=0x7f080022;
		
		public static final int mainframe_dlgareaslect_child=0x7f080023;
		
		public static final int mainframe_dlgareaslect_selector=0x7f080024;
		
		public static final int mainframe_text_bg=0x7f080025;
		
		public static final int mainframe_videoplay_bg=0x7f080026;
		
		public static final int mainframe_videoplay_edittext_font=0x7f080027;
		
		public static final int mingray=0x7f080028;
		
		public static final int navigation_bar_bg=0x7f080029;
		
		public static final int optiontext_color=0x7f08002a;
		
		public static final int pt_color_green=0x7f08002b;
		
		public static final int pt_color_white=0x7f08002c;
		
		public static final int qrcode_transparent_bg=0x7f08002d;
		
		public static final int red=0x7f08002e;
		
		public static final int remote_midline_light_gray=0x7f08002f;
		
		public static final int remotesetting_channel_list_line=0x7f080030;
		
		public static final int remotesetting_channellist_title_head=0x7f080031;
		
		public static final int remotesetting_usersmanage_list_line=0x7f080032;
		
		public static final int selectedtext_color=0x7f080033;
		
		public static final int setting_background=0x7f080034;
		
		public static final int setting_font_color=0x7f080035;
		
		public static final int setting_gesture_green_light=0x7f080036;
		
		public static final int setting_gesture_red_light=0x7f080037;
		
		public static final int setting_gesture_rederror=0x7f080038;
		
		public static final int text_bgdray=0x7f080039;
		
		public static final int text_color=0x7f08003a;
		
		public static final int time_shift_view_background=0x7f08003b;
		
		public static final int tittle_background_green=0x7f08003c;
		
		public static final int translucent=0x7f08003d;
		
		public static final int versioncheck_background=0x7f08003e;
		
		public static final int white=0x7f08003f;
	}
	
	public static final class attr {
		
		public static final int rightPadding=0x7f010000;
		
		public static final int lock9_nodeSrc=0x7f010001;
		
		public static final int lock9_nodeOnSrc=0x7f010002;
		
		public static final int lock9_nodeErrorSrc=0x7f010003;
		
		public static final int lock9_nodeSize=0x7f010004;
		
		public static final int lock9_nodeAreaExpand=0x7f010005;
		
		public static final int lock9_nodeOnAnim=0x7f010006;
		
		public static final int lock9_lineColor=0x7f010007;
		
		public static final int lock9_lineErrorColor=0x7f010008;
		
		public static final int lock9_lineWidth=0x7f010009;
		
		public static final int lock9_padding=0x7f01000a;
		
		public static final int lock9_spacing=0x7f01000b;
		
		public static final int lock9_autoLink=0x7f01000c;
		
		public static final int lock9_enableVibrate=0x7f01000d;
		
		public static final int lock9_vibrateTime=0x7f01000e;
		
		public static final int text=0x7f01000f;
		
		public static final int textSize=0x7f010010;
		
		public static final int textColor=0x7f010011;
		
		public static final int image=0x7f010012;
		
		public static final int imageHeight=0x7f010013;
		
		public static final int spacing=0x7f010014;
		
		public static final int backgroundColor=0x7f010015;
		
		public static final int cycle=0x7f010016;
		
		public static final int cornerRadius=0x7f010017;
		
		public static final int paddingLeft=0x7f010018;
		
		public static final int paddingTop=0x7f010019;
		
		public static final int paddingRight=0x7f01001a;
		
		public static final int paddingBottom=0x7f01001b;
	}
	
	public static final class array {
		
		public static final int cloud_record_strategy_array=0x7f060000;
		
		public static final int remote_setting_time_zone_list=0x7f060001;
		
		public static final int remote_setting_time_zone_list_number=0x7f060002;
	}
	
	public static final class anim {
		
		public static final int animalpha=0x7f040000;
		
		public static final int fade_in=0x7f040001;
		
		public static final int fade_out=0x7f040002;
		
		public static final int node_on_left=0x7f040003;
		
		public static final int node_on_right=0x7f040004;
		
		public static final int pop_enter_anim=0x7f040005;
		
		public static final int pop_exit_anim=0x7f040006;
		
		public static final int slide_from_bottom=0x7f040007;
		
		public static final int slide_out_bottom=0x7f040008;
	}

}
