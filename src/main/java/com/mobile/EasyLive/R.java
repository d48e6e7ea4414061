package com.mobile.EasyLive;

public final class R {

    public static final class styleable {
        public static final int LockView_lock9_autoLink = 11;
        public static final int LockView_lock9_enableVibrate = 12;
        public static final int LockView_lock9_lineColor = 6;
        public static final int LockView_lock9_lineErrorColor = 7;
        public static final int LockView_lock9_lineWidth = 8;
        public static final int LockView_lock9_nodeAreaExpand = 4;
        public static final int LockView_lock9_nodeErrorSrc = 2;
        public static final int LockView_lock9_nodeOnAnim = 5;
        public static final int LockView_lock9_nodeOnSrc = 1;
        public static final int LockView_lock9_nodeSize = 3;
        public static final int LockView_lock9_nodeSrc = 0;
        public static final int LockView_lock9_padding = 9;
        public static final int LockView_lock9_spacing = 10;
        public static final int LockView_lock9_vibrateTime = 13;
        public static final int SlidingMenu_rightPadding = 0;
        public static final int customLoader_backgroundColor = 6;
        public static final int customLoader_cornerRadius = 8;
        public static final int customLoader_cycle = 7;
        public static final int customLoader_image = 3;
        public static final int customLoader_imageHeight = 4;
        public static final int customLoader_paddingBottom = 12;
        public static final int customLoader_paddingLeft = 9;
        public static final int customLoader_paddingRight = 11;
        public static final int customLoader_paddingTop = 10;
        public static final int customLoader_spacing = 5;
        public static final int customLoader_text = 0;
        public static final int customLoader_textColor = 2;
        public static final int customLoader_textSize = 1;
        public static final int[] customLoader = {2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995};
        public static final int[] LockView = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
        public static final int[] SlidingMenu = {2130771968};
    }

    public static final class style {
        public static final int AnimBottom = 2131427328;
        public static final int AppBaseTheme = 2131427329;
        public static final int AppTheme = 2131427330;
        public static final int AppThemebg = 2131427331;
        public static final int MyDialogStyleBottom = 2131427332;
        public static final int TransLutionBg = 2131427333;
        public static final int Widget_SeekBar_Normal = 2131427334;
        public static final int mystyle = 2131427335;
        public static final int shareDialogTheme = 2131427336;
        public static final int take_photo_anim = 2131427337;
    }

