package com.garmerex.gdpc.fa;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int hide_anim = 0x7f010030;

    public static final int show_anim = 0x7f010044;

    public static final int slide_back_in = 0x7f010045;

    public static final int slide_back_in_fast = 0x7f010046;

    public static final int slide_back_out = 0x7f010047;

    public static final int slide_back_out_fast = 0x7f010048;

    public static final int slide_in = 0x7f010049;

    public static final int slide_in_fast = 0x7f01004a;

    public static final int slide_out = 0x7f01004b;

    public static final int slide_out_fast = 0x7f01004c;
  }

  public static final class attr {
    private attr() {}

    public static final int icon = 0x7f040249;

    public static final int image = 0x7f040254;

    public static final int isButtonEnabled = 0x7f040266;

    public static final int isLoading = 0x7f040268;

    public static final int progress = 0x7f0403de;

    public static final int progress_max = 0x7f0403e1;

    public static final int radioButtonStyle = 0x7f0403e8;

    public static final int selection_state = 0x7f04040e;

    public static final int show_edit_plan = 0x7f04042a;

    public static final int subtitle = 0x7f040468;

    public static final int title = 0x7f0404f7;

    public static final int variant = 0x7f040531;
  }

  public static final class color {
    private color() {}

    public static final int error_400 = 0x7f060064;

    public static final int error_500 = 0x7f060065;

    public static final int gray_400 = 0x7f06006a;

    public static final int gray_600 = 0x7f06006b;

    public static final int ic_launcher_background = 0x7f06006e;

    public static final int info_400 = 0x7f06006f;

    public static final int info_500 = 0x7f060070;

    public static final int light_blue_400 = 0x7f060071;

    public static final int light_blue_600 = 0x7f060072;

    public static final int neutral_300 = 0x7f060301;

    public static final int neutral_400 = 0x7f060302;

    public static final int neutral_500 = 0x7f060303;

    public static final int neutral_600 = 0x7f060304;

    public static final int neutral_600_2 = 0x7f060305;

    public static final int neutral_700 = 0x7f060306;

    public static final int primary_300 = 0x7f06030a;

    public static final int primary_400 = 0x7f06030b;

    public static final int primary_500 = 0x7f06030c;

    public static final int primary_600 = 0x7f06030d;

    public static final int primary_700 = 0x7f06030e;

    public static final int secondary_300 = 0x7f060319;

    public static final int secondary_400 = 0x7f06031a;

    public static final int secondary_500 = 0x7f06031b;

    public static final int secondary_600 = 0x7f06031c;

    public static final int secondary_600_opacity_05 = 0x7f06031d;

    public static final int secondary_600_opacity_95 = 0x7f06031e;

    public static final int secondary_600_opacity_ee = 0x7f06031f;

    public static final int secondary_700 = 0x7f060320;

    public static final int secondary_button_text_color = 0x7f060321;

    public static final int success_400 = 0x7f060326;

    public static final int success_500 = 0x7f060327;

    public static final int transparent = 0x7f060330;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f070051;

    public static final int activity_vertical_margin = 0x7f070052;

    public static final int button_padding_vertical = 0x7f070054;

    public static final int button_progress_padding_vertical = 0x7f070055;

    public static final int checkbox_animation_size = 0x7f070059;

    public static final int divider = 0x7f070095;

    public static final int elevation_light = 0x7f070096;

    public static final int elevation_sticky = 0x7f070097;

    public static final int elevation_strong = 0x7f070098;

    public static final int padding_top = 0x7f070324;

    public static final int radius_300 = 0x7f070325;

    public static final int radius_500 = 0x7f070326;

    public static final int radius_700 = 0x7f070327;

    public static final int spacing_100 = 0x7f070329;

    public static final int spacing_150 = 0x7f07032a;

    public static final int spacing_200 = 0x7f07032b;

    public static final int spacing_300 = 0x7f07032c;

    public static final int spacing_400 = 0x7f07032d;

    public static final int spacing_450 = 0x7f07032e;

    public static final int spacing_500 = 0x7f07032f;

    public static final int spacing_600 = 0x7f070330;

    public static final int spacing_650 = 0x7f070331;

    public static final int spacing_700 = 0x7f070332;

    public static final int spacing_750 = 0x7f070333;

    public static final int spacing_800 = 0x7f070334;

    public static final int welcome_image_height = 0x7f070348;

    public static final int welcome_image_vertical_padding = 0x7f070349;
  }

  public static final class drawable {
    private drawable() {}

    public static final int artwork_get_started = 0x7f08007e;

    public static final int artwork_personalisation = 0x7f08007f;

    public static final int artwork_select_language = 0x7f080080;

    public static final int artwork_select_location = 0x7f080081;

    public static final int artwork_your_plan = 0x7f080082;

    public static final int artwork_your_profile = 0x7f080083;

    public static final int background_light_outline = 0x7f080086;

    public static final int background_secondary_outline = 0x7f080087;

    public static final int bg_fail = 0x7f080089;

    public static final int bg_success = 0x7f08008a;

    public static final int bg_success_rectagnle = 0x7f08008b;

    public static final int bg_success_square = 0x7f08008c;

    public static final int blue_shadow = 0x7f08008d;

    public static final int bottom_sheet_background = 0x7f08008e;

    public static final int bullet_background = 0x7f080097;

    public static final int correct_option_background = 0x7f0800ad;

    public static final int divider = 0x7f0800b3;

    public static final int ic_app_icon_white = 0x7f0800b6;

    public static final int ic_arrows = 0x7f0800b8;

    public static final int ic_back_button = 0x7f0800b9;

    public static final int ic_badge_off = 0x7f0800ba;

    public static final int ic_chevron_back = 0x7f0800c1;

    public static final int ic_chevron_down = 0x7f0800c2;

    public static final int ic_chevron_next = 0x7f0800c3;

    public static final int ic_chevron_up = 0x7f0800c4;

    public static final int ic_clock = 0x7f0800c6;

    public static final int ic_close = 0x7f0800c8;

    public static final int ic_close_button = 0x7f0800c9;

    public static final int ic_connection = 0x7f0800ca;

    public static final int ic_correct_answer = 0x7f0800cb;

    public static final int ic_course = 0x7f0800cc;

    public static final int ic_dashboard_black_24dp = 0x7f0800cd;

    public static final int ic_download = 0x7f0800ce;

    public static final int ic_emergency_tab = 0x7f0800cf;

    public static final int ic_first_aid = 0x7f0800d0;

    public static final int ic_guide_emergency = 0x7f0800d1;

    public static final int ic_guide_learn = 0x7f0800d2;

    public static final int ic_guide_more = 0x7f0800d3;

    public static final int ic_guide_notification = 0x7f0800d4;

    public static final int ic_guide_profile = 0x7f0800d5;

    public static final int ic_home_black_24dp = 0x7f0800d6;

    public static final int ic_ifrc_logo = 0x7f0800d7;

    public static final int ic_launcher_foreground = 0x7f0800d9;

    public static final int ic_learn_tab = 0x7f0800da;

    public static final int ic_location = 0x7f0800db;

    public static final int ic_maintenance = 0x7f0800df;

    public static final int ic_more_tab = 0x7f0800e0;

    public static final int ic_notification = 0x7f0800e5;

    public static final int ic_notification_tab = 0x7f0800e6;

    public static final int ic_notification_tray = 0x7f0800e7;

    public static final int ic_notifications_black_24dp = 0x7f0800e8;

    public static final int ic_phone = 0x7f0800e9;

    public static final int ic_placeholder = 0x7f0800ea;

    public static final int ic_profile = 0x7f0800eb;

    public static final int ic_profile_tab = 0x7f0800ec;

    public static final int ic_quiz = 0x7f0800ed;

    public static final int ic_radio_button = 0x7f0800ee;

    public static final int ic_radio_checked = 0x7f0800ef;

    public static final int ic_radio_not_checked = 0x7f0800f0;

    public static final int ic_screening = 0x7f0800f1;

    public static final int ic_search = 0x7f0800f2;

    public static final int ic_society = 0x7f0800f4;

    public static final int ic_speaker = 0x7f0800f5;

    public static final int ic_story = 0x7f0800f6;

    public static final int ic_tick = 0x7f0800f7;

    public static final int ic_time = 0x7f0800f8;

    public static final int ic_time_white = 0x7f0800f9;

    public static final int ic_trophy = 0x7f0800fa;

    public static final int ic_unread_notifications = 0x7f0800fb;

    public static final int ic_whats_new_emergency = 0x7f0800fc;

    public static final int ic_whats_new_first_aid = 0x7f0800fd;

    public static final int ic_whats_new_learn = 0x7f0800fe;

    public static final int ic_wrong_answer = 0x7f0800ff;

    public static final int image_indicator_border = 0x7f080101;

    public static final int module_tab_indicator = 0x7f080118;

    public static final int placeholder = 0x7f08014c;

    public static final int primary_button_background = 0x7f08014d;

    public static final int progress_bar = 0x7f08014e;

    public static final int progress_horizontal_style_reverse = 0x7f08014f;

    public static final int ripple_background_white = 0x7f080150;

    public static final int rounded_white_background = 0x7f080151;

    public static final int search_cursor = 0x7f080152;

    public static final int secondary_button_background = 0x7f080153;

    public static final int tab_icon_background = 0x7f080154;

    public static final int tutorial_background = 0x7f080158;

    public static final int welcome_art = 0x7f080159;

    public static final int wrong_option_background = 0x7f08015a;
  }

  public static final class font {
    private font() {}

    public static final int montserrat = 0x7f090000;

    public static final int montserrat_bold = 0x7f090001;

    public static final int opensans = 0x7f090002;

    public static final int opensans_bold = 0x7f090003;
  }

  public static final class id {
    private id() {}

    public static final int accessibility = 0x7f0a000f;

    public static final int all_topics_title = 0x7f0a005e;

    public static final int allow_background = 0x7f0a005f;

    public static final int animation = 0x7f0a0064;

    public static final int article_title = 0x7f0a006e;

    public static final int backButton = 0x7f0a007a;

    public static final int badge = 0x7f0a007b;

    public static final int badge_icon = 0x7f0a007c;

    public static final int badge_id = 0x7f0a007d;

    public static final int badges_header = 0x7f0a007e;

    public static final int balancer_view = 0x7f0a007f;

    public static final int banner = 0x7f0a0087;

    public static final int bg_image = 0x7f0a008d;

    public static final int body = 0x7f0a008f;

    public static final int bottomTabNavigation = 0x7f0a0091;

    public static final int bottom_container = 0x7f0a0092;

    public static final int bottom_foldable_view = 0x7f0a0093;

    public static final int bullet = 0x7f0a0098;

    public static final int button = 0x7f0a0099;

    public static final int button_back = 0x7f0a009b;

    public static final int button_first_external_link = 0x7f0a009c;

    public static final int button_internal_link = 0x7f0a009d;

    public static final int button_okay = 0x7f0a009e;

    public static final int button_second_external_link = 0x7f0a009f;

    public static final int call_view = 0x7f0a00a2;

    public static final int card_icon = 0x7f0a00a5;

    public static final int category_title = 0x7f0a00a7;

    public static final int checkbox = 0x7f0a00b0;

    public static final int close_button = 0x7f0a00b8;

    public static final int coach_arrow = 0x7f0a00ba;

    public static final int coach_title = 0x7f0a00bb;

    public static final int commonly_used_phrases_title = 0x7f0a00c0;

    public static final int container = 0x7f0a00c5;

    public static final int container_buttons = 0x7f0a00c6;

    public static final int container_content = 0x7f0a00c7;

    public static final int container_empty = 0x7f0a00c8;

    public static final int container_progress = 0x7f0a00c9;

    public static final int contentContainer = 0x7f0a00cb;

    public static final int content_container = 0x7f0a00cd;

    public static final int content_view = 0x7f0a00ce;

    public static final int continue_button = 0x7f0a00d0;

    public static final int coordinatorLayout = 0x7f0a00d3;

    public static final int country_description = 0x7f0a00d7;

    public static final int country_name = 0x7f0a00d8;

    public static final int course_card_container = 0x7f0a00d9;

    public static final int course_title = 0x7f0a00da;

    public static final int courses_card = 0x7f0a00db;

    public static final int cta_bottom = 0x7f0a00dd;

    public static final int cta_close = 0x7f0a00de;

    public static final int ctf_all = 0x7f0a00df;

    public static final int ctf_bottom_container = 0x7f0a00e0;

    public static final int ctf_call = 0x7f0a00e1;

    public static final int ctf_close = 0x7f0a00e2;

    public static final int ctf_continue = 0x7f0a00e3;

    public static final int ctf_next = 0x7f0a00e4;

    public static final int ctf_previous = 0x7f0a00e5;

    public static final int ctf_refresh_alarms_state = 0x7f0a00e6;

    public static final int deleteButton = 0x7f0a00f1;

    public static final int description = 0x7f0a00f4;

    public static final int detail_container = 0x7f0a00fa;

    public static final int divider = 0x7f0a0104;

    public static final int done_button = 0x7f0a0105;

    public static final int download_app_info = 0x7f0a0106;

    public static final int edit_plan = 0x7f0a0117;

    public static final int emergency_card = 0x7f0a011c;

    public static final int emergency_contact_card = 0x7f0a011d;

    public static final int emergency_content_section_title = 0x7f0a011e;

    public static final int emergency_section_title = 0x7f0a011f;

    public static final int empty_badge = 0x7f0a0121;

    public static final int empty_state = 0x7f0a0122;

    public static final int empty_trophy = 0x7f0a0123;

    public static final int error_container = 0x7f0a012a;

    public static final int feature_container = 0x7f0a0130;

    public static final int feature_title = 0x7f0a0131;

    public static final int featured_quiz = 0x7f0a0132;

    public static final int featured_story = 0x7f0a0133;

    public static final int finish_button = 0x7f0a0138;

    public static final int fr_container = 0x7f0a0144;

    public static final int fragment = 0x7f0a0145;

    public static final int get_started_button = 0x7f0a014c;

    public static final int get_started_button_container = 0x7f0a014d;

    public static final int get_started_card = 0x7f0a014e;

    public static final int get_started_container = 0x7f0a014f;

    public static final int get_started_plan_title = 0x7f0a0150;

    public static final int guide = 0x7f0a0159;

    public static final int icon = 0x7f0a0165;

    public static final int image = 0x7f0a016b;

    public static final int image_notification = 0x7f0a016c;

    public static final int in_progress_container = 0x7f0a016e;

    public static final int in_progress_title = 0x7f0a016f;

    public static final int iv_guide = 0x7f0a017d;

    public static final int iv_image = 0x7f0a017e;

    public static final int iv_image_1 = 0x7f0a017f;

    public static final int iv_image_2 = 0x7f0a0180;

    public static final int iv_top = 0x7f0a0181;

    public static final int language = 0x7f0a0185;

    public static final int language_group = 0x7f0a0186;

    public static final int link = 0x7f0a018f;

    public static final int loading = 0x7f0a0192;

    public static final int loading_container = 0x7f0a0193;

    public static final int main_tab_navigation = 0x7f0a0199;

    public static final int modules_title = 0x7f0a01bd;

    public static final int nav_host_fragment_activity_main = 0x7f0a01de;

    public static final int navigation_emergency = 0x7f0a01e6;

    public static final int navigation_learn = 0x7f0a01e8;

    public static final int navigation_more = 0x7f0a01e9;

    public static final int navigation_profile = 0x7f0a01ea;

    public static final int next_button = 0x7f0a01ee;

    public static final int next_story_button = 0x7f0a01ef;

    public static final int no_result_subtitle = 0x7f0a01f2;

    public static final int no_result_title = 0x7f0a01f3;

    public static final int no_service_info = 0x7f0a01f4;

    public static final int non_emergency_contact_card = 0x7f0a01f5;

    public static final int notification_button = 0x7f0a01fa;

    public static final int ns_logo = 0x7f0a01fe;

    public static final int number = 0x7f0a01ff;

    public static final int option_container = 0x7f0a0211;

    public static final int overview_body = 0x7f0a0215;

    public static final int overview_label = 0x7f0a0216;

    public static final int overview_title = 0x7f0a0217;

    public static final int phrases = 0x7f0a0224;

    public static final int plan_progress_bar = 0x7f0a0226;

    public static final int plan_progress_view = 0x7f0a0227;

    public static final int plan_title = 0x7f0a0228;

    public static final int points = 0x7f0a0229;

    public static final int privacy_policy = 0x7f0a022f;

    public static final int progress_bar = 0x7f0a0230;

    public static final int progress_container = 0x7f0a0232;

    public static final int progress_plan_container = 0x7f0a0234;

    public static final int progress_text = 0x7f0a0235;

    public static final int question_container = 0x7f0a0236;

    public static final int question_fragment = 0x7f0a0237;

    public static final int question_subtitle = 0x7f0a0238;

    public static final int question_title = 0x7f0a0239;

    public static final int questions_container = 0x7f0a023a;

    public static final int quiz_card = 0x7f0a023b;

    public static final int quiz_label = 0x7f0a023c;

    public static final int radio_group = 0x7f0a023e;

    public static final int recyclerview = 0x7f0a0241;

    public static final int recyclerview_in_progress = 0x7f0a0242;

    public static final int recyclerview_topics = 0x7f0a0243;

    public static final int result_desc = 0x7f0a028d;

    public static final int result_label = 0x7f0a028e;

    public static final int retake_quiz = 0x7f0a028f;

    public static final int retry = 0x7f0a0290;

    public static final int rv = 0x7f0a029c;

    public static final int rv_all_content = 0x7f0a029d;

    public static final int rv_badge = 0x7f0a029e;

    public static final int rv_content = 0x7f0a029f;

    public static final int rv_help = 0x7f0a02a0;

    public static final int rv_questions = 0x7f0a02a1;

    public static final int rv_recommended_content = 0x7f0a02a2;

    public static final int rv_support = 0x7f0a02a3;

    public static final int scrollView = 0x7f0a02ac;

    public static final int scrolling_container = 0x7f0a02ae;

    public static final int search_layout = 0x7f0a02b5;

    public static final int search_result = 0x7f0a02b8;

    public static final int search_view = 0x7f0a02ba;

    public static final int section_group = 0x7f0a02bd;

    public static final int section_title = 0x7f0a02be;

    public static final int select_another_button = 0x7f0a02bf;

    public static final int select_language_subtitle = 0x7f0a02c1;

    public static final int select_language_title = 0x7f0a02c2;

    public static final int select_location_subtitle = 0x7f0a02c3;

    public static final int select_location_title = 0x7f0a02c4;

    public static final int share_button = 0x7f0a02c7;

    public static final int skip = 0x7f0a02cf;

    public static final int snippet_image = 0x7f0a02d9;

    public static final int snippet_indicator = 0x7f0a02da;

    public static final int snippet_pager = 0x7f0a02db;

    public static final int society_card = 0x7f0a02dc;

    public static final int society_card_container = 0x7f0a02dd;

    public static final int speaker = 0x7f0a02e4;

    public static final int start_assessment = 0x7f0a02f5;

    public static final int stories = 0x7f0a02fa;

    public static final int stories_label = 0x7f0a02fb;

    public static final int story_bullets = 0x7f0a02fc;

    public static final int story_description = 0x7f0a02fd;

    public static final int story_intro = 0x7f0a02fe;

    public static final int story_normal = 0x7f0a02ff;

    public static final int story_title = 0x7f0a0300;

    public static final int subTitle = 0x7f0a0302;

    public static final int subcontainer = 0x7f0a0303;

    public static final int submit_button = 0x7f0a0306;

    public static final int subtitle = 0x7f0a0307;

    public static final int subtitle_2 = 0x7f0a0308;

    public static final int ta_subtitle = 0x7f0a030c;

    public static final int ta_title = 0x7f0a030d;

    public static final int text_container = 0x7f0a0323;

    public static final int text_content = 0x7f0a0324;

    public static final int text_description = 0x7f0a0325;

    public static final int text_time_issued = 0x7f0a0329;

    public static final int text_title = 0x7f0a032a;

    public static final int time = 0x7f0a0331;

    public static final int title = 0x7f0a0332;

    public static final int titleView = 0x7f0a0334;

    public static final int toolbar = 0x7f0a0337;

    public static final int toolbar_action = 0x7f0a0338;

    public static final int toolbar_back = 0x7f0a0339;

    public static final int toolbar_small = 0x7f0a033a;

    public static final int toolbar_title = 0x7f0a033b;

    public static final int topics_container = 0x7f0a033e;

    public static final int trophies_header = 0x7f0a034b;

    public static final int trophy_container = 0x7f0a034c;

    public static final int trophy_title = 0x7f0a034d;

    public static final int tv_all_guidance = 0x7f0a034e;

    public static final int tv_app_not_started_alarm = 0x7f0a034f;

    public static final int tv_description = 0x7f0a0350;

    public static final int tv_description_1 = 0x7f0a0351;

    public static final int tv_description_2 = 0x7f0a0352;

    public static final int tv_expired_badge_alarm = 0x7f0a0353;

    public static final int tv_help = 0x7f0a0354;

    public static final int tv_info = 0x7f0a0355;

    public static final int tv_label = 0x7f0a0356;

    public static final int tv_not_finished_alarm = 0x7f0a0357;

    public static final int tv_page_title = 0x7f0a0358;

    public static final int tv_question = 0x7f0a0359;

    public static final int tv_recommended_guidance = 0x7f0a035a;

    public static final int tv_section_courses = 0x7f0a035b;

    public static final int tv_subtitle = 0x7f0a035c;

    public static final int tv_support_red_cross = 0x7f0a035d;

    public static final int tv_title = 0x7f0a035e;

    public static final int type_icon = 0x7f0a035f;

    public static final int type_name = 0x7f0a0360;

    public static final int view_footer = 0x7f0a0370;

    public static final int view_plan = 0x7f0a0372;

    public static final int webView = 0x7f0a037b;

    public static final int wn_aid = 0x7f0a0381;

    public static final int wn_emergency = 0x7f0a0382;

    public static final int wn_learn = 0x7f0a0383;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_alarms_test = 0x7f0f001c;

    public static final int activity_fragment = 0x7f0f001d;

    public static final int activity_learn_more = 0x7f0f001e;

    public static final int activity_main = 0x7f0f001f;

    public static final int activity_module = 0x7f0f0020;

    public static final int activity_notification_list = 0x7f0f0021;

    public static final int activity_onboarding = 0x7f0f0022;

    public static final int activity_onboarding_complete = 0x7f0f0023;

    public static final int activity_plan = 0x7f0f0024;

    public static final int activity_pp_completed = 0x7f0f0025;

    public static final int activity_quiz = 0x7f0f0026;

    public static final int activity_topic = 0x7f0f0027;

    public static final int activity_update_personalisation = 0x7f0f0028;

    public static final int activity_web_view = 0x7f0f0029;

    public static final int activity_welcome = 0x7f0f002a;

    public static final int balloon_tooltip_guide = 0x7f0f002d;

    public static final int banner_info = 0x7f0f002e;

    public static final int course_view = 0x7f0f002f;

    public static final int design_bottom_navigation_item = 0x7f0f0031;

    public static final int fragment_background_location = 0x7f0f0040;

    public static final int fragment_connectivity_lost = 0x7f0f0041;

    public static final int fragment_download_fallback = 0x7f0f0042;

    public static final int fragment_emergency_content = 0x7f0f0043;

    public static final int fragment_emergency_result = 0x7f0f0044;

    public static final int fragment_emergency_tab = 0x7f0f0045;

    public static final int fragment_learn_tab = 0x7f0f0046;

    public static final int fragment_maintenance = 0x7f0f0047;

    public static final int fragment_more_tab = 0x7f0f0048;

    public static final int fragment_notification_details_bottom_sheet = 0x7f0f0049;

    public static final int fragment_personalisation = 0x7f0f004a;

    public static final int fragment_plan_completed = 0x7f0f004b;

    public static final int fragment_profile_tab = 0x7f0f004c;

    public static final int fragment_question = 0x7f0f004d;

    public static final int fragment_questions_container = 0x7f0f004e;

    public static final int fragment_quiz_card = 0x7f0f004f;

    public static final int fragment_quiz_complete = 0x7f0f0050;

    public static final int fragment_quiz_content = 0x7f0f0051;

    public static final int fragment_screenshot_language_chooser = 0x7f0f0052;

    public static final int fragment_search_content = 0x7f0f0053;

    public static final int fragment_search_location = 0x7f0f0054;

    public static final int fragment_select_language = 0x7f0f0055;

    public static final int fragment_select_location = 0x7f0f0056;

    public static final int fragment_settings_bottom_sheet = 0x7f0f0057;

    public static final int fragment_story_card = 0x7f0f0058;

    public static final int fragment_story_complete = 0x7f0f0059;

    public static final int fragment_story_content = 0x7f0f005a;

    public static final int fragment_story_title = 0x7f0f005b;

    public static final int fragment_styleguide = 0x7f0f005c;

    public static final int fragment_travelling_abroad = 0x7f0f005d;

    public static final int fragment_whats_new_in_update = 0x7f0f005e;

    public static final int get_started_card = 0x7f0f005f;

    public static final int header_category = 0x7f0f0060;

    public static final int include_emergency_view = 0x7f0f0063;

    public static final int module_list_item = 0x7f0f0077;

    public static final int notification_list_item = 0x7f0f009a;

    public static final int quiz_card_view = 0x7f0f00a8;

    public static final int story_list_item_view = 0x7f0f00ad;

    public static final int view_badge = 0x7f0f00af;

    public static final int view_collapsible = 0x7f0f00b0;

    public static final int view_fa_button = 0x7f0f00b1;

    public static final int view_image_quiz_question = 0x7f0f00b2;

    public static final int view_language_selector = 0x7f0f00b3;

    public static final int view_link_list_item = 0x7f0f00b4;

    public static final int view_notification_empty = 0x7f0f00b5;

    public static final int view_numbered_bullet_points = 0x7f0f00b6;

    public static final int view_plan_personalised = 0x7f0f00b7;

    public static final int view_plan_progress = 0x7f0f00b8;

    public static final int view_progress_title = 0x7f0f00b9;

    public static final int view_quiz_checkbox = 0x7f0f00ba;

    public static final int view_scrolling_page_container = 0x7f0f00bb;

    public static final int view_scrolling_tab_fragment = 0x7f0f00bc;

    public static final int view_story_bullets_content = 0x7f0f00bd;

    public static final int view_story_intro_content = 0x7f0f00be;

    public static final int view_story_normal_content = 0x7f0f00bf;

    public static final int view_story_tutorial = 0x7f0f00c0;

    public static final int view_whats_new_info = 0x7f0f00c1;

    public static final int zs_row_article = 0x7f0f00d9;

    public static final int zs_row_category = 0x7f0f00db;

    public static final int zs_row_section = 0x7f0f00e0;
  }

  public static final class menu {
    private menu() {}

    public static final int tab_menu = 0x7f110000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f120000;

    public static final int ic_launcher_round = 0x7f120001;
  }

  public static final class navigation {
    private navigation() {}

    public static final int main_tab_navigation = 0x7f130000;
  }

  public static final class raw {
    private raw() {}

    public static final int completed_anim = 0x7f150000;

    public static final int cross = 0x7f150001;

    public static final int download_anim = 0x7f150002;

    public static final int personalisation = 0x7f150005;

    public static final int story_guide = 0x7f150006;

    public static final int tick = 0x7f150007;

    public static final int triage_questions = 0x7f150008;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f16001c;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f160034;

    public static final int contact_fragment_title = 0x7f160047;

    public static final int default_web_client_id = 0x7f160048;

    public static final int gcm_defaultSenderId = 0x7f160053;

    public static final int google_api_key = 0x7f160054;

    public static final int google_app_id = 0x7f160055;

    public static final int google_crash_reporting_api_key = 0x7f160056;

    public static final int google_storage_bucket = 0x7f160057;

    public static final int no_internet_connection = 0x7f1600c6;

    public static final int no_internet_info = 0x7f1600c7;

    public static final int project_id = 0x7f1600cd;

    public static final int retry_button = 0x7f1600ee;
  }

  public static final class style {
    private style() {}

    public static final int BadgeImageStyle = 0x7f17000b;

    public static final int BadgeImageStyle2 = 0x7f17000c;

    public static final int BadgeImageStyleSmall = 0x7f17000d;

    public static final int BottomSheetDialogTheme = 0x7f17012f;

    public static final int BottomSheetStyle = 0x7f170130;

    public static final int DialogFragmentTheme = 0x7f170134;

    public static final int Mobile_Bold_Body_300 = 0x7f170149;

    public static final int Mobile_Bold_Body_300_PrimaryButton = 0x7f17014a;

    public static final int Mobile_Bold_Body_300_Radio_Button = 0x7f17014b;

    public static final int Mobile_Bold_Body_300_Search_Field = 0x7f17014c;

    public static final int Mobile_Bold_Body_300_SecondaryButton = 0x7f17014d;

    public static final int Mobile_Bold_Caption_200 = 0x7f17014e;

    public static final int Mobile_Bold_Headline_1000 = 0x7f17014f;

    public static final int Mobile_Bold_Headline_800 = 0x7f170150;

    public static final int Mobile_Bold_Subtitle_400 = 0x7f170151;

    public static final int Mobile_Bold_Subtitle_600 = 0x7f170152;

    public static final int Mobile_Regular_Body_300 = 0x7f170153;

    public static final int Mobile_Regular_Caption_200 = 0x7f170154;

    public static final int Mobile_Regular_Headline_1000 = 0x7f170155;

    public static final int Mobile_Regular_Headline_800 = 0x7f170156;

    public static final int Mobile_Regular_Subtitle_400 = 0x7f170157;

    public static final int Mobile_Regular_Subtitle_600 = 0x7f170158;

    public static final int RoundedColor2 = 0x7f170167;

    public static final int RoundedCornerBottomSheet = 0x7f170168;

    public static final int RoundedCornerCircle = 0x7f170169;

    public static final int RounderCorner = 0x7f17016a;

    public static final int RounderCornerSmaller = 0x7f17016b;

    public static final int Sticky_Bottom_Container = 0x7f1701bb;

    public static final int Sticky_Bottom_Container_Quick = 0x7f1701bc;

    public static final int Theme_FirstAid = 0x7f170256;

    public static final int Theme_FirstAid_FullScreen = 0x7f170257;

    public static final int Theme_Splash = 0x7f1702a6;

    public static final int Transparent = 0x7f17031c;

    public static final int ZendeskLightTheme = 0x7f17049e;

    public static final int tabs_active_label = 0x7f1704d6;

    public static final int tabs_inactive_label = 0x7f1704d7;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FAButtonView = { 0x7f040266, 0x7f040268, 0x7f0404f7, 0x7f040531 };

    public static final int FAButtonView_isButtonEnabled = 0;

    public static final int FAButtonView_isLoading = 1;

    public static final int FAButtonView_title = 2;

    public static final int FAButtonView_variant = 3;

    public static final int[] ImageQuizQuestionView = { 0x7f040254, 0x7f04040e, 0x7f0404f7 };

    public static final int ImageQuizQuestionView_image = 0;

    public static final int ImageQuizQuestionView_selection_state = 1;

    public static final int ImageQuizQuestionView_title = 2;

    public static final int[] LinkListItemView = { 0x7f040249, 0x7f0403de, 0x7f0403e1, 0x7f040468, 0x7f0404f7 };

    public static final int LinkListItemView_icon = 0;

    public static final int LinkListItemView_progress = 1;

    public static final int LinkListItemView_progress_max = 2;

    public static final int LinkListItemView_subtitle = 3;

    public static final int LinkListItemView_title = 4;

    public static final int[] PlanProgressView = { 0x7f0403de, 0x7f0403e1, 0x7f04042a, 0x7f0404f7 };

    public static final int PlanProgressView_progress = 0;

    public static final int PlanProgressView_progress_max = 1;

    public static final int PlanProgressView_show_edit_plan = 2;

    public static final int PlanProgressView_title = 3;

    public static final int[] ProgressTitleView = {
        0x7f040249, 0x7f040254, 0x7f0403de, 0x7f0403e1, 0x7f040468, 0x7f0404f7
    };

    public static final int ProgressTitleView_icon = 0;

    public static final int ProgressTitleView_image = 1;

    public static final int ProgressTitleView_progress = 2;

    public static final int ProgressTitleView_progress_max = 3;

    public static final int ProgressTitleView_subtitle = 4;

    public static final int ProgressTitleView_title = 5;

    public static final int[] WhatsNewView = { 0x7f040254 };

    public static final int WhatsNewView_image = 0;
  }

  public static final class transition {
    private transition() {}

    public static final int transition_tooltip = 0x7f190000;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f1a0000;

    public static final int data_extraction_rules = 0x7f1a0001;
  }
}