    public static final class string {
        public static final int add_new_favoritegroup_name = 2131165184;
        public static final int alarm_channel_d = 2131165185;
        public static final int alarm_host_d = 2131165186;
        public static final int alarm_platform_login_status = 2131165187;
        public static final int alarm_platform_no_remoteplay = 2131165188;
        public static final int alarm_platform_not_support = 2131165189;
        public static final int alarm_police_type = 2131165190;
        public static final int alarm_user_not_found = 2131165191;
        public static final int app_name = 2131165192;
        public static final int application_abnormal = 2131165193;
        public static final int area_notice_area_amarica = 2131165194;
        public static final int area_notice_area_china = 2131165195;
        public static final int area_notice_area_europe = 2131165196;
        public static final int area_notice_change = 2131165197;
        public static final int area_notice_last = 2131165198;
        public static final int area_notice_message = 2131165199;
        public static final int area_notice_no_again = 2131165200;
        public static final int area_notice_no_change = 2131165201;
        public static final int area_notice_this = 2131165202;
        public static final int area_notice_title = 2131165203;
        public static final int cannot_set = 2131165204;
        public static final int cloud_account_get_code_failed = 2131165205;
        public static final int cloud_account_management = 2131165206;
        public static final int cloud_account_management_account = 2131165207;
        public static final int cloud_account_management_cloud_service = 2131165208;
        public static final int cloud_account_management_delete = 2131165209;
        public static final int cloud_account_management_delete_failed = 2131165210;
        public static final int cloud_account_management_input_can_not_be_empty = 2131165211;
        public static final int cloud_account_management_password = 2131165212;
        public static final int cloud_account_management_plese_input_account = 2131165213;
        public static final int cloud_account_management_plese_input_password = 2131165214;
        public static final int cloud_account_management_save = 2131165215;
        public static final int cloud_account_management_save_failed = 2131165216;
        public static final int cloud_alarmvideo = 2131165217;
        public static final int cloud_apply = 2131165218;
        public static final int cloud_baidu = 2131165219;
        public static final int cloud_cloudstrategy_add = 2131165220;
        public static final int cloud_cloudstrategy_cancel = 2131165221;
        public static final int cloud_cloudstrategy_delete_failure = 2131165222;
        public static final int cloud_cloudstrategy_delete_success = 2131165223;
        public static final int cloud_cloudstrategy_list_name = 2131165224;
        public static final int cloud_cloudstrategy_name = 2131165225;
        public static final int cloud_cloudstrategy_sure = 2131165226;
        public static final int cloud_cloudstrategy_timestemp = 2131165227;
        public static final int cloud_cloudstrategy_tip = 2131165228;
        public static final int cloud_cloudstrategy_title = 2131165229;
        public static final int cloud_complete = 2131165230;
        public static final int cloud_copyto = 2131165231;
        public static final int cloud_date = 2131165232;
        public static final int cloud_dropbox = 2131165233;
        public static final int cloud_endtime = 2131165234;
        public static final int cloud_memorytime = 2131165235;
        public static final int cloud_onedriver = 2131165236;
        public static final int cloud_record_mode_alram_enable = 2131165237;
        public static final int cloud_record_mode_chose_time = 2131165238;
        public static final int cloud_record_mode_configration = 2131165239;
        public static final int cloud_record_mode_configration_week_friday = 2131165240;
        public static final int cloud_record_mode_configration_week_monday = 2131165241;
        public static final int cloud_record_mode_configration_week_saturday = 2131165242;
        public static final int cloud_record_mode_configration_week_sunday = 2131165243;
        public static final int cloud_record_mode_configration_week_thursday = 2131165244;
        public static final int cloud_record_mode_configration_week_tuesday = 2131165245;
        public static final int cloud_record_mode_configration_week_wednesday = 2131165246;
        public static final int cloud_record_mode_copy_to = 2131165247;
        public static final int cloud_record_mode_date_defult = 2131165248;
        public static final int cloud_record_mode_date_four = 2131165249;
        public static final int cloud_record_mode_date_one = 2131165250;
        public static final int cloud_record_mode_date_three = 2131165251;
        public static final int cloud_record_mode_date_two = 2131165252;
        public static final int cloud_record_mode_datetime = 2131165253;
        public static final int cloud_record_mode_save = 2131165254;
        public static final int cloud_record_mode_storage_time = 2131165255;
        public static final int cloud_record_mode_timer_recording_enable = 2131165256;
        public static final int cloud_solution_management_complete = 2131165257;
        public static final int cloud_starttime = 2131165258;
        public static final int cloud_startuseing = 2131165259;
        public static final int cloud_strategyname = 2131165260;
        public static final int cloud_strategyname_brief = 2131165261;
        public static final int cloud_timequantum_four = 2131165262;
        public static final int cloud_timequantum_one = 2131165263;
        public static final int cloud_timequantum_three = 2131165264;
        public static final int cloud_timequantum_two = 2131165265;
        public static final int cloud_timerrecord = 2131165266;
        public static final int cloud_toast = 2131165267;
        public static final int cloud_videostrategy = 2131165268;
        public static final int common_loading = 2131165269;
        public static final int current_user = 2131165270;
        public static final int current_user_is_not_admin = 2131165271;
        public static final int device_add = 2131165272;
        public static final int device_add_failed = 2131165273;
        public static final int device_address_input_is_error = 2131165274;
        public static final int device_alarm_alarmpicture_title_name = 2131165275;
        public static final int device_alarm_channel = 2131165276;
        public static final int device_alarm_delete_fail = 2131165277;
        public static final int device_alarm_delete_notice = 2131165278;
        public static final int device_alarm_delete_plz_select = 2131165279;
        public static final int device_alarm_description = 2131165280;
        public static final int device_alarm_details = 2131165281;
        public static final int device_alarm_device_not_online = 2131165282;
        public static final int device_alarm_download_fail = 2131165283;
        public static final int device_alarm_getList_fail = 2131165284;
        public static final int device_alarm_getList_nomore = 2131165285;
        public static final int device_alarm_get_detail_failed = 2131165286;
        public static final int device_alarm_live_video = 2131165287;
        public static final int device_alarm_loading = 2131165288;
        public static final int device_alarm_markalreadyead_fail = 2131165289;
        public static final int device_alarm_message_video = 2131165290;
        public static final int device_alarm_remoteplay_title = 2131165291;
        public static final int device_alarm_signread_fail = 2131165292;
        public static final int device_alarm_time = 2131165293;
        public static final int device_alarm_title = 2131165294;
        public static final int device_alarm_type = 2131165295;
        public static final int device_caption = 2131165296;
        public static final int device_channel_delete_select = 2131165297;
        public static final int device_clound_accounts = 2131165298;
        public static final int device_clound_channel = 2131165299;
        public static final int device_clound_manage = 2131165300;
        public static final int device_clound_solution = 2131165301;
        public static final int device_clound_title = 2131165302;
        public static final int device_current_kernel_version = 2131165303;
        public static final int device_current_waigua_version = 2131165304;
        public static final int device_delete_dialog_cancel = 2131165305;
        public static final int device_delete_dialog_message = 2131165306;
        public static final int device_delete_dialog_sure = 2131165307;
        public static final int device_delete_dialog_title = 2131165308;
        public static final int device_delete_failed = 2131165309;
        public static final int device_describe = 2131165310;
        public static final int device_describe_attention = 2131165311;
        public static final int device_detail_already_latest_version = 2131165312;
        public static final int device_detail_cannotSet = 2131165313;
        public static final int device_detail_cannot_get_info = 2131165314;
        public static final int device_detail_channelInfo = 2131165315;
        public static final int device_detail_deviceInfo = 2131165316;
        public static final int device_detail_deviceModel = 2131165317;
        public static final int device_detail_deviceType = 2131165318;
        public static final int device_detail_deviceVersion = 2131165319;
        public static final int device_detail_device_id = 2131165320;
        public static final int device_detail_found_new_version = 2131165321;
        public static final int device_detail_login_failed = 2131165322;
        public static final int device_detail_new_nersion_test = 2131165323;
        public static final int device_detail_no = 2131165324;
        public static final int device_detail_portInfo = 2131165325;
        public static final int device_detail_qrcodeName = 2131165326;
        public static final int device_detail_startAutoTime = 2131165327;
        public static final int device_detail_sure_update_device_version = 2131165328;
        public static final int device_detail_version_update = 2131165329;
        public static final int device_detail_yes = 2131165330;
        public static final int device_details = 2131165331;
        public static final int device_deviceAddress_exist = 2131165332;
        public static final int device_deviceName_exist = 2131165333;
        public static final int device_device_name = 2131165334;
        public static final int device_device_qrcode_analysis_failed = 2131165335;
        public static final int device_device_qrcode_image_format_error = 2131165336;
        public static final int device_device_qrcode_image_select = 2131165337;
        public static final int device_device_qrcode_notice = 2131165338;
        public static final int device_device_qrcode_pic = 2131165339;
        public static final int device_device_qrcode_title = 2131165340;
        public static final int device_device_synchronization = 2131165341;
        public static final int device_domain_name = 2131165342;
        public static final int device_error_default_hint = 2131165343;
        public static final int device_error_default_syncfailed = 2131165344;
        public static final int device_get_auto_time_fail = 2131165345;
        public static final int device_get_device_version_fail = 2131165346;
        public static final int device_get_version_fail = 2131165347;
        public static final int device_getinfo_fail = 2131165348;
        public static final int device_input_can_not_be_empty = 2131165349;
        public static final int device_input_device_caption_error = 2131165350;
        public static final int device_ip_connect = 2131165351;
        public static final int device_ip_is_already_exist = 2131165352;
        public static final int device_ip_name = 2131165353;
        public static final int device_ip_or_port = 2131165354;
        public static final int device_is_already_exist = 2131165355;
        public static final int device_is_not_online = 2131165356;
        public static final int device_memory_insufficient = 2131165357;
        public static final int device_modify_device = 2131165358;
        public static final int device_modify_failed = 2131165359;
        public static final int device_movetofirst = 2131165360;
        public static final int device_movetolast = 2131165361;
        public static final int device_name = 2131165362;
        public static final int device_name_is_already_exist = 2131165363;
        public static final int device_new_kernel_version = 2131165364;
        public static final int device_new_waigua_version = 2131165365;
        public static final int device_no_channel = 2131165366;
        public static final int device_not_support = 2131165367;
        public static final int device_number = 2131165368;
        public static final int device_password = 2131165369;
        public static final int device_please_install = 2131165370;
        public static final int device_preview = 2131165371;
        public static final int device_product_id = 2131165372;
        public static final int device_remoteplay_cloud_storage_playback_title = 2131165373;
        public static final int device_remoteplay_connect_full = 2131165374;
        public static final int device_remoteplay_getting_auth = 2131165375;
        public static final int device_remoteplay_no_auth = 2131165376;
        public static final int device_remoteplay_playback_failed = 2131165377;
        public static final int device_remoteplay_player_back_mulriple = 2131165378;
        public static final int device_remoteplay_player_fast_error = 2131165379;
        public static final int device_remoteplay_player_fast_mulriple = 2131165380;
        public static final int device_remoteplay_player_normal = 2131165381;
        public static final int device_remoteplay_player_pause_error = 2131165382;
        public static final int device_remoteplay_player_slow_error = 2131165383;
        public static final int device_remoteplay_player_step_error = 2131165384;
        public static final int device_remoteplay_player_stop = 2131165385;
        public static final int device_remoteplay_query_failed = 2131165386;
        public static final int device_remoteplay_query_later = 2131165387;
        public static final int device_remoteplay_query_null = 2131165388;
        public static final int device_remoteplay_start_playback = 2131165389;
        public static final int device_remoteplay_start_playback_failed = 2131165390;
        public static final int device_remoteplay_stop_playback_failed = 2131165391;
        public static final int device_remoteplay_title = 2131165392;
        public static final int device_remotesetting_add = 2131165393;
        public static final int device_remotesetting_add_user = 2131165394;
        public static final int device_remotesetting_add_user_failed = 2131165395;
        public static final int device_remotesetting_delete_sure_or_cancel = 2131165396;
        public static final int device_remotesetting_delete_users = 2131165397;
        public static final int device_remotesetting_edittext_password = 2131165398;
        public static final int device_remotesetting_edittext_username = 2131165399;
        public static final int device_remotesetting_ipc_users_count = 2131165400;
        public static final int device_remotesetting_modify_password = 2131165401;
        public static final int device_remotesetting_no_user_delete = 2131165402;
        public static final int device_remotesetting_presious_password = 2131165403;
        public static final int device_remotesetting_save_failed = 2131165404;
        public static final int device_remotesetting_save_successed = 2131165405;
        public static final int device_remotesetting_title = 2131165406;
        public static final int device_remotesetting_usermanage_admin = 2131165407;
        public static final int device_remotesetting_usermanage_default = 2131165408;
        public static final int device_remotesetting_usermanage_normaluser = 2131165409;
        public static final int device_remotesetting_usermanage_specialuser = 2131165410;
        public static final int device_remotesetting_usermanage_superuser = 2131165411;
        public static final int device_remotesetting_usermanage_text_username = 2131165412;
        public static final int device_remotesetting_usermanage_text_userpass = 2131165413;
        public static final int device_remotesetting_users_count = 2131165414;
        public static final int device_remotesetting_usersmanage_adduser = 2131165415;
        public static final int device_remotesetting_usersmanage_moify_password = 2131165416;
        public static final int device_remotesetting_usersmanage_new_password = 2131165417;
        public static final int device_remotesetting_usersmanage_presious_password = 2131165418;
        public static final int device_remotesetting_usersmanage_title = 2131165419;
        public static final int device_remotesetting_usersmanage_username = 2131165420;
        public static final int device_remotesetting_usersmanage_userpassword = 2131165421;
        public static final int device_save = 2131165422;
        public static final int device_set_auto_time_fail = 2131165423;
        public static final int device_share_msgTitle = 2131165424;
        public static final int device_share_qrcode_other = 2131165425;
        public static final int device_share_qrcode_qq = 2131165426;
        public static final int device_share_qrcode_wechat = 2131165427;
        public static final int device_share_qrcode_wechat_friend = 2131165428;
        public static final int device_sync = 2131165429;
        public static final int device_sync_empty_error = 2131165430;
        public static final int device_sync_failed = 2131165431;
        public static final int device_sync_loginfail = 2131165432;
        public static final int device_sync_success = 2131165433;
        public static final int device_syncpassword = 2131165434;
        public static final int device_type = 2131165435;
        public static final int device_update = 2131165436;
        public static final int device_update_failed = 2131165437;
        public static final int device_update_info = 2131165438;
        public static final int device_update_start = 2131165439;
        public static final int device_username = 2131165440;
        public static final int device_video_record_failed = 2131165441;
        public static final int device_video_stop_play_failed = 2131165442;
        public static final int device_video_stop_record_failed = 2131165443;
        public static final int device_videoplay_bitrate = 2131165444;
        public static final int device_videoplay_catchpicture_fail = 2131165445;
        public static final int device_videoplay_channelcollection = 2131165446;
        public static final int device_videoplay_client_event_max_connect_count = 2131165447;
        public static final int device_videoplay_content_video_failed = 2131165448;
        public static final int device_videoplay_custom = 2131165449;
        public static final int device_videoplay_edittext_hint = 2131165450;
        public static final int device_videoplay_favoritecolection_add_channel_is_existed = 2131165451;
        public static final int device_videoplay_favoritecolection_add_channel_successed = 2131165452;
        public static final int device_videoplay_favoritecolection_group_name_is_existed = 2131165453;
        public static final int device_videoplay_favoritecolection_groupname = 2131165454;
        public static final int device_videoplay_favoritecolection_keepopen = 2131165455;
        public static final int device_videoplay_favoritecolection_max_16 = 2131165456;
        public static final int device_videoplay_favoritecolection_max_count = 2131165457;
        public static final int device_videoplay_favoritecolection_pleaseinput = 2131165458;
        public static final int device_videoplay_favoritecolection_pleaseinputname = 2131165459;
        public static final int device_videoplay_framerate = 2131165460;
        public static final int device_videoplay_is_reconnect = 2131165461;
        public static final int device_videoplay_middledefinition = 2131165462;
        public static final int device_videoplay_no_video_signal = 2131165463;
        public static final int device_videoplay_nonsupport_alarm_change_video = 2131165464;
        public static final int device_videoplay_nonsupport_alarm_fast_back = 2131165465;
        public static final int device_videoplay_nonsupport_alarm_fast_forward = 2131165466;
        public static final int device_videoplay_nonsupport_ddns = 2131165467;
        public static final int device_videoplay_nonsupport_pt = 2131165468;
        public static final int device_videoplay_nostartplay = 2131165469;
        public static final int device_videoplay_play_video_failed = 2131165470;
        public static final int device_videoplay_player_search_file = 2131165471;
        public static final int device_videoplay_player_unline = 2131165472;
        public static final int device_videoplay_pt_search = 2131165473;
        public static final int device_videoplay_ptz_lower = 2131165474;
        public static final int device_videoplay_record_failed = 2131165475;
        public static final int device_videoplay_resolution = 2131165476;
        public static final int device_videoplay_set_stream_limit = 2131165477;
        public static final int device_videoplay_show_capture = 2131165478;
        public static final int device_videoplay_start_play = 2131165479;
        public static final int device_videoplay_startplay = 2131165480;
        public static final int device_videoplay_stop_play_failed = 2131165481;
        public static final int device_videoplay_stop_record_failed = 2131165482;
        public static final int device_videoplay_superdefinition = 2131165483;
        public static final int device_videoplay_talk_failed = 2131165484;
        public static final int device_videoplay_talk_type_choose = 2131165485;
        public static final int device_videoplay_talk_type_ipc = 2131165486;
        public static final int device_videoplay_talk_type_nvr = 2131165487;
        public static final int device_videoplay_talkdisable = 2131165488;
        public static final int device_videoplay_title = 2131165489;
        public static final int device_videoplay_viewcollection = 2131165490;
        public static final int device_vodeoplay_videoparamget_fail = 2131165491;
        public static final int device_vodeoplay_videoparamset_brightness = 2131165492;
        public static final int device_vodeoplay_videoparamset_chroma = 2131165493;
        public static final int device_vodeoplay_videoparamset_contrast = 2131165494;
        public static final int device_vodeoplay_videoparamset_default = 2131165495;
        public static final int device_vodeoplay_videoparamset_fail = 2131165496;
        public static final int device_vodeoplay_videoparamset_saturability = 2131165497;
        public static final int device_vodeoplay_videoparamset_save = 2131165498;
        public static final int device_vodeoplay_videoparamset_success = 2131165499;
        public static final int disk_reserved_space_defult = 2131165500;
        public static final int disk_reserved_space_five = 2131165501;
        public static final int disk_reserved_space_four = 2131165502;
        public static final int disk_reserved_space_three = 2131165503;
        public static final int disk_reserved_space_two = 0x7f070140;
        public static final int execute_sync = 0x7f070141;
        public static final int favoritechannel = 0x7f070142;
        public static final int favoritegroupname = 0x7f070143;
        public static final int feed_back_enter_details = 0x7f070144;
        public static final int feed_back_error = 0x7f070145;
        public static final int feed_back_submit = 0x7f070146;
        public static final int feed_back_thank = 0x7f070147;
        public static final int feed_content_long = 0x7f070148;
        public static final int filemanage_adv_search = 0x7f070149;
        public static final int filemanage_localplay_backward_already = 0x7f07014a;
        public static final int filemanage_localplay_fast_error = 0x7f07014b;
        public static final int filemanage_localplay_title = 0x7f07014c;
        public static final int filemanage_search = 0x7f07014d;
        public static final int filemanage_search_hint = 0x7f07014e;
        public static final int filemanage_select_device_please = 0x7f07014f;
        public static final int filemanage_time_error = 0x7f070150;
        public static final int happens = 0x7f070151;
        public static final int help_feed_back = 0x7f070152;
        public static final int host = 0x7f070153;
        public static final int input_new_favoritegroup_name = 0x7f070154;
        public static final int input_old_account = 0x7f070155;
        public static final int input_old_password = 0x7f070156;
        public static final int jump = 0x7f070157;
        public static final int loading = 0x7f070158;
        public static final int mainframe_areaselect_area = 0x7f070159;
        public static final int mainframe_areaselect_enter = 0x7f07015a;
        public static final int mainframe_areaselect_not_chose = 0x7f07015b;
        public static final int mainframe_areaselect_select_area = 0x7f07015c;
        public static final int mainframe_filemanage_title = 0x7f07015d;
        public static final int mainframe_helpabout_aboutus = 0x7f07015e;
        public static final int mainframe_helpabout_auto_update = 0x7f07015f;
        public static final int mainframe_helpabout_feedback = 0x7f070160;
        public static final int mainframe_helpabout_help = 0x7f070161;
        public static final int mainframe_helpabout_new_versions_download = 0x7f070162;
        public static final int mainframe_helpabout_no_longer_remind = 0x7f070163;
        public static final int mainframe_helpabout_setting_dialogToast = 0x7f070164;
        public static final int mainframe_helpabout_sure_update_versions = 0x7f070165;
        public static final int mainframe_helpabout_title = 0x7f070166;
        public static final int mainframe_helpabout_version_update = 0x7f070167;
        public static final int mainframe_helpabout_versioncheck = 0x7f070168;
        public static final int mainframe_helpabout_versioncheckfail = 0x7f070169;
        public static final int mainframe_loaclsetting_title = 0x7f07016a;
        public static final int mainframe_main_alarmManager = 0x7f07016b;
        public static final int mainframe_main_deviceManager = 0x7f07016c;
        public static final int mainframe_main_fileManager = 0x7f07016d;
        public static final int mainframe_main_helpFeedBack = 0x7f07016e;
        public static final int mainframe_main_helpabout = 0x7f07016f;
        public static final int mainframe_main_livePreview = 0x7f070170;
        public static final int mainframe_main_localConfiguration = 0x7f070171;
        public static final int mainframe_main_remoteConfiguration = 0x7f070172;
        public static final int mainframe_remotesetting_channellist_itemname = 0x7f070173;
        public static final int mainframe_remotesetting_parameter_configuration_name = 0x7f070174;
        public static final int mainframe_whethertoquit = 0x7f070175;
        public static final int mfrmremote_gettingprerecord_param_failed = 0x7f070176;
        public static final int mfrmremote_settingprerecord_param_failed = 0x7f070177;
        public static final int mfrmremote_settingprerecord_param_success = 0x7f070178;
        public static final int mfrmremote_settingrecord_channel = 0x7f070179;
        public static final int mfrmremote_settingrecord_modeconfiguration = 0x7f07017a;
        public static final int mfrmremote_settingrecord_open = 0x7f07017b;
        public static final int mfrmremote_settingrecord_parameterconfiguration = 0x7f07017c;
        public static final int mfrmremote_settingrecord_prevideotime = 0x7f07017d;
        public static final int mfrmremote_settingrecord_timedelayvideo = 0x7f07017e;
        public static final int mfrmremote_settingrecordconfig = 0x7f07017f;
        public static final int mfrmremote_settingtime = 0x7f070180;
        public static final int net_state_to_mibile = 0x7f070181;
        public static final int net_state_to_no = 0x7f070182;
        public static final int net_state_to_unknown = 0x7f070183;
        public static final int net_state_to_wifi = 0x7f070184;
        public static final int no = 0x7f070185;
        public static final int no_authority = 0x7f070186;
        public static final int normal_cancel = 0x7f070187;
        public static final int normal_sure = 0x7f070188;
        public static final int pt_alarmmanage_filterdlg_confirm = 0x7f070189;
        public static final int pt_alarmmanage_filterdlg_endtime = 0x7f07018a;
        public static final int pt_alarmmanage_filterdlg_selecttime_error = 0x7f07018b;
        public static final int pt_alarmmanage_filterdlg_starttime = 0x7f07018c;
        public static final int pt_device_check_all = 0x7f07018d;
        public static final int pt_device_check_null = 0x7f07018e;
        public static final int pt_device_list_cancel = 0x7f07018f;
        public static final int pt_device_list_checkall = 0x7f070190;
        public static final int pt_device_list_checknone = 0x7f070191;
        public static final int pt_device_list_link_hard_play = 0x7f070192;
        public static final int pt_device_list_link_play = 0x7f070193;
        public static final int pt_device_list_search = 0x7f070194;
        public static final int pt_device_list_sure = 0x7f070195;
        public static final int pt_device_list_title_left = 0x7f070196;
        public static final int pt_device_list_title_left_all = 0x7f070197;
        public static final int pt_device_list_title_left_all_init = 0x7f070198;
        public static final int pt_device_list_title_left_offline = 0x7f070199;
        public static final int pt_device_list_title_left_offline_init = 0x7f07019a;
        public static final int pt_device_list_title_left_online = 0x7f07019b;
        public static final int pt_device_list_title_left_online_init = 0x7f07019c;
        public static final int pt_device_list_title_right = 0x7f07019d;
        public static final int pt_device_remoteplay_null_video_template = 0x7f07019e;
        public static final int pt_device_search_hint = 0x7f07019f;
        public static final int pt_device_search_no_result = 0x7f0701a0;
        public static final int pt_device_search_null = 0x7f0701a1;
        public static final int pt_device_search_result = 0x7f0701a2;
        public static final int pt_device_search_result_fail = 0x7f0701a3;
        public static final int pt_device_selected = 0x7f0701a4;
        public static final int pt_device_selected_devices = 0x7f0701a5;
        public static final int pt_device_title_checkcount1 = 0x7f0701a6;
        public static final int pt_device_title_checkcount2 = 0x7f0701a7;
        public static final int pt_device_video_play = 0x7f0701a8;
        public static final int pt_remoteplay_storagetype_default = 0x7f0701a9;
        public static final int pt_remoteplay_storagetype_device = 0x7f0701aa;
        public static final int pt_remoteplay_storagetype_locationtitle = 0x7f0701ab;
        public static final int pt_remoteplay_storagetype_service = 0x7f0701ac;
        public static final int pt_uesr_login_failed = 0x7f0701ad;
        public static final int pt_uesr_login_network_error = 0x7f0701ae;
        public static final int pt_uesr_login_password_empty = 0x7f0701af;
        public static final int pt_uesr_login_ptip_not_empty = 0x7f0701b0;
        public static final int pt_uesr_login_ptport_not_empty = 0x7f0701b1;
        public static final int pt_uesr_login_successed = 0x7f0701b2;
        public static final int pt_uesr_login_username_empty = 0x7f0701b3;
        public static final int pt_uesrname_format = 0x7f0701b4;
        public static final int pt_user_login = 0x7f0701b5;
        public static final int pt_user_login_Port_error = 0x7f0701b6;
        public static final int pt_user_login_ip = 0x7f0701b7;
        public static final int pt_user_login_ip_error = 0x7f0701b8;
        public static final int pt_user_login_password = 0x7f0701b9;
        public static final int pt_user_login_password_error = 0x7f0701ba;
        public static final int pt_user_login_port = 0x7f0701bb;
        public static final int pt_user_login_username = 0x7f0701bc;
        public static final int pt_user_login_username_error = 0x7f0701bd;
        public static final int push_message = 0x7f0701be;
        public static final int read_all = 0x7f0701bf;
        public static final int remote_setting_alarm_configuation = 0x7f0701c0;
        public static final int remote_setting_alarm_configuation_dose_not_support_the_losealarm = 0x7f0701c1;
        public static final int remote_setting_alarm_configuation_dose_not_support_the_movealarm = 0x7f0701c2;
        public static final int remote_setting_alarm_configuation_dose_not_support_the_shelteralarm = 0x7f0701c3;
        public static final int remote_setting_alarm_configuation_dose_not_support_the_smartanalyzealarmfail = 0x7f0701c4;
        public static final int remote_setting_alarm_configuation_fail = 0x7f0701c5;
        public static final int remote_setting_alarm_configuation_ipc_no_support_setlosealarm = 0x7f0701c6;
        public static final int remote_setting_alarm_configuation_setlosealarmfail = 0x7f0701c7;
        public static final int remote_setting_alarm_configuation_setmovealarmfail = 0x7f0701c8;
        public static final int remote_setting_alarm_configuation_setshelteralarmfail = 0x7f0701c9;
        public static final int remote_setting_alarm_configuation_setsmartanalyzealarmfail = 0x7f0701ca;
        public static final int remote_setting_alarm_enable_type_cover = 0x7f0701cb;
        public static final int remote_setting_alarm_enable_type_lose = 0x7f0701cc;
        public static final int remote_setting_alarm_enable_type_move = 0x7f0701cd;
        public static final int remote_setting_alarm_enable_type_smart = 0x7f0701ce;
        public static final int remote_setting_channel_configuration_channel_filp = 0x7f0701cf;
        public static final int remote_setting_channel_configuration_channel_name = 0x7f0701d0;
        public static final int remote_setting_channel_configuration_channel_name_wrong = 0x7f0701d1;
        public static final int remote_setting_channel_configuration_filp_btn = 0x7f0701d2;
        public static final int remote_setting_channel_configuration_filp_fail = 0x7f0701d3;
        public static final int remote_setting_channel_configuration_filp_success = 0x7f0701d4;
        public static final int remote_setting_channel_configuration_modify_channel_name = 0x7f0701d5;
        public static final int remote_setting_channel_configuration_modify_channel_name_fail = 0x7f0701d6;
        public static final int remote_setting_get_param_failed = 0x7f0701d7;
        public static final int remote_setting_menu_account_configuration = 0x7f0701d8;
        public static final int remote_setting_menu_alarm_configuration = 0x7f0701d9;
        public static final int remote_setting_menu_alarm_push = 0x7f0701da;
        public static final int remote_setting_menu_channel_configuration = 0x7f0701db;
        public static final int remote_setting_menu_device_is_offline_or_no_suppotr = 0x7f0701dc;
        public static final int remote_setting_menu_get_alarm_push_failed = 0x7f0701dd;
        public static final int remote_setting_menu_get_port_alarm_failed = 0x7f0701de;
        public static final int remote_setting_menu_network_configuration = 0x7f0701df;
        public static final int remote_setting_menu_port = 0x7f0701e0;
        public static final int remote_setting_menu_port_alarm = 0x7f0701e1;
        public static final int remote_setting_menu_record_configuration = 0x7f0701e2;
        public static final int remote_setting_menu_set_alarm_push_failed = 0x7f0701e3;
        public static final int remote_setting_menu_set_port_alarm_failed = 0x7f0701e4;
        public static final int remote_setting_menu_set_port_alarm_successed = 0x7f0701e5;
        public static final int remote_setting_menu_system_configuration = 0x7f0701e6;
        public static final int remote_setting_network_configuration_add = 0x7f0701e7;
        public static final int remote_setting_network_configuration_allow = 0x7f0701e8;
        public static final int remote_setting_network_configuration_black_list = 0x7f0701e9;
        public static final int remote_setting_network_configuration_delete_title = 0x7f0701ea;
        public static final int remote_setting_network_configuration_disable_list = 0x7f0701eb;
        public static final int remote_setting_network_configuration_disabled = 0x7f0701ec;
        public static final int remote_setting_network_configuration_ip = 0x7f0701ed;
        public static final int remote_setting_network_configuration_ipc_no_support_white_list_is_null = 0x7f0701ee;
        public static final int remote_setting_network_configuration_no_ip_delete = 0x7f0701ef;
        public static final int remote_setting_network_configuration_save_failed = 0x7f0701f0;
        public static final int remote_setting_network_configuration_save_successed = 0x7f0701f1;
        public static final int remote_setting_network_configuration_select_file = 0x7f0701f2;
        public static final int remote_setting_network_configuration_title = 0x7f0701f3;
        public static final int remote_setting_network_configuration_white_list = 0x7f0701f4;
        public static final int remote_setting_record_mode_alram_enable = 0x7f0701f5;
        public static final int remote_setting_record_mode_chose_time = 0x7f0701f6;
        public static final int remote_setting_record_mode_configration = 0x7f0701f7;
        public static final int remote_setting_record_mode_configration_week_friday = 0x7f0701f8;
        public static final int remote_setting_record_mode_configration_week_monday = 0x7f0701f9;
        public static final int remote_setting_record_mode_configration_week_saturday = 0x7f0701fa;
        public static final int remote_setting_record_mode_configration_week_sunday = 0x7f0701fb;
        public static final int remote_setting_record_mode_configration_week_thursday = 0x7f0701fc;
        public static final int remote_setting_record_mode_configration_week_tuesday = 0x7f0701fd;
        public static final int remote_setting_record_mode_configration_week_wednesday = 0x7f0701fe;
        public static final int remote_setting_record_mode_copy_to = 0x7f0701ff;
        public static final int remote_setting_record_mode_date_defult = 0x7f070200;
        public static final int remote_setting_record_mode_date_four = 0x7f070201;
        public static final int remote_setting_record_mode_date_one = 0x7f070202;
        public static final int remote_setting_record_mode_date_three = 0x7f070203;
        public static final int remote_setting_record_mode_date_two = 0x7f070204;
        public static final int remote_setting_record_mode_datetime = 0x7f070205;
        public static final int remote_setting_record_mode_plese_open_time_enable = 0x7f070206;
        public static final int remote_setting_record_mode_save = 0x7f070207;
        public static final int remote_setting_record_mode_start_must_less_then_end = 0x7f070208;
        public static final int remote_setting_record_mode_storage_time = 0x7f070209;
        public static final int remote_setting_record_mode_time_can_not_overlap = 0x7f07020a;
        public static final int remote_setting_record_mode_timer_recording_enable = 0x7f07020b;
        public static final int remote_setting_restart = 0x7f07020c;
        public static final int remote_setting_self_test = 0x7f07020d;
        public static final int remote_setting_shutdown = 0x7f07020e;
        public static final int remote_setting_synchronize_time = 0x7f07020f;
        public static final int remote_setting_synchronize_time_zone = 0x7f070210;
        public static final int remote_setting_system_configuration_restart_failed = 0x7f070211;
        public static final int remote_setting_system_configuration_restart_successed = 0x7f070212;
        public static final int remote_setting_system_configuration_selftest_failed = 0x7f070213;
        public static final int remote_setting_system_configuration_selftest_successed = 0x7f070214;
        public static final int remote_setting_system_configuration_synchronize_failed = 0x7f070215;
        public static final int remote_setting_system_configuration_synchronize_successed = 0x7f070216;
        public static final int remote_setting_system_time_tittle = 0x7f070217;
        public static final int remote_setting_time_zone_tittle = 0x7f070218;
        public static final int remote_setting_whether_to_restart = 0x7f070219;
        public static final int remote_setting_whether_to_self_test = 0x7f07021a;
        public static final int screenshots_number_defult = 0x7f07021b;
        public static final int screenshots_number_four = 0x7f07021c;
        public static final int screenshots_number_three = 0x7f07021d;
        public static final int screenshots_number_two = 0x7f07021e;
        public static final int server_notify_title = 0x7f07021f;
        public static final int seting_return_before_view = 0x7f070220;
        public static final int setting_delete_favorite_group = 0x7f070221;
        public static final int setting_disk_reserved_space = 0x7f070222;
        public static final int setting_download_picture = 0x7f070223;
        public static final int setting_edit_favorite_group = 0x7f070224;
        public static final int setting_edit_no_data_delete = 0x7f070225;
        public static final int setting_exit_login = 0x7f070226;
        public static final int setting_favorite_group_delete = 0x7f070227;
        public static final int setting_favorite_group_rename = 0x7f070228;
        public static final int setting_gesture_password = 0x7f070229;
        public static final int setting_gesture_password_cancle = 0x7f07022a;
        public static final int setting_gesture_password_clearpassword = 0x7f07022b;
        public static final int setting_gesture_password_clearsuccess = 0x7f07022c;
        public static final int setting_gesture_password_confrim = 0x7f07022d;
        public static final int setting_gesture_password_erropasswordtip = 0x7f07022e;
        public static final int setting_gesture_password_forgetpassword = 0x7f07022f;
        public static final int setting_gesture_password_issure = 0x7f070230;
        public static final int setting_gesture_password_modify_tittle = 0x7f070231;
        public static final int setting_gesture_password_nopassword = 0x7f070232;
        public static final int setting_gesture_password_nopassword_tittle = 0x7f070233;
        public static final int setting_gesture_password_password = 0x7f070234;
        public static final int setting_gesture_password_sure = 0x7f070235;
        public static final int setting_gesture_password_texttip = 0x7f070236;
        public static final int setting_gesture_password_tip = 0x7f070237;
        public static final int setting_gesture_password_toastfailure = 0x7f070238;
        public static final int setting_gesture_password_toastsuccess = 0x7f070239;
        public static final int setting_gesture_password_toasttip = 0x7f07023a;
        public static final int setting_gesture_password_updatepassword = 0x7f07023b;
        public static final int setting_gesture_password_ussetpassword = 0x7f07023c;
        public static final int setting_incognito = 0x7f07023d;
        public static final int setting_login_device_login = 0x7f07023e;
        public static final int setting_login_device_login_fail_tip = 0x7f07023f;
        public static final int setting_login_device_login_success_tip = 0x7f070240;
        public static final int setting_login_device_my_device = 0x7f070241;
        public static final int setting_login_device_not_exist_tip = 0x7f070242;
        public static final int setting_login_device_parameter_not_null = 0x7f070243;
        public static final int setting_login_device_password = 0x7f070244;
        public static final int setting_login_device_tip = 0x7f070245;
        public static final int setting_login_device_top_title = 0x7f070246;
        public static final int setting_login_device_user = 0x7f070247;
        public static final int setting_message_alarm = 0x7f070248;
        public static final int setting_number_of_screenshots = 0x7f070249;
        public static final int setting_set_gesture_password = 0x7f07024a;
        public static final int setting_split_snap = 0x7f07024b;
        public static final int setting_sure_to_delete_fg_channel = 0x7f07024c;
        public static final int setting_sure_to_exit_login = 0x7f07024d;
        public static final int testview_add_devices_title = 0x7f07024e;
        public static final int txt_alarm_date = 0x7f07024f;
        public static final int txt_alarm_source = 0x7f070250;
        public static final int type_alarmport_alarm = 0x7f070251;
        public static final int type_audio_error_alarm = 0x7f070252;
        public static final int type_cloudserver_loadhigh_alarm = 0x7f070253;
        public static final int type_cover_alarm = 0x7f070254;
        public static final int type_danger_button_alarm = 0x7f070255;
        public static final int type_disarm_alarm = 0x7f070256;
        public static final int type_disk_failure = 0x7f070257;
        public static final int type_disk_full = 0x7f070258;
        public static final int type_door_alarm = 0x7f070259;
        public static final int type_face_recognition_alarm = 0x7f07025a;
        public static final int type_human_body_induction_alarm = 0x7f07025b;
        public static final int type_human_infrared_sensor_alarm = 0x7f07025c;
        public static final int type_intel_alarm = 0x7f07025d;
        public static final int type_log_loss_alarm = 0x7f07025e;
        public static final int type_lost_alarm = 0x7f07025f;
        public static final int type_motion_alarm = 0x7f070260;
        public static final int type_plan_call = 0x7f070261;
        public static final int type_port_input = 0x7f070262;
        public static final int type_recoder_error_alarm = 0x7f070263;
        public static final int type_smoke_alarm = 0x7f070264;
        public static final int type_temperature_anomaly_alarm = 0x7f070265;
        public static final int type_unknown_alarm = 0x7f070266;
        public static final int type_video_diagnose_alarm = 0x7f070267;
        public static final int type_water_out = 0x7f070268;
        public static final int version_now = 0x7f070269;
        public static final int version_remaind = 0x7f07026a;
        public static final int yes = 0x7f07026b;
    }

    public static final class raw {
        public static final int easycloud = 0x7f050000;
        public static final int zhuatu = 0x7f050001;
    }

    public static final class layout {
        public static final int activity_alarm_list=2130903040;
        public static final int activity_alarm_remote_play=2130903041;
        public static final int activity_alarm_view=2130903042;
        public static final int activity_alarmdetail_controller=2130903043;
        public static final int activity_alarmdetail_view=2130903044;
        public static final int activity_app_update_controller=2130903045;
        public static final int activity_area_select=2130903046;
        public static final int activity_area_select_controller=2130903047;
        public static final int activity_cloud=2130903048;
        public static final int activity_cloud_add_controller=2130903049;
        public static final int activity_cloud_add_view=2130903050;
        public static final int activity_cloud_channellist_controller=2130903051;
        public static final int activity_cloud_channellist_item=2130903052;
        public static final int activity_cloud_channellist_view=2130903053;
        public static final int activity_cloud_controller=2130903054;
        public static final int activity_cloud_record_mode_configuration_controller=2130903055;
        public static final int activity_cloud_record_mode_configuration_view=2130903056;
        public static final int activity_cloud_record_mode_select_copyto=2130903057;
        public static final int activity_cloud_record_mode_select_week=2130903058;
        public static final int activity_device_add=2130903059;
        public static final int activity_device_add_controller=2130903060;
        public static final int activity_device_details=2130903061;
        public static final int activity_device_details_controller=2130903062;
        public static final int activity_device_modify=2130903063;
        public static final int activity_device_modify_controller=2130903064;
        public static final int activity_device_sync_controller=2130903065;
        public static final int activity_device_sync_view=2130903066;
        public static final int activity_device_update=2130903067;
        public static final int activity_device_update_controller=2130903068;
        public static final int activity_dlg_select_param_time=2130903069;
        public static final int activity_edit_fg_channe_controller=2130903070;
        public static final int activity_edit_fg_channe_view=2130903071;
        public static final int activity_feedback_controller=2130903072;
        public static final int activity_feedback_view=2130903073;
        public static final int activity_filemanage_localplay=2130903074;
        public static final int activity_filemanage_localplay_controller=2130903075;
        public static final int activity_filemanage_showimagecontroller=2130903076;
        public static final int activity_filemanage_showimageview=2130903077;
        public static final int activity_gesture_password_lockmenu=2130903078;
        public static final int activity_gesture_password_lockpicture=2130903079;
        public static final int activity_gesture_password_modify=2130903080;
        public static final int activity_gesture_password_settinglock=2130903081;
        public static final int activity_gesture_password_unlock=2130903082;
        public static final int activity_mainfram_localsetting_favorite_group_controller=2130903083;
        public static final int activity_mainfram_localsetting_favorite_group_view=2130903084;
        public static final int activity_mainfram_setting_favorite_group_controller=2130903085;
        public static final int activity_mainfram_setting_favorite_group_view=2130903086;
        public static final int activity_mainframe_host_channel_group_controller=2130903087;
        public static final int activity_mainframe_host_channel_group_view=2130903088;
        public static final int activity_mfrm_area_set=2130903089;
        public static final int activity_mfrmremote_setting_item_host=2130903090;
        public static final int activity_mfrmremote_setting_param_config_controller=2130903091;
        public static final int activity_mfrmremote_setting_param_config_view=2130903092;
        public static final int activity_mfrmremote_settingalarmconfig_controller=2130903093;
        public static final int activity_mfrmremote_settingrecordconfig_controller=2130903094;
        public static final int activity_mfrmremote_settingrecordconfig_view=2130903095;
        public static final int activity_number_of_screenshots_controller=2130903096;
        public static final int activity_number_of_screenshots_view=2130903097;
        public static final int activity_pt_alarm_list=2130903098;
        public static final int activity_pt_alarmdetail_controller=2130903099;
        public static final int activity_pt_device_search_controller=2130903100;
        public static final int activity_pt_device_search_view=2130903101;
        public static final int activity_pt_devicelist=2130903102;
        public static final int activity_pt_devicelist_controller=2130903103;
        public static final int activity_pt_login_controller=2130903104;
        public static final int activity_pt_remoteplay_controller=2130903105;
        public static final int activity_pt_welcome_controller=2130903106;
        public static final int activity_pushmessage=2130903107;
        public static final int activity_qrcode=2130903108;
        public static final int activity_remote_setting_channel_configuration_controller=2130903109;
        public static final int activity_remote_setting_channel_configuration_view=2130903110;
        public static final int activity_remote_setting_menu_controller=2130903111;
        public static final int activity_remote_setting_menu_view=2130903112;
        public static final int activity_remote_setting_network_configuration_controller=2130903113;
        public static final int activity_remote_setting_network_configuration_view=2130903114;
        public static final int activity_remote_setting_record_mode_configuration_controller=2130903115;
        public static final int activity_remote_setting_record_mode_configuration_view=2130903116;
        public static final int activity_remote_setting_record_mode_select_copyto=2130903117;
        public static final int activity_remote_setting_record_mode_select_week=2130903118;
        public static final int activity_remote_setting_system_configuration_controller=2130903119;
        public static final int activity_remote_setting_system_configuration_view=2130903120;
        public static final int activity_remoteplay=2130903121;
        public static final int activity_remoteplay_controller=2130903122;
        public static final int activity_remotesetting_alarmtype_childitem=2130903123;
        public static final int activity_remotesetting_alarmtype_groupitem=2130903124;
        public static final int activity_remotesetting_channellist_controller=2130903125;
        public static final int activity_remotesetting_channellist_item=2130903126;
        public static final int activity_remotesetting_channellist_view=2130903127;
        public static final int activity_remotesetting_device_port_alarm_controller=2130903128;
        public static final int activity_remotesetting_device_port_alarm_enable_set_view=2130903129;
        public static final int activity_remotesetting_device_port_alarm_item=2130903130;
        public static final int activity_remotesetting_device_port_alarm_view=2130903131;
        public static final int activity_remotesetting_usermanage_listitem=2130903132;
        public static final int activity_remotesetting_usersmanage_controller=2130903133;
        public static final int activity_remotesetting_usersmanage_view=2130903134;
        public static final int activity_remotesettingconfig_alarm_view=2130903135;
        public static final int activity_server_notify_controller=2130903136;
        public static final int activity_server_notify_view=2130903137;
        public static final int activity_setting_disk_reserved_space_controller=2130903138;
        public static final int activity_setting_disk_reserved_space_view=2130903139;
        public static final int activity_setting_favoritegroup_item=2130903140;
        public static final int activity_setting_login_device_controller=2130903141;
        public static final int activity_setting_login_device_view=2130903142;
        public static final int activity_testview=2130903143;
        public static final int activity_testview_controller=2130903144;
        public static final int activity_welcome=2130903145;
        public static final int activity_welcomepage=2130903146;
        public static final int adapter_cloud_record_mode_strage_list=2130903147;
        public static final int adapter_device_list=2130903148;
        public static final int adapter_filemanage_gridview=2130903149;
        public static final int adapter_filemanage_listview=2130903150;
        public static final int adapter_filemanage_show_view=2130903151;
        public static final int adapter_remote_setting_network_list=2130903152;
        public static final int adapter_remote_setting_record_mode_strage_list=2130903153;
        public static final int adapter_remote_setting_timer_zone_list=2130903154;
        public static final int alertdialog_versioncheck_content=2130903155;
        public static final int app_update_view=2130903156;
        public static final int cloudmanage_channelitem_layout=2130903157;
        public static final int dlg_add_favoritegroupname=2130903158;
        public static final int dlg_area_notice=2130903159;
        public static final int dlg_area_select_info=2130903160;
        public static final int dlg_cloud_record_mode_storage_time=2130903161;
        public static final int dlg_device_search_view=2130903162;
        public static final int dlg_edit_favoritegroupname=2130903163;
        public static final int dlg_feed_back_view=2130903164;
        public static final int dlg_filter_alarm_view=2130903165;
        public static final int dlg_localsetting_favoritegroup_view=2130903166;
        public static final int dlg_ptedit_favoritegroupname=2130903167;
        public static final int dlg_remote_setting_record_mode_storage_time=2130903168;
        public static final int dlg_remote_setting_timer_zone=2130903169;
        public static final int dlg_remoteplay_hor_bottom_view=2130903170;
        public static final int dlg_remoteplay_hor_timeshaft_view=2130903171;
        public static final int dlg_remoteplay_hor_titleview=2130903172;
        public static final int dlg_remoteplay_settingstream_view=2130903173;
        public static final int dlg_remotesetting_usermanage_addcontent=2130903174;
        public static final int dlg_remotesetting_usermanage_modifypassword=2130903175;
        public static final int dlg_seniorsearch=2130903176;
        public static final int dlg_setting_login_my_device_view=2130903177;
        public static final int dlg_videoplay_addcollection_textview=2130903178;
        public static final int dlg_videoplay_customstream_view=2130903179;
        public static final int dlg_videoplay_favirote=2130903180;
        public static final int dlg_videoplay_favorite_item=2130903181;
        public static final int dlg_videoplay_favorite_view=2130903182;
        public static final int dlg_videoplay_hor_splittscreen_view=2130903183;
        public static final int dlg_videoplay_hor_talk_type_view=2130903184;
        public static final int dlg_videoplay_hostlist_view=2130903185;
        public static final int dlg_videoplay_settingparamscreen_view=2130903186;
        public static final int dlg_videoplay_settingstream_view=2130903187;
        public static final int dlg_videoplay_show_capture_view=2130903188;
        public static final int dlg_videoplay_splittscreen_view=2130903189;
        public static final int dlg_videoplay_talk_type_view=2130903190;
        public static final int dlghostlistview_seniorsearch=2130903191;
        public static final int fragment_alarm_controller=2130903192;
        public static final int fragment_devicemanage=2130903193;
        public static final int fragment_devicemanage_controller=2130903194;
        public static final int fragment_filemanage=2130903195;
        public static final int fragment_filemanage_controller=2130903196;
        public static final int fragment_help=2130903197;
        public static final int fragment_help_controller=2130903198;
        public static final int fragment_helpabout=2130903199;
        public static final int fragment_helpabout_controller=2130903200;
        public static final int fragment_helpcontent=2130903201;
        public static final int fragment_helpcontent_controller=2130903202;
        public static final int fragment_item=2130903203;
        public static final int fragment_localsetting=2130903204;
        public static final int fragment_localsetting_controller=2130903205;
        public static final int fragment_pt_alarm_controller=2130903206;
        public static final int fragment_pt_filemanage_controller=2130903207;
        public static final int fragment_pt_helpabout_controller=2130903208;
        public static final int fragment_pt_videoplay_controller=2130903209;
        public static final int fragment_remotesetting_setting_controller=2130903210;
        public static final int fragment_remotesetting_setting_view=2130903211;
        public static final int fragment_slidingpane_main_layout=2130903212;
        public static final int fragment_slidingpane_menu_layout=2130903213;
        public static final int fragment_videoplay=2130903214;
        public static final int fragment_videoplay_controller=2130903215;
        public static final int fragment_videoplay_hor_head_view=2130903216;
        public static final int include_cloud_recordstartegy_timervideo_view=2130903217;
        public static final int include_device_add_dlgipportitem_view=2130903218;
        public static final int include_devicemanager_head=2130903219;
        public static final int include_devicemanager_title=2130903220;
        public static final int include_filemanage_localplay_bottommenu=2130903221;
        public static final int include_layout_double_timepick_dialog=2130903222;
        public static final int include_main_title=2130903223;
        public static final int include_progressbar_view=2130903224;
        public static final int include_pt_search_adapter_text=2130903225;
        public static final int include_remote_setting_record_mode_timer_picker=2130903226;
        public static final int include_remoteplay_bottommenu=2130903227;
        public static final int include_remoteplay_hostlistmenu_view=2130903228;
        public static final int include_remoteplay_middlemenu=2130903229;
        public static final int include_remoteplay_storagetype_view=2130903230;
        public static final int include_setting_login_my_deviceview=2130903231;
        public static final int include_setting_tittle=2130903232;
        public static final int include_videoplay_bottom_view=2130903233;
        public static final int include_videoplay_delete=2130903234;
        public static final int include_videoplay_dlghostlistview_text=2130903235;
        public static final int include_videoplay_dlgsettingfavoriteview_text=2130903236;
        public static final int include_videoplay_hor_bottom_view=2130903237;
        public static final int include_videoplay_hor_right_setting_view=2130903238;
        public static final int include_videoplay_hor_ringht_view=2130903239;
        public static final int include_videoplay_middlemenu_view=2130903240;
        public static final int include_videoplay_videoscreen_view=2130903241;
        public static final int item_favorite_channel_list=2130903242;
        public static final int item_favoritegroup_children_name=2130903243;
        public static final int item_horscroll_pt_devicelist=2130903244;
        public static final int item_listview_filemanager_child=2130903245;
        public static final int item_listview_filemanager_group=2130903246;
        public static final int item_pt_devicelist_list=2130903247;
        public static final int item_setting_favoritegroup_parent_name=2130903248;
        public static final int item_setting_host_channel_parent_name=2130903249;
        public static final int item_settting_host_channel_children_name=2130903250;
        public static final int pt_fragment_help_controller=2130903251;
        public static final int pt_fragment_localsetting=2130903252;
        public static final int pt_include_video_middle_menu=2130903253;
        public static final int pt_login=2130903254;
        public static final int pt_welcome=2130903255;
        public static final int remote_setting_network_dialog_add=2130903256;
        public static final int testwebview=2130903257;
        public static final int widget_double_timepick_layout=2130903258;
        public static final int widget_hor_remoteplay_frame=2130903259;
    }

    public static final class id {
        public static final int Ll_middle_definition=2131362660;
        public static final int Ll_super_definition=2131362661;
        public static final int absolutelay_videowindown=2131362955;
        public static final int activity_pt_device_search_view=2131362184;
        public static final int alarmList=2131361828;
        public static final int alarm_alarmpicture=2131361841;
        public static final int alarm_alarmpicture_info_layout=2131361838;
        public static final int alarm_remote_play=2131361816;
        public static final int alarm_swipre_layout=2131361827;
        public static final int app_update_ignore_img=2131362517;
        public static final int auto_focus=2131361792;
        public static final int back_img_btn_pt_device_list=2131362208;
        public static final int backImgBtn=2131362852;
        public static final int brightness=2131362646;
        public static final int brightnesstext=2131362644;
        public static final int btn_area_select_conmit=2131361857;
        public static final int btn_channel_list_back=2131361883;
        public static final int btn_channel_video_filp=2131362250;
        public static final int btn_check_pt_device_list_cancel=2131362204;
        public static final int btn_check_pt_device_list_check_all=2131362206;
        public static final int btn_cloud_baidu=2131361875;
        public static final int btn_cloud_channellist_item=2131361881;
        public static final int btn_cloud_dropbox=2131361876;
        public static final int btn_cloud_onedriver=2131361877;
        public static final int btn_cloud_record_mode_cancel=2131361951;
        public static final int btn_cloud_record_mode_save=2131361950;
        public static final int btn_cloud_record_set_time_apply=2131362845;
        public static final int btn_cloud_settime_cencel=2131363017;
        public static final int btn_cloud_settime_save=2131363016;
        public static final int btn_delay_recordtime_save=2131362160;
        public static final int btn_device_synchronization=2131362677;
        public static final int btn_deviceadd_preview=2131361989;
        public static final int btn_deviceadd_save=2131361986;
        public static final int btn_feed_back_submit=2131362072;
        public static final int btn_feedback_dialog=2131362538;
        public static final int btn_filemanage_up_seach=2131362688;
        public static final int btn_hor_videoplay_foursplitscreen=2131362632;
        public static final int btn_hor_videoplay_ninesplitscreen=2131362633;
        public static final int btn_hor_videoplay_onesplitscreen=2131362631;
        public static final int btn_hor_videoplay_sixteensplitscreen=2131362634;
        public static final int btn_login=2131363002;
        public static final int btn_openpic=2131362242;
        public static final int btn_pushmessage_alarmpicture_top_return=2131362219;
        public static final int btn_remote_setting_network_configuration_save=2131362284;
        public static final int btn_remote_setting_record_mode_cancel=2131362348;
        public static final int btn_remote_setting_record_mode_configration_save=2131362300;
        public static final int btn_remote_setting_record_mode_save=2131362347;
        public static final int btn_remotesetting_usermanage_modify_password=2131362425;
        public static final int btn_remotesetting_usermanage_selete=2131362424;
        public static final int btn_seting_GesturePassword=2131362108;
        public static final int btn_setting=2131362618;
        public static final int btn_setting_favorite_channel_list_cancel=2131362063;
        public static final int btn_setting_login_device_bottom_login=2131362462;
        public static final int btn_setting_password_creat=2131362107;
        public static final int btn_sync=2131362034;
        public static final int btn_usersmanage_add=2131362433;
        public static final int btn_version_update=2131362047;
        public static final int btn_videopaly_right_setting_default=2131362935;
        public static final int btn_videopaly_right_setting_save=2131362934;
        public static final int btn_videoplay_foursplitscreen=2131362669;
        public static final int btn_videoplay_ninesplitscreen=2131362670;
        public static final int btn_videoplay_onesplitscreen=2131362668;
        public static final int btn_videoplay_sixteensplitscreen=2131362671;
        public static final int btnacquiesce=2131362641;
        public static final int btnsave=2131362640;
        public static final int button=2131362639;
        public static final int capture_containter=2131362236;
        public static final int capture_crop_layout=2131362239;
        public static final int capture_scan_line=2131362240;
        public static final int catchpicture=2131362895;
        public static final int cb_cloud_record_mode_copyto_friday=2131361945;
        public static final int cb_cloud_record_mode_copyto_monday=2131361937;
        public static final int cb_cloud_record_mode_copyto_saturday=2131361947;
        public static final int cb_cloud_record_mode_copyto_sunday=2131361949;
        public static final int cb_cloud_record_mode_copyto_thursday=2131361943;
        public static final int cb_cloud_record_mode_copyto_tuesday=2131361939;
        public static final int cb_cloud_record_mode_copyto_wednesday=2131361941;
        public static final int cb_remote_setting_record_mode_copyto_friday=2131362342;
        public static final int cb_remote_setting_record_mode_copyto_monday=2131362334;
        public static final int cb_remote_setting_record_mode_copyto_saturday=2131362344;
        public static final int cb_remote_setting_record_mode_copyto_sunday=2131362346;
        public static final int cb_remote_setting_record_mode_copyto_thursday=2131362340;
        public static final int cb_remote_setting_record_mode_copyto_tuesday=2131362336;
        public static final int cb_remote_setting_record_mode_copyto_wednesday=2131362338;
        public static final int channel_Item_Layout=2131362521;
        public static final int channel_item_btn=2131362524;
        public static final int channel_item_imageview=2131362525;
        public static final int channel_item_text=2131362523;
        public static final int check_dlg_area_notice=2131362529;
        public static final int checkbox_five=2131362842;
        public static final int checkbox_four=2131362841;
        public static final int checkbox_one=2131362838;
        public static final int checkbox_seven=2131362844;
        public static final int checkbox_six=2131362843;
        public static final int checkbox_three=2131362840;
        public static final int checkbox_two=2131362839;
        public static final int chroma=2131362658;
        public static final int chromatext=2131362656;
        public static final int circleProgressBarView=2131361935;
        public static final int circleProgressBarView_device=2131362013;
        public static final int circleProgressBarView_device_sync=2131362035;
        public static final int circleProgressBarView_device_version=2131362048;
        public static final int circle_progress_bar_view=2131362161;
        public static final int cloud_channellist_view=2131361878;
        public static final int cloud_record_mode_configration_view=2131361886;
        public static final int code_rate_wv=2131362617;
        public static final int contentRL=2131362476;
        public static final int contrast=2131362650;
        public static final int contrasttext=2131362648;
        public static final int crumbs_device_list=2131362195;
        public static final int custom_stream_limit_ll=2131362614;
        public static final int datespinner=2131362824;
        public static final int dateview_remoteplay_timeshaft_pick=2131362395;
        public static final int decode=2131361793;
        public static final int decode_failed=2131361794;
        public static final int decode_succeeded=2131361795;
        public static final int deviceDetailsViewMfrm=2131362014;
        public static final int deviceVersionMfrm=2131362049;
        public static final int device_alarm_alarmManage=2131362674;
        public static final int device_alarm_alarmdetail_view=2131361829;
        public static final int device_cloud_cloudview=2131361885;
        public static final int device_device_arrow_down=2131361972;
        public static final int device_device_mfrmDevicesyncview=2131362030;
        public static final int device_device_mfrmadddeviceview=2131361990;
        public static final int txt_title_menu=0x7f0a001b;
        
        public static final int txt_server_notify_message=0x7f0a0288;
        public static final int txt_server_notify_title=0x7f0a0289;
        public static final int txt_server_notify_info=0x7f0a028a;
        public static final int txt_title_alarm=0x7f0a0284;
        
        public static final int txt_setting_disk_reserved_pace_one=0x7f0a028f;
        public static final int txt_setting_disk_reserved_pace_two=0x7f0a0291;
        public static final int txt_setting_disk_reserved_pace_three=0x7f0a0293;
        public static final int txt_setting_disk_reserved_pace_four=0x7f0a0295;
        public static final int txt_setting_disk_reserved_pace_five=0x7f0a0297;
        
        public static final int txt_title = 0x7f0a0148;
        public static final int txt_settingtime_one = 0x7f0a0103;
        public static final int txt_settingtime_two = 0x7f0a0105;
        public static final int txt_settingtime_three = 0x7f0a0107;
        public static final int txt_settingtime_four = 0x7f0a0109;
        public static final int txt_settingtime_five = 0x7f0a010b;
        public static final int txt_setting_favorite_channel_list_menu = 0x7f0a0110;
        public static final int txt_system_configuration = 0x7f0a0176;
        public static final int txt_version_title = 0x7f0a00f6;
        
        public static final int txt_timer_zone = 0x7f0a02cf;
        public static final int txt_strage_time = 0x7f0a02ce;
        
        public static final int txt_title_favoriteitem=0x7f0a0459;
        public static final int txt_remote_setting_system_time = 0x7f0a023f;
        public static final int txt_remote_setting_time_zone = 0x7f0a0243;
        public static final int txt_remote_setting_time_zone_tittle = 0x7f0a0241;
        public static final int txt_remote_setting_synchronize_time = 0x7f0a0245;
        public static final int txt_remote_setting_synchronize_time_zone = 0x7f0a0247;
        public static final int txt_remote_setting_self_test = 0x7f0a0249;
        public static final int txt_remote_setting_record_mode_monday=0x7f0a022e;
        public static final int txt_remote_setting_record_mode_tuesday=0x7f0a0230;
        public static final int txt_remote_setting_record_mode_wednesday=0x7f0a0232;
        public static final int txt_remote_setting_record_mode_thursday=0x7f0a0234;
        public static final int txt_remote_setting_record_mode_saturday=0x7f0a0238;
        public static final int txt_remote_setting_record_mode_sunday=0x7f0a023a;
        public static final int txt_remote_setting_restart = 0x7f0a024b;
        
        public static final int txt_showimgview_titlemenu=0x7f0a012d;
        public static final int txt_remote_setting_system_configuration_menu=0x7f0a023e;
        
        public static final int txt_search=0x7f0a0332;
        public static final int txt_video_channelcollection=0x7f0a033c;
        public static final int txt_video_viewcollection=0x7f0a033e;
        
        public static final int txt_super_definition=0x7f0a0314;
        
        public static final int wheelview_cloud_record_settime_hour_start=0x7f0a04c2;
        public static final int wheelview_cloud_record_settime_min_start=0x7f0a04c3;
        public static final int wheelview_cloud_record_settime_sec_start=0x7f0a04c4;
        
        public static final int wheelview_cloud_record_settime_hour_end=0x7f0a04c5;
        public static final int wheelview_cloud_record_settime_min_end=0x7f0a04c6;
        public static final int wheelview_cloud_record_settime_sec_end=0x7f0a04c7;
        
        public static final int wheelview_senior_search_settime_year_start=0x7f0a032c;   
        public static final int wheelview_senior_search_settime_month_start=0x7f0a032d;  
        public static final int wheelview_senior_search_settime_day_start=0x7f0a032e;
            
        public static final int wheelview_senior_search_settime_year_end=0x7f0a032f;
        public static final int wheelview_senior_search_settime_month_end=0x7f0a0330;
        public static final int wheelview_senior_search_settime_day_end=0x7f0a0331;
        
        public static final int wheelview_senior_filter_settime_year_start=0x7f0a02f0;   
        public static final int wheelview_senior_filter_settime_month_start=0x7f0a02f1;  
        public static final int wheelview_senior_filter_settime_day_start=0x7f0a02f2;
            
        public static final int wheelview_senior_filter_settime_year_end=0x7f0a02f3;
        public static final int wheelview_senior_filter_settime_month_end=0x7f0a02f4;
        public static final int wheelview_senior_filter_settime_day_end=0x7f0a02f5;
        
        public static final int txt_video_hosttext=0x7f0a0429;
        public static final int txt_remoteplay_storagetypetitle=0x7f0a0442;
        public static final int txt_remoteplay_defaultstorage=0x7f0a0444;
        public static final int txt_remoteplay_servicestorage=0x7f0a0447;
        public static final int txt_remoteplay_devicestorage=0x7f0a044a;
        
        public static final int txt_setting_disk_reserved_space=0x7f0a03bd;
        
        public static final int videopaly_hor_reght_setting_contrast=0x7f0a046c;
        public static final int vsb_videoplay_hor_contrast=0x7f0a046d;
        public static final int videopaly_hor_reght_setting_luminance=0x7f0a0468;
        public static final int vsb_videoplay_hor_brightnesstext=0x7f0a0469;
        public static final  int videopaly_hor_reght_setting_saturation=0x7f0a0470;
        public static final int vsb_videoplay_hor_saturation=0x7f0a0471;
        public static final int videopaly_hor_reght_setting_tonal=0x7f0a0474;
        public static final int vsb_videoplay_hor_chroma=0x7f0a0475;
        public static final int videoplaybottom=0x7f0a044e;
        public static final int txt_screenshots_number=0x7f0a03c2;
        
        public static final int txt_split_snap=0x7f0a03c4;
        public static final  int videoplay_talk_type_nvr=0x7f0a034b;
        public static final int videoplay_talk_type_ipc=0x7f0a034c;
        
        public static final int webview=0x7f0a02b6;
        public static final int device_device_text_iport=0x7f0a04ca;
        public static final int device_manager_adapter=0x7f0a04cb;
        public static final int device_manager_adapter_2=0x7f0a04cc;
        public static final int device_pt_alarm_alarmManage=0x7f0a04cd;
        public static final int device_pt_alarm_alarmdetail_view=0x7f0a04ce;
        public static final int device_video_ptvideoplayview=0x7f0a04cf;
        public static final int device_video_videoplayview=0x7f0a04d0;
        public static final int dlg_edit_editgroupname=0x7f0a04d1;
        public static final int edit_ip=0x7f0a04d2;
        public static final int edit_password=0x7f0a04d3;
        public static final int edit_port=0x7f0a04d4;
        public static final int edit_user_name=0x7f0a04d5;
        public static final int edittxt_device_add_caption=0x7f0a04d6;
        public static final int edittxt_device_add_password=0x7f0a04d7;
        public static final int edittxt_device_add_productid=0x7f0a04d8;
        public static final int edittxt_device_add_username=0x7f0a04d9;
        public static final int edt_filemanage_search_input=0x7f0a04da;
        public static final int et_video_selecthost=0x7f0a04db;
        public static final int etxt_feed_back_ideatext=0x7f0a04dc;
        public static final int expandable_listview=0x7f0a04dd;
        public static final int guided_content_view=0x7f0a04de;
        public static final int helpabout_circleProgressBarView=0x7f0a04df;
        public static final int host_channel_group=0x7f0a04e0;
        public static final int img_alarm_child_read=0x7f0a04e1;
        public static final int img_alarmpicture_top_return=0x7f0a04e2;
        public static final int img_back=0x7f0a04e3;
        public static final int img_deviceadd_preview=0x7f0a04e4;
        public static final int img_deviceadd_save=0x7f0a04e5;
        public static final int img_disconnectionall=0x7f0a04e6;
        public static final int img_edit_favorite_group_back=0x7f0a04e7;
        public static final int img_feed_back_back=0x7f0a04e8;
        public static final int img_filemanage_delete_file=0x7f0a04e9;
        public static final int img_filemanage_search_delete=0x7f0a04ea;
        public static final int img_filemanage_selected_all=0x7f0a04eb;
        public static final int img_filemanage_selected_invert=0x7f0a04ec;
        public static final int img_filemanage_show_all=0x7f0a04ed;
        public static final int img_help_alarmmanage_arrow=0x7f0a04ee;
        public static final int img_help_devicemanage_arrow=0x7f0a04ef;
        public static final int img_help_filemanage_arrow=0x7f0a04f0;
        public static final int img_help_localsetting_arrow=0x7f0a04f1;
        public static final int img_help_remoteplay_arrow=0x7f0a04f2;
        public static final int img_help_remotesetting_arrow=0x7f0a04f3;
        public static final int img_help_videoplay_arrow=0x7f0a04f4;
        public static final int img_helpabout_updata=0x7f0a04f5;
        public static final int img_picture=0x7f0a04f6;
        public static final int img_pt_picture=0x7f0a04f7;
        public static final int img_qrcodepic=0x7f0a04f8;
        public static final int img_redpoint=0x7f0a04f9;
        public static final int img_setting_gesture_menu_back=0x7f0a04fa;
        public static final int img_title_delete=0x7f0a04fb;
        public static final int img_title_favoriteitem=0x7f0a04fc;
        public static final int img_title_pt_filter=0x7f0a04fd;
        public static final int img_title_pt_filterclear=0x7f0a04fe;
        public static final int img_title_sgin=0x7f0a04ff;
        public static final int img_video_hor_favoriteitem=0x7f0a0500;
        public static final int img_video_hor_hostlist=0x7f0a0501;
        public static final int img_video_qrcode=0x7f0a0502;
        public static final int img_welcome=0x7f0a0503;
        public static final int imgbtn_delete_all=0x7f0a0504;
        public static final int imgbtn_device_delete=0x7f0a0505;
        public static final int imgbtn_device_edit=0x7f0a0506;
        public static final int imgbtn_device_info=0x7f0a0507;
        public static final int imgbtn_device_status=0x7f0a0508;
        public static final int imgbtn_edit_favorite_group=0x7f0a0509;
        public static final int imgbtn_gesture_password_clear=0x7f0a050a;
        public static final int imgbtn_gesture_password_update=0x7f0a050b;
        public static final int imgbtn_groupplay=0x7f0a050c;
        public static final int imgbtn_localsetting_download_picture_enableswitch=0x7f0a050d;
        public static final int imgbtn_localsetting_message_alarm_enableswitch=0x7f0a050e;
        public static final int imgbtn_localsetting_password=0x7f0a050f;
        public static final int imgbtn_number_of_screenshots=0x7f0a0510;
        public static final int imgbtn_qrcode=0x7f0a0511;
        public static final int imgbtn_setting_disk_reserved_space=0x7f0a0512;
        public static final int imgbtn_split_snap=0x7f0a0513;
        public static final int imgbtn_sync=0x7f0a0514;
        public static final int imgbtn_video_channelcollection=0x7f0a0515;
        public static final int imgbtn_video_viewcollection=0x7f0a0516;
        public static final int imgview_device_ercode=0x7f0a0517;
        public static final int layout_alarm_read=0x7f0a0518;
        public static final int linearlayout_device_delete=0x7f0a0519;
        public static final int linearlayout_device_edit=0x7f0a051a;
        public static final int linearlayout_device_info=0x7f0a051b;
        public static final int linearlayout_device_preview=0x7f0a051c;
        public static final int linearlayout_device_save=0x7f0a051d;
        public static final int linearlayout_helpcontent_imgs=0x7f0a051e;
        public static final int linearlayout_video_qrcode=0x7f0a051f;
        public static final int linearlayout_videoplay_middlemenu_right=0x7f0a0520;
        public static final int listView=0x7f0a0521;
        public static final int listView_favorite=0x7f0a0522;
        public static final int list_senior_search_host=0x7f0a0523;
        public static final int ll_area_set=0x7f0a0524;
        public static final int ll_edit_favorite_group=0x7f0a0525;
        public static final int ll_gesture_password_clear=0x7f0a0526;
        public static final int ll_gesture_password_update=0x7f0a0527;
        public static final int ll_localsetting_alarm_message=0x7f0a0528;
        public static final int ll_localsetting_download_picture=0x7f0a0529;
        public static final int ll_localsetting_password=0x7f0a052a;
        public static final int ll_number_of_screenshots=0x7f0a052b;
        public static final int ll_setting_disk_reserved_space=0x7f0a052c;
        public static final int ll_video_moddle_channellist=0x7f0a052d;
        public static final int ll_video_selecthost=0x7f0a052e;
        public static final int lock_view=0x7f0a052f;
        public static final int ltv_hor_bottom_partscreenitem=0x7f0a0530;
        public static final int ltv_select_hostlist=0x7f0a0531;
        public static final int lv_select_iporportlist=0x7f0a0532;
        public static final int mainfarm_setting_view=0x7f0a0533;
        public static final int mainframe_filemanage_filemanageview=0x7f0a0534;
        public static final int mainframe_filemanage_ptfilemanageview=0x7f0a0535;
        public static final int mainframe_helpabout_helpaboutview=0x7f0a0536;
        public static final int mainframe_helpabout_helpcontenterview=0x7f0a0537;
        public static final int mainframe_helpabout_helpview=0x7f0a0538;
        public static final int mainframe_main_areaSelectViewWfrm=0x7f0a0539;
        public static final int mainframe_pt_helpabout_helpaboutview=0x7f0a053a;
        public static final int mfrm_app_update_view=0x7f0a053b;
        public static final int nameEditText=0x7f0a053c;
        public static final int psdEditText=0x7f0a053d;
        public static final int pt_img_talk=0x7f0a053e;
        public static final int pt_img_video_devicelist=0x7f0a053f;
        public static final int pt_img_video_hor_devicelist=0x7f0a0540;
        public static final int pt_img_video_hor_favorite=0x7f0a0541;
        public static final int pt_imgbtn_localsetting_incognito_enableswitch=0x7f0a0542;
        public static final int pt_layout_video_middle_menu=0x7f0a0543;
        public static final int pt_ll_localsetting_exit_login=0x7f0a0544;
        public static final int pt_ll_localsetting_incognito=0x7f0a0545;
        public static final int pt_mainframe_helpabout_helpview=0x7f0a0546;
        public static final int pt_mfrm_local_setting_view=0x7f0a0547;
        public static final int pt_txt_localsetting_exit_login=0x7f0a0548;
        public static final int pt_userlogin_pt_mfrmloginview=0x7f0a0549;
        public static final int relativeLayout_alarm_device_name=0x7f0a054a;
        public static final int relativeLayout_alarmpicture=0x7f0a054b;
        public static final int relativeLayout_widget=0x7f0a054c;
        public static final int relative_filemanage_layout=0x7f0a054d;
        public static final int relativelay_alarmmanage=0x7f0a054e;
        public static final int relativelay_devicemanage=0x7f0a054f;
        public static final int relativelay_filemanage=0x7f0a0550;
        public static final int relativelay_helpabout=0x7f0a0551;
        public static final int relativelay_localconfig=0x7f0a0552;
        public static final int relativelay_remoteconfig=0x7f0a0553;
        public static final int relativelay_remoteplay=0x7f0a0554;
        public static final int relativelay_videoplay=0x7f0a0555;
        public static final int relativelayout_alarmpicture_bottom_left=0x7f0a0556;
        public static final int relativelayout_alarmpicture_bottom_right=0x7f0a0557;
        public static final int relativelayout_help_alarm=0x7f0a0558;
        public static final int relativelayout_help_devicemanage=0x7f0a0559;
        public static final int relativelayout_help_filemanage=0x7f0a055a;
        public static final int relativelayout_help_localsetting=0x7f0a055b;
        public static final int relativelayout_help_remoteplay=0x7f0a055c;
        public static final int relativelayout_help_remotesetting=0x7f0a055d;
        public static final int relativelayout_help_videoplay=0x7f0a055e;
        public static final int relativelayout_helpabout_feedback=0x7f0a055f;
        public static final int relativelayout_helpabout_help=0x7f0a0560;
        public static final int relativelayout_helpabout_versioncheck=0x7f0a0561;
        public static final int relativelayout_welcomeview=0x7f0a0562;
        public static final int rl__device_productid=0x7f0a0563;
        public static final int rl_filemanage_search=0x7f0a0564;
        public static final int rl_helpabout_versioncheck_no=0x7f0a0565;
        public static final int rl_helpabout_versioncheck_yes=0x7f0a0566;
        public static final int rl_video_middlelist=0x7f0a0567;
        public static final int rtv_center_vidoparamsetting=0x7f0a0568;
        public static final int saturability=0x7f0a0569;
        public static final int saturabilitytext=0x7f0a056a;
        public static final int setting_edit_group=0x7f0a056b;
        public static final int slidingpane_content=0x7f0a056c;
        public static final int slidingpane_menu=0x7f0a056d;
        public static final int slidingpanellayout=0x7f0a056e;
        public static final int sureBtn=0x7f0a056f;
        public static final int talk=0x7f0a0570;
        public static final int text_dlg_area_notice_last=0x7f0a0571;
        public static final int text_dlg_area_notice_this=0x7f0a0572;
        public static final int titleTextView=0x7f0a0573;
        public static final int tv_alarmpicture_bottom_alarmchannel=0x7f0a0574;
        public static final int tv_alarmpicture_bottom_alarmname=0x7f0a0575;
        public static final int tv_alarmpicture_bottom_alarmstate=0x7f0a0576;
        public static final int tv_alarmpicture_bottom_alarmtime=0x7f0a0577;
        public static final int tv_alarmpicture_bottom_devicename=0x7f0a0578;
        public static final int tv_feedback_dialog_message=0x7f0a0579;
        public static final int tv_setting_gesture_forget=0x7f0a057a;
        public static final int tv_setting_gesture_text=0x7f0a057b;
        public static final int txt_alarmdate=0x7f0a057c;
        public static final int txt_alarmdetail_top=0x7f0a057d;
        public static final int txt_alarmsource=0x7f0a057e;
        public static final int txt_alarmtype=0x7f0a057f;
        public static final int txt_already_setting_localsetting_password=0x7f0a0580;
        public static final int txt_area_set=0x7f0a0581;
        public static final int txt_device_name=0x7f0a0582;
        public static final int txt_device_product_id=0x7f0a0583;
        public static final int txt_device_type=0x7f0a0584;
        public static final int txt_disk_reserved_space_number=0x7f0a0585;
        public static final int txt_groupchannelcount=0x7f0a0586;
        public static final int txt_groupname=0x7f0a0587;
        public static final int txt_helpabout_version=0x7f0a0588;
        public static final int txt_helpabout_versioncheck_params=0x7f0a0589;
        public static final int txt_helpcontent_title=0x7f0a058a;
        public static final int txt_number_of_screenshots=0x7f0a058b;
        public static final int txt_pt_alarmdate=0x7f0a058c;
        public static final int txt_pt_alarmsource=0x7f0a058d;
        public static final int txt_pt_alarmtype=0x7f0a058e;
        public static final int btn_favoritegroup_channel=0x7f0a058f;
        public static final int btn_favoritegroup_rename=0x7f0a0590;
        public static final int btn_host_channel_save=0x7f0a0591;
        public static final int cb_favoritechannel_select=0x7f0a0592;
        public static final int cb_favoritegroup_select=0x7f0a0593;
        public static final int cb_host_channel_select=0x7f0a0594;
        public static final int edittxt_setting_login_device_password=0x7f0a0595;
        public static final int edittxt_setting_login_device_user=0x7f0a0596;
        public static final int exlv_area_select_info=0x7f0a0597;
        public static final int img_add_favorite_channel=0x7f0a0598;
        public static final int lv_setting_login_device_mydevice=0x7f0a0599;
        public static final int mfrm_edit_favorite_group_view=0x7f0a059a;
        public static final int rb_area_set_amarica=0x7f0a059b;
        public static final int rb_area_set_china=0x7f0a059c;
        public static final int rb_area_set_europe=0x7f0a059d;
        public static final int rl_area_select=0x7f0a059e;
        public static final int txt_area_select_info=0x7f0a05a0;
        public static final int txt_area_select_info_cancel=0x7f0a05a1;
        public static final int txt_favoritechannel_name=0x7f0a05a2;
        public static final int txt_host_channel_host_name=0x7f0a05a3;
        public static final int txt_screenshots_number_four=0x7f0a05a4;
        public static final int txt_screenshots_number_one=0x7f0a05a5;
        public static final int txt_screenshots_number_three=0x7f0a05a6;
        public static final int txt_screenshots_number_two=0x7f0a05a7;
        public static final int app_update_cancel_btn=0x7f0a05a8;
        public static final int app_update_confirm_btn=0x7f0a05a9;
        public static final int app_update_content_txt=0x7f0a05aa;
        public static final int btn_server_notify_sure=0x7f0a05ab;
        public static final int img_filemanage_child_picture=0x7f0a05ac;
        public static final int img_filemanage_child_select=0x7f0a05ad;
        public static final int img_filemanage_child_videosign=0x7f0a05ae;
        public static final int img_seniorsearch_host_select=0x7f0a05af;
        public static final int img_showimgview_delete=0x7f0a05b0;
        public static final int img_showimgview_next=0x7f0a05b1;
        public static final int img_showimgview_picture=0x7f0a05b2;
        public static final int img_showimgview_previous=0x7f0a05b3;
        public static final int img_showimgview_videosign=0x7f0a05b4;
        public static final int txt_filemanage_child_caption=0x7f0a05b5;
        public static final int txt_filemanage_group_date=0x7f0a05b6;
        public static final int txt_seniorsearch_host_caption=0x7f0a05b7;
        public static final int btn_videoplay_customstream=0x7f0a05b8;
        public static final int frame_rate_wv=0x7f0a05b9;
        public static final int img_videoplay_capture=0x7f0a05ba;
        public static final int img_videoplay_clarity=0x7f0a05bb;
        public static final int img_videoplay_exitfullscreen=0x7f0a05bc;
        public static final int img_videoplay_fullscreen=0x7f0a05bd;
        public static final int img_videoplay_hardware=0x7f0a05be;
        public static final int img_videoplay_hor_partscreen=0x7f0a05bf;
        public static final int img_videoplay_next=0x7f0a05c0;
        public static final int img_videoplay_previous=0x7f0a05c1;
        public static final int img_videoplay_ptz=0x7f0a05c2;
        public static final int img_videoplay_record=0x7f0a05c3;
        public static final int img_videoplay_remoteplay=0x7f0a05c4;
        public static final int img_videoplay_sound=0x7f0a05c5;
        public static final int img_videoplay_talk=0x7f0a05c6;
        public static final int img_videoplay_videoparam=0x7f0a05c7;
        public static final int ll_videoplay_hor_menu=0x7f0a05c8;
        public static final int ll_videoplay_ptz=0x7f0a05c9;
        public static final int ll_videoplay_title=0x7f0a05ca;
        public static final int ltv_videoplay_channellist=0x7f0a05cb;
        public static final int reso_ratio_wv=0x7f0a05cc;
        public static final int rl_videoplay_middlemenu=0x7f0a05cd;
        public static final int surface_videoscreen=0x7f0a05ce;
        public static final int txt_remoteplay_info=0x7f0a05cf;
        public static final int txt_videoplay_delete=0x7f0a05d0;
        public static final int txt_videoscreen_caption=0x7f0a05d1;
        public static final int txt_videoscreen_flow=0x7f0a05d2;
        public static final int txt_videoscreen_status=0x7f0a05d3;
        public static final int img_devicemanage_add=0x7f0a05d4;
        public static final int surfaceview_qrcode=0x7f0a05d5;
        public static final int btn_filter_alarm_confirm=0x7f0a05d6;
        public static final int btn_pt_device_list_play=0x7f0a05d7;
        public static final int check_pt_devicelist=0x7f0a05d8;
        public static final int datepicker_filter_alarm_end=0x7f0a05d9;
        public static final int datepicker_filter_alarm_start=0x7f0a05da;
        public static final int txt_pt_devicelist_caption=0x7f0a05db;
        public static final int txt_pt_devicelist_next=0x7f0a05dc;
    }

    public static final class drawable {
        public static final int aboutus=0x7f020000;
        public static final int alarm_bottom_menuleft_selector=0x7f020001;
        public static final int alarm_bottom_menuright_selector=0x7f020002;
        public static final int alarm_date_bg=0x7f020003;
        public static final int alarm_live_video_normal=0x7f020004;
        public static final int alarm_live_video_press=0x7f020005;
        public static final int alarm_message_video_alreadyread_normal=0x7f020006;
        public static final int alarm_message_video_normal=0x7f020007;
        public static final int alarm_message_video_press=0x7f020008;
        public static final int alarm_message_video_read_normal=0x7f020009;
        public static final int alarmmanage=0x7f02000a;
        public static final int alarmmanage_clearfilter_selector=0x7f02000b;
        public static final int alarmmanage_filter_selector=0x7f02000c;
        public static final int alarmpicture=0x7f02000d;
        public static final int area_list_edit=0x7f02000e;
        public static final int back_button_selector=0x7f02000f;
        public static final int btn_favit_normal=0x7f020010;
        public static final int btn_favit_press=0x7f020011;
        public static final int btn_hor_favit_normal=0x7f020012;
        public static final int button_backgroung=0x7f020013;
        public static final int button_press_up=0x7f020014;
        public static final int catpicture_selector=0x7f020015;
        public static final int channel=0x7f020016;
        public static final int cloud_recordstartegy_checkbox_selector=0x7f020017;
        public static final int cloud_recordstartegy_checked=0x7f020018;
        public static final int cloud_recordstartegy_normal=0x7f020019;
        public static final int cloud_service_text_border=0x7f02001a;
        public static final int creategesture=0x7f02001b;
        public static final int device_add_btn_selector=0x7f02001c;
        public static final int device_add_device_listview_corners=0x7f02001d;
        public static final int device_btn_adddevice_arrow_selector=0x7f02001e;
        public static final int device_offline=0x7f02001f;
        public static final int device_online1=0x7f020020;
        public static final int device_online2=0x7f020021;
        public static final int device_online3=0x7f020022;
        public static final int device_online4=0x7f020023;
        public static final int device_online_status=0x7f020024;
        public static final int device_search_select_all=0x7f020025;
        public static final int device_search_select_all_normal=0x7f020026;
        public static final int device_search_select_all_press=0x7f020027;
        public static final int device_search_select_cancel=0x7f020028;
        public static final int device_search_select_cancel_normal=0x7f020029;
        public static final int device_search_select_cancel_press=0x7f02002a;
        public static final int device_synchronization_btn_selector=0x7f02002b;
        public static final int devicelist_button_selector=0x7f02002c;
        public static final int devicemanage=0x7f02002d;
        public static final int dlg_videoplay_customstream_selector=0x7f02002e;
        public static final int edit_group_name=0x7f02002f;
        public static final int enterfs_white_with_shadow=0x7f020030;
        public static final int favit_button_selector=0x7f020031;
        public static final int file=0x7f020032;
        public static final int file_manage_select_time=0x7f020033;
        public static final int filemanage=0x7f020034;
        public static final int filemanage_btn_add_normal=0x7f020035;
        public static final int filemanage_btn_delete_normal=0x7f020036;
        public static final int filemanage_btn_delete_press=0x7f020037;
        public static final int filemanage_btn_share_normal=0x7f020038;
        public static final int filemanage_btn_share_press=0x7f020039;
        public static final int filemanage_btn_turn_normal=0x7f02003a;
        public static final int filemanage_btn_turn_press=0x7f02003b;
        public static final int filemanage_btn_turn_right_normal=0x7f02003c;
        public static final int filemanage_btn_turn_right_press=0x7f02003d;
        public static final int filemanage_button_delete_selector=0x7f02003e;
        public static final int filemanage_button_share_selector=0x7f02003f;
        public static final int filemanage_button_turn_right_selector=0x7f020040;
        public static final int filemanage_button_turn_selector=0x7f020041;
        public static final int filemanage_preview_selector=0x7f020042;
        public static final int filemanage_search_bg=0x7f020043;
        public static final int filemanage_selecteall_inverse_normal=0x7f020044;
        public static final int filemanage_selecteall_inverse_press=0x7f020045;
        public static final int filemanage_selecteall_inverse_selector=0x7f020046;
        public static final int filemanage_selecteall_selector=0x7f020047;
        public static final int helpfeedback=0x7f020048;
        public static final int hor_favit_button_selector=0x7f020049;
        public static final int host_channel_button_save_selector=0x7f02004a;
        public static final int ic=0x7f02004b;
        public static final int ic1111=0x7f02004c;
        public static final int ic_launcher=0x7f02004d;
        public static final int ic_launcher111111111111111111=0x7f02004e;
        public static final int img_add_btn_normal=0x7f02004f;
        public static final int img_add_btn_press=0x7f020050;
        public static final int img_add_favorite_channel=0x7f020051;
        public static final int img_add_favorite_view=0x7f020052;
        public static final int img_alarm=0x7f020053;
        public static final int img_alarm_moredetails_arrow=0x7f020054;
        public static final int img_alarm_moredetails_arrow_down=0x7f020055;
        public static final int img_alarmmanage_clearfilter_normal=0x7f020056;
        public static final int img_alarmmanage_clearfilter_press=0x7f020057;
        public static final int img_alarmmanage_filter_normal=0x7f020058;
        public static final int img_alarmmanage_filter_press=0x7f020059;
        public static final int img_defult_1=0x7f02005a;
        public static final int img_defult_2=0x7f02005b;
        public static final int img_device=0x7f02005c;
        public static final int img_device_btn_cloud=0x7f02005d;
        public static final int img_device_btn_delete=0x7f02005e;
        public static final int img_device_btn_edit=0x7f02005f;
        public static final int img_device_btn_info=0x7f020060;
        public static final int img_deviceadd_deviceaccount=0x7f020061;
        public static final int img_deviceadd_devicecaption=0x7f020062;
        public static final int img_deviceadd_deviceid=0x7f020063;
        public static final int img_deviceadd_devicepassword=0x7f020064;
        public static final int img_filemanage_date=0x7f020065;
        public static final int img_filemanage_datesearch_resultclean_normal=0x7f020066;
        public static final int img_filemanage_datesearch_resultclean_press=0x7f020067;
        public static final int img_filemanage_datesearch_resultclean_selector=0x7f020068;
        public static final int img_filemanage_fileselected=0x7f020069;
        public static final int img_filemanage_fileunselecte=0x7f02006a;
        public static final int img_filemanage_preview_normal=0x7f02006b;
        public static final int img_filemanage_preview_press=0x7f02006c;
        public static final int img_filemanage_searchclean=0x7f02006d;
        public static final int img_filemanage_searchdelete=0x7f02006e;
        public static final int img_filemanage_selectall_normal=0x7f02006f;
        public static final int img_filemanage_selectall_press=0x7f020070;
        public static final int img_filemanage_selecteall_inverse=0x7f020071;
        public static final int img_filemanage_videosign=0x7f020072;
        public static final int img_help_alarm=0x7f020073;
        public static final int img_help_alarmmanage_1=0x7f020074;
        public static final int img_help_alarmmanage_1_en=0x7f020075;
        public static final int img_help_alarmmanage_2=0x7f020076;
        public static final int img_help_alarmmanage_2_en=0x7f020077;
        public static final int img_help_devicemanage=0x7f020078;
        public static final int img_help_devicemanage_1=0x7f020079;
        public static final int img_help_devicemanage_1_en=0x7f02007a;
        public static final int img_help_filemanage=0x7f02007b;
        public static final int img_help_filemanage_1=0x7f02007c;
        public static final int img_help_filemanage_1_en=0x7f02007d;
        public static final int img_help_filemanage_2=0x7f02007e;
        public static final int img_help_filemanage_2_en=0x7f02007f;
        public static final int img_help_localsetting=0x7f020080;
        public static final int img_help_localsetting_1=0x7f020081;
        public static final int img_help_localsetting_1_en=0x7f020082;
        public static final int img_help_localsetting_2=0x7f020083;
        public static final int img_help_localsetting_2_en=0x7f020084;
        public static final int img_help_remoteplay=0x7f020085;
        public static final int img_help_remoteplay_1=0x7f020086;
        public static final int img_help_remoteplay_1_en=0x7f020087;
        public static final int img_help_remotesetting=0x7f020088;
        public static final int img_help_remotesetting_1=0x7f020089;
        public static final int img_help_remotesetting_1_en=0x7f02008a;
        public static final int img_help_remotesetting_2=0x7f02008b;
        public static final int img_help_remotesetting_2_en=0x7f02008c;
        public static final int img_help_remotesetting_3=0x7f02008d;
        public static final int img_help_remotesetting_3_en=0x7f02008e;
        public static final int img_help_remotesetting_4=0x7f02008f;
        public static final int img_help_remotesetting_4_en=0x7f020090;
        public static final int img_help_remotesetting_5=0x7f020091;
        public static final int img_help_remotesetting_5_en=0x7f020092;
        public static final int img_help_videohelp_1=0x7f020093;
        public static final int img_help_videohelp_1_en=0x7f020094;
        public static final int img_help_videohelp_2=0x7f020095;
        public static final int img_help_videohelp_2_en=0x7f020096;
        public static final int img_help_videohelp_3=0x7f020097;
        public static final int img_help_videohelp_3_en=0x7f020098;
        public static final int img_help_videohelp_4=0x7f020099;
        public static final int img_help_videohelp_4_en=0x7f02009a;
        public static final int img_help_videoplay=0x7f02009b;
        public static final int img_helpabout_updata=0x7f02009c;
        public static final int img_hor_remoteplay_storagetype=0x7f02009d;
        public static final int img_host_channel_save_normal=0x7f02009e;
        public static final int img_host_channel_save_press=0x7f02009f;
        public static final int img_iknown=0x7f0200a0;
        public static final int img_iknown_en=0x7f0200a1;
        public static final int img_listitem_unselected=0x7f0200a2;
        public static final int img_localsetting_radiobutton_normal=0x7f0200a3;
        public static final int img_localsetting_radiobutton_press=0x7f0200a4;
        public static final int img_pt_device=0x7f0200a5;
        public static final int img_pt_device_online=0x7f0200a6;
        public static final int img_pt_device_s=0x7f0200a7;
        public static final int img_pt_devicelist_next=0x7f0200a8;
        public static final int img_pt_devicvelist_check=0x7f0200a9;
        public static final int img_pt_devicvelist_check_s=0x7f0200aa;
        public static final int img_pt_domain=0x7f0200ab;
        public static final int img_pt_oganization=0x7f0200ac;
        public static final int img_pt_oganization_gateway=0x7f0200ad;
        public static final int img_pt_oganization_s=0x7f0200ae;
        public static final int img_remote_setting_menu_alarm_push=0x7f0200af;
        public static final int img_remote_setting_menu_alarmenable=0x7f0200b0;
        public static final int img_remote_setting_menu_channelmanage=0x7f0200b1;
        public static final int img_remote_setting_menu_netmanage=0x7f0200b2;
        public static final int img_remote_setting_menu_portalarm=0x7f0200b3;
        public static final int img_remote_setting_menu_systemconfig=0x7f0200b4;
        public static final int img_remote_setting_menu_usermanege=0x7f0200b5;
        public static final int img_remote_setting_menu_videoset=0x7f0200b6;
        public static final int img_remoteplay_partscreen_four=0x7f0200b7;
        public static final int img_remoteplay_partscreen_one=0x7f0200b8;
        public static final int img_remoteplay_radiobutton_checked=0x7f0200b9;
        public static final int img_remoteplay_storagetype_normal=0x7f0200ba;
        public static final int img_remoteplay_storagetype_press=0x7f0200bb;
        public static final int img_search_clean=0x7f0200bc;
        public static final int img_search_delete=0x7f0200bd;
        public static final int img_setting_login_device_deviceaccount=0x7f0200be;
        public static final int img_setting_login_device_devicecaption=0x7f0200bf;
        public static final int img_setting_login_device_devicepassword=0x7f0200c0;
        public static final int img_sync=0x7f0200c1;
        public static final int img_synchronization_btn_normal=0x7f0200c2;
        public static final int img_synchronization_btn_press=0x7f0200c3;
        public static final int img_version_check=0x7f0200c4;
        public static final int img_version_check_s=0x7f0200c5;
        public static final int img_version_logo=0x7f0200c6;
        public static final int img_videoplayhor_catchpicture_normal=0x7f0200c7;
        public static final int img_videoplayhor_catchpicture_press=0x7f0200c8;
        public static final int img_vidoparamsetting_brightness=0x7f0200c9;
        public static final int img_vidoparamsetting_chroma=0x7f0200ca;
        public static final int img_vidoparamsetting_contrast=0x7f0200cb;
        public static final int img_vidoparamsetting_saturability=0x7f0200cc;
        public static final int img_welcome=0x7f0200cd;
        public static final int img_welcome_en=0x7f0200ce;
        public static final int include_cloud_addaccount_edittext_style=0x7f0200cf;
        public static final int include_cloud_recordstartegy_spinner_style=0x7f0200d0;
        public static final int include_edittext_style=0x7f0200d1;
        public static final int include_filemanage_edittext_style=0x7f0200d2;
        public static final int include_helpabout_feedbackedittext_style=0x7f0200d3;
        public static final int include_progressbar_login=0x7f0200d4;
        public static final int include_video_edittext_style=0x7f0200d5;
        public static final int indicator=0x7f0200d6;
        public static final int info=0x7f0200d7;
        public static final int info_alarm_left=0x7f0200d8;
        public static final int it_lefet_img=0x7f0200d9;
        public static final int item_horscroll_split=0x7f0200da;
        public static final int layer_list=0x7f0200db;
        public static final int layer_list_ex=0x7f0200dc;
        public static final int layer_list_focused=0x7f0200dd;
        public static final int layer_list_pressed=0x7f0200de;
        public static final int letter_selector=0x7f0200df;
        public static final int line=0x7f0200e0;
        public static final int list_style=0x7f0200e1;
        public static final int loading=0x7f0200e2;
        public static final int loading_bg=0x7f0200e3;
        public static final int localconfiguration=0x7f0200e4;
        public static final int localsetting_radiobutton_selector=0x7f0200e5;
        public static final int login_progressbar=0x7f0200e6;
        public static final int logo_ip=0x7f0200e7;
        public static final int logo_other=0x7f0200e8;
        public static final int logo_picture=0x7f0200e9;
        public static final int logo_port=0x7f0200ea;
        public static final int logo_pwd=0x7f0200eb;
        public static final int logo_qq=0x7f0200ec;
        public static final int logo_user=0x7f0200ed;
        public static final int logo_wechat=0x7f0200ee;
        public static final int logo_weichat_friend=0x7f0200ef;
        public static final int logon_pwd_error=0x7f0200f0;
        public static final int moredetails_arrow=0x7f0200f1;
        public static final int network_black_list=0x7f0200f2;
        public static final int network_black_list_press=0x7f0200f3;
        public static final int network_disable_list=0x7f0200f4;
        public static final int network_disable_list_press=0x7f0200f5;
        public static final int network_list_view_line=0x7f0200f6;
        public static final int network_white_list=0x7f0200f7;
        public static final int network_white_list_press=0x7f0200f8;
        public static final int node_active=0x7f0200f9;
        public static final int node_error=0x7f0200fa;
        public static final int node_normal=0x7f0200fb;
        public static final int node_small_active=0x7f0200fc;
        public static final int node_small_error=0x7f0200fd;
        public static final int node_small_normal=0x7f0200fe;
        public static final int partscreen_selector=0x7f0200ff;
        public static final int playback_mode_one=0x7f020100;
        public static final int preview=0x7f020101;
        public static final int progressbar=0x7f020102;
        public static final int progressbar_01=0x7f020103;
        public static final int progressbar_02=0x7f020104;
        public static final int progressbar_03=0x7f020105;
        public static final int progressbar_04=0x7f020106;
        public static final int progressbar_05=0x7f020107;
        public static final int progressbar_06=0x7f020108;
        public static final int progressbar_07=0x7f020109;
        public static final int progressbar_08=0x7f02010a;
        public static final int progressbar_style=0x7f02010b;
        public static final int pt_btn_cancel=0x7f02010c;
        public static final int pt_btn_check_s=0x7f02010d;
        public static final int pt_btn_checkall=0x7f02010e;
        public static final int pt_btn_disconnetion_normal=0x7f02010f;
        public static final int pt_btn_disconnetion_press=0x7f020110;
        public static final int pt_btn_favorite_normal=0x7f020111;
        public static final int pt_btn_favorite_press=0x7f020112;
        public static final int pt_btn_play_bg=0x7f020113;
        public static final int pt_btn_talk_normal=0x7f020114;
        public static final int pt_btn_talk_press=0x7f020115;
        public static final int pt_devicelist=0x7f020116;
        public static final int pt_devicelist_normal=0x7f020117;
        public static final int pt_devicelist_press=0x7f020118;
        public static final int pt_disconnection=0x7f020119;
        public static final int pt_disconnection_button_selector=0x7f02011a;
        public static final int pt_favit_button_selector=0x7f02011b;
        public static final int pt_favorite=0x7f02011c;
        public static final int pt_resolving_power_selector=0x7f02011d;
        public static final int pt_rl_resolving_power_normal=0x7f02011e;
        public static final int pt_rl_resolving_power_press=0x7f02011f;
        public static final int pt_search_bg=0x7f020120;
        public static final int pt_search_clear=0x7f020121;
        public static final int pt_search_icon=0x7f020122;
		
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
