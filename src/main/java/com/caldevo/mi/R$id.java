/*
 * Holds the Android view identifiers used by the app's layouts as int constants, one per id name,
 * so that code can find a view in an inflated layout or test which view raised an event by
 * comparing against these numbers. The class keeps no state and has no methods. Each field is a
 * compile-time constant, so any class that reads one copies the number into itself and must be
 * rebuilt if a value here changes. Every value shares the high bits 0x7f0b; only the low sixteen
 * bits differ between names.
 */
package com.caldevo.mi;

/**
 * Fields are listed in ASCII name order, so capitalised names such as AlipayTitle, FILL and STROKE
 * come before every lowercase name. Declaration order says nothing about value order: gridview
 * holds the lowest value, 0x7f0b0000, yet sits far down the list. To find which name owns a given
 * number, search for the number rather than reading down the file.
 */
public final class R$id {
    /**
     * An Android resource id has three parts. The top byte 0x7f marks a resource of the
     * application's own package. The next byte, 0x0b, is the resource type, and every field in
     * this class shares it. The low sixteen bits are the entry index within that type. For this
     * field the entry is 0x0156, which is 1*256 + 5*16 + 6 = 342.
     */
    public static final int AlipayTitle = 0x7f0b0156;
    public static final int Emoji_GridView = 0x7f0b0161;
    /**
     * The lowest entries, 0x0000 through 0x000d, belong to gridview, webview, scrollview, FILL,
     * STROKE, both, disabled, manualOnly, the four pull names, flip and rotate, in that numeric
     * order. FILL at 0x0003 and STROKE at 0x0004 are neighbours by value, but their names sit
     * among the capitalised names at the top of the list, while the rest are spread through the
     * lowercase names.
     */
    public static final int FILL = 0x7f0b0003;
    public static final int RelativeLayout1 = 0x7f0b017e;
    public static final int STROKE = 0x7f0b0004;
    public static final int above_layout = 0x7f0b0027;
    public static final int add_friend = 0x7f0b0128;
    public static final int add_friend_txt = 0x7f0b0129;
    public static final int again_btn = 0x7f0b008d;
    public static final int album = 0x7f0b010d;
    public static final int artist = 0x7f0b010c;
    public static final int bar = 0x7f0b010e;
    public static final int bo_layout = 0x7f0b0125;
    public static final int both = 0x7f0b0005;
    public static final int bottom_layout = 0x7f0b0021;
    /**
     * Each constant is only a number, not a view. A lookup such as findViewById with it returns
     * null when the current layout holds no view with that id. Because the fields are static final
     * ints set to constant expressions, they can serve as case labels in a switch on View.getId().
     * Such a switch matches only the exact values listed here.
     */
    public static final int btnMainMenu = 0x7f0b00ae;
    public static final int btnNormalLogin = 0x7f0b0095;
    public static final int btnRegiste = 0x7f0b0096;
    public static final int btn_about = 0x7f0b006b;
    public static final int btn_acceptcall = 0x7f0b0020;
    public static final int btn_balance = 0x7f0b00be;
    public static final int btn_bind_phone = 0x7f0b0068;
    public static final int btn_birthday = 0x7f0b00c3;
    public static final int btn_button1 = 0x7f0b0064;
    public static final int btn_button2 = 0x7f0b0065;
    public static final int btn_cancel = 0x7f0b01ec;
    public static final int btn_cartype = 0x7f0b00c5;
    public static final int btn_change_carinfo = 0x7f0b00d8;
    public static final int btn_change_nick = 0x7f0b00d6;
    public static final int btn_change_wwd = 0x7f0b0067;
    public static final int btn_check = 0x7f0b01d6;
    /**
     * The six btn_choose fields are declared alphabetically as five, four, one, six, three, two.
     * Their values, however, run consecutively in counting order: one is 0x01ed, two 0x01ee, three
     * 0x01ef, four 0x01f0, five 0x01f1 and six 0x01f2. Code that steps through them by adding to
     * btn_choose_one relies on this numeric run, not on the order in which they appear here.
     */
    public static final int btn_choose_five = 0x7f0b01f1;
    public static final int btn_choose_four = 0x7f0b01f0;
    public static final int btn_choose_one = 0x7f0b01ed;
    public static final int btn_choose_six = 0x7f0b01f2;
    public static final int btn_choose_three = 0x7f0b01ef;
    public static final int btn_choose_two = 0x7f0b01ee;
    public static final int btn_clear = 0x7f0b0107;
    public static final int btn_clearcache = 0x7f0b00e1;
    public static final int btn_clickmap = 0x7f0b010b;
    public static final int btn_cur = 0x7f0b010a;
    public static final int btn_delete = 0x7f0b01d5;
    public static final int btn_download = 0x7f0b006d;
    public static final int btn_endcall = 0x7f0b0024;
    /**
     * btn_endcall (0x0024), btn_endcall2 (0x002b) and btn_endcall_wait (0x0030) share a name stem
     * but are three separate ids. A click handler comparing getId() matches only the ones it names
     * explicitly. Handling btn_endcall alone leaves presses on the other two unmatched.
     */
    public static final int btn_endcall2 = 0x7f0b002b;
    public static final int btn_endcall_wait = 0x7f0b0030;
    public static final int btn_fillcache = 0x7f0b00e2;
    public static final int btn_getvalidcode_retry = 0x7f0b007f;
    public static final int btn_input = 0x7f0b0142;
    public static final int btn_judge = 0x7f0b0199;
    public static final int btn_login = 0x7f0b0097;
    public static final int btn_logout = 0x7f0b00e0;
    public static final int btn_mi_cancel = 0x7f0b01e7;
    public static final int btn_mi_ok = 0x7f0b01e8;
    public static final int btn_nav = 0x7f0b0100;
    public static final int btn_next = 0x7f0b007d;
    public static final int btn_nickname = 0x7f0b00bf;
    public static final int btn_ok = 0x7f0b0082;
    public static final int btn_pick_photo = 0x7f0b01eb;
    public static final int btn_play = 0x7f0b00ef;
    public static final int btn_press_speak = 0x7f0b00b4;
    public static final int btn_readmi = 0x7f0b01dd;
    public static final int btn_record = 0x7f0b00ee;
    public static final int btn_refresh = 0x7f0b0157;
    public static final int btn_rejectcall = 0x7f0b001f;
    public static final int btn_route = 0x7f0b0105;
    public static final int btn_say = 0x7f0b006c;
    public static final int btn_search = 0x7f0b0084;
    public static final int btn_send = 0x7f0b00f0;
    public static final int btn_setend = 0x7f0b0104;
    public static final int btn_setstart = 0x7f0b0102;
    public static final int btn_sex = 0x7f0b00c1;
    public static final int btn_speak = 0x7f0b00ac;
    public static final int btn_take = 0x7f0b0141;
    public static final int btn_take_photo = 0x7f0b01ea;
    public static final int btn_update = 0x7f0b00de;
    public static final int btn_yyts = 0x7f0b00dc;
    public static final int button1 = 0x7f0b00ff;
    public static final int button2 = 0x7f0b00fe;
    public static final int buttons = 0x7f0b0112;
    public static final int call_gridlayout = 0x7f0b0023;
    public static final int call_wait_shuoming = 0x7f0b002f;
    public static final int carListview = 0x7f0b0045;
    public static final int carNews = 0x7f0b00a2;
    public static final int car_avatar = 0x7f0b00d5;
    public static final int car_imfor = 0x7f0b00a4;
    public static final int car_name = 0x7f0b003d;
    public static final int car_name2 = 0x7f0b003e;
    public static final int car_name_wz = 0x7f0b0146;
    public static final int car_sel_rus = 0x7f0b014e;
    public static final int car_state = 0x7f0b00a3;
    public static final int car_zx = 0x7f0b0041;
    public static final int carimg = 0x7f0b003c;
    public static final int carnewlayout = 0x7f0b003b;
    public static final int carsImg = 0x7f0b0042;
    public static final int carsImg2 = 0x7f0b0038;
    public static final int chat_fri_txt = 0x7f0b0127;
    public static final int chat_friend_img = 0x7f0b0126;
    public static final int che_ming = 0x7f0b0034;
    public static final int che_tu_pian = 0x7f0b0033;
    public static final int chocar_wz = 0x7f0b0145;
    public static final int choose_Layout = 0x7f0b0039;
    public static final int choose_lu_jing = 0x7f0b008a;
    public static final int chronometer = 0x7f0b0018;
    public static final int circleLoading = 0x7f0b0140;
    public static final int circleStart = 0x7f0b0074;
    public static final int circle_wait_start = 0x7f0b002e;
    public static final int city_down = 0x7f0b01d4;
    public static final int city_name = 0x7f0b01d2;
    public static final int city_size = 0x7f0b01d3;
    public static final int cont_wz = 0x7f0b0150;
    public static final int content_history = 0x7f0b008c;
    public static final int copymsg = 0x7f0b01cb;
    public static final int current = 0x7f0b010f;
    public static final int dec = 0x7f0b0031;
    public static final int delete = 0x7f0b0012;
    public static final int delmsg = 0x7f0b01cc;
    public static final int des = 0x7f0b0079;
    /**
     * The dialog ids form one unbroken numeric run: dialog_title 0x0159, dialog_divider 0x015a,
     * dialog_message 0x015b, dialog_content_view 0x015c, dialog_button_group 0x015d, left_button
     * 0x015e, dialog_split_v 0x015f and right_button 0x0160. left_button and right_button are
     * declared far away in the alphabetical list, so the run can only be seen by comparing values.
     */
    public static final int dialog_button_group = 0x7f0b015d;
    public static final int dialog_content_view = 0x7f0b015c;
    public static final int dialog_divider = 0x7f0b015a;
    public static final int dialog_message = 0x7f0b015b;
    public static final int dialog_split_v = 0x7f0b015f;
    public static final int dialog_title = 0x7f0b0159;
    public static final int disabled = 0x7f0b0006;
    public static final int dj_alipay = 0x7f0b00ba;
    public static final int dj_content = 0x7f0b00b8;
    public static final int dj_img_photo_bg = 0x7f0b00b6;
    public static final int dj_jia = 0x7f0b00bb;
    public static final int dj_paly_img = 0x7f0b00fd;
    public static final int dj_qi = 0x7f0b00bc;
    public static final int dj_yying_img = 0x7f0b00b7;
    public static final int dj_zan_jia = 0x7f0b00b9;
    public static final int duration = 0x7f0b01f5;
    public static final int edt_birthday = 0x7f0b00ce;
    public static final int edt_car_no = 0x7f0b00ca;
    public static final int edt_car_type = 0x7f0b00c8;
    public static final int edt_carname = 0x7f0b0123;
    public static final int edt_city = 0x7f0b0109;
    public static final int edt_city_code = 0x7f0b00cb;
    public static final int edt_engine = 0x7f0b00cd;
    public static final int edt_frame = 0x7f0b00cc;
    public static final int edt_key = 0x7f0b0108;
    public static final int edt_keywords = 0x7f0b0086;
    public static final int edt_msg = 0x7f0b00fb;
    public static final int edt_newpwd = 0x7f0b00d0;
    public static final int edt_nick = 0x7f0b017d;
    public static final int edt_nickname = 0x7f0b00cf;
    public static final int edt_pwd = 0x7f0b0080;
    public static final int edt_username = 0x7f0b007c;
    public static final int edt_validcode = 0x7f0b007e;
    public static final int edv_end = 0x7f0b0103;
    public static final int edv_start = 0x7f0b0101;
    public static final int ef_one = 0x7f0b0148;
    public static final int ef_two = 0x7f0b0149;
    /**
     * The emoji ids cluster from 0x0162 to 0x016b. The six tab fields run in suffix order:
     * emojis_tab_0_recents is 0x0164, and each higher suffix adds one, up to
     * emojis_tab_5_punctuation at 0x0169. The enclosing emojis_tab is 0x0163, directly below the
     * first tab.
     */
    public static final int emojicon_icon = 0x7f0b0162;
    public static final int emojis_backspace = 0x7f0b016a;
    public static final int emojis_pager = 0x7f0b016b;
    public static final int emojis_tab = 0x7f0b0163;
    public static final int emojis_tab_0_recents = 0x7f0b0164;
    public static final int emojis_tab_1_people = 0x7f0b0165;
    public static final int emojis_tab_2_nature = 0x7f0b0166;
    public static final int emojis_tab_3_objects = 0x7f0b0167;
    public static final int emojis_tab_4_cars = 0x7f0b0168;
    public static final int emojis_tab_5_punctuation = 0x7f0b0169;
    public static final int end_time = 0x7f0b012a;
    public static final int exit_play = 0x7f0b0119;
    public static final int fanhui = 0x7f0b014b;
    public static final int fen_wz = 0x7f0b0153;
    public static final int find_Layout = 0x7f0b003a;
    public static final int fl_inner = 0x7f0b01e1;
    public static final int flip = 0x7f0b000c;
    public static final int fm_viewpage = 0x7f0b0073;
    public static final int freport_img = 0x7f0b0190;
    public static final int func_btn = 0x7f0b00a1;
    public static final int func_btn2 = 0x7f0b01da;
    public static final int go_back = 0x7f0b0026;
    /**
     * gridview has entry index zero, but its full value 0x7f0b0000 is still a large positive int.
     * The top byte 0x7f is below 0x80, so every constant in this class is positive. None of them
     * can equal View.NO_ID, which is -1, or the zero default of an unset int field.
     */
    public static final int gridview = 0x7f0b0000;
    public static final int group_image = 0x7f0b01d8;
    public static final int group_text = 0x7f0b01d7;
    public static final int grouplayout = 0x7f0b0174;
    public static final int gz_city = 0x7f0b01e0;
    public static final int headImg = 0x7f0b0043;
    public static final int headImg2 = 0x7f0b0040;
    public static final int help_mi = 0x7f0b006e;
    public static final int his_go = 0x7f0b008b;
    public static final int horlistview = 0x7f0b0076;
    public static final int icon = 0x7f0b0181;
    /**
     * id_action_clip holds the highest value in the class, 0x7f0b020d, which is entry 525. Its
     * neighbour by value is surface_view at 0x020c, while the clip layout id id_clipImageLayout
     * sits low at 0x0047.
     */
    public static final int id_action_clip = 0x7f0b020d;
    public static final int id_clipImageLayout = 0x7f0b0047;
    public static final int image = 0x7f0b017f;
    public static final int imageView1 = 0x7f0b014a;
    public static final int image_slide_page = 0x7f0b0092;
    public static final int img1111 = 0x7f0b0124;
    public static final int imgPhoto = 0x7f0b00bd;
    public static final int img_addpic = 0x7f0b00fc;
    public static final int img_avatar = 0x7f0b009a;
    public static final int img_avatar1 = 0x7f0b004e;
    public static final int img_avatar2 = 0x7f0b004f;
    public static final int img_avatar21 = 0x7f0b0048;
    public static final int img_avatar22 = 0x7f0b0049;
    public static final int img_avatar23 = 0x7f0b004a;
    public static final int img_avatar3 = 0x7f0b0050;
    public static final int img_blog_send = 0x7f0b0185;
    public static final int img_bluetooth = 0x7f0b005a;
    public static final int img_call = 0x7f0b008f;
    public static final int img_call_bg = 0x7f0b0171;
    public static final int img_change = 0x7f0b00f9;
    public static final int img_cover = 0x7f0b0182;
    public static final int img_default = 0x7f0b0132;
    public static final int img_dj = 0x7f0b01c8;
    public static final int img_flag = 0x7f0b01bf;
    public static final int img_fm = 0x7f0b01ca;
    public static final int img_help = 0x7f0b005d;
    public static final int img_icon_audio_video = 0x7f0b019c;
    public static final int img_like = 0x7f0b011f;
    public static final int img_locktop = 0x7f0b018d;
    public static final int img_logo = 0x7f0b01c7;
    public static final int img_loud = 0x7f0b001c;
    public static final int img_loud_txt = 0x7f0b001d;
    public static final int img_mic = 0x7f0b005f;
    public static final int img_mic_loading = 0x7f0b0060;
    public static final int img_msg = 0x7f0b01bd;
    public static final int img_music = 0x7f0b01c9;
    public static final int img_mute = 0x7f0b001a;
    public static final int img_mute_txt = 0x7f0b001b;
    public static final int img_nav = 0x7f0b0052;
    public static final int img_nodisturb = 0x7f0b005b;
    public static final int img_pic = 0x7f0b0158;
    /**
     * The picture-and-word ids interleave in steps of three. lay_picword_line1 is 0x019f,
     * tv_voicemsg 0x01a0 and lay_picword_line2 0x01a1. Then come img_pic1 0x01a2, tv_title1 0x01a3
     * and lay_picword_line3 0x01a4, followed by img_pic2 0x01a5, tv_title2 0x01a6,
     * lay_picword_line4 0x01a7, img_pic3 0x01a8 and tv_title3 0x01a9. The numbered image, title
     * and line fields therefore do not form separate consecutive runs.
     */
    public static final int img_pic1 = 0x7f0b01a2;
    public static final int img_pic2 = 0x7f0b01a5;
    public static final int img_pic3 = 0x7f0b01a8;
    public static final int img_play = 0x7f0b012f;
    public static final int img_ref = 0x7f0b00f7;
    public static final int img_right = 0x7f0b0183;
    public static final int img_say = 0x7f0b00ec;
    public static final int img_search = 0x7f0b0089;
    public static final int img_settings = 0x7f0b005c;
    public static final int img_tel = 0x7f0b0053;
    public static final int img_video_default = 0x7f0b012d;
    public static final int img_voice = 0x7f0b00b2;
    public static final int img_welcome = 0x7f0b013e;
    public static final int inerListView1 = 0x7f0b0106;
    public static final int injoy = 0x7f0b0056;
    public static final int introduce = 0x7f0b0044;
    public static final int intru = 0x7f0b0078;
    public static final int ju_li = 0x7f0b004d;
    public static final int kaola_music_list = 0x7f0b0118;
    public static final int lanya_mi = 0x7f0b006f;
    public static final int lay = 0x7f0b0017;
    public static final int lay_1 = 0x7f0b0051;
    public static final int lay_2 = 0x7f0b0054;
    public static final int lay_3 = 0x7f0b0057;
    public static final int lay_avatar = 0x7f0b00ab;
    public static final int lay_bg = 0x7f0b01bc;
    public static final int lay_bottom = 0x7f0b0063;
    public static final int lay_call = 0x7f0b008e;
    public static final int lay_cancel = 0x7f0b01e9;
    public static final int lay_city_change = 0x7f0b0175;
    public static final int lay_content_link = 0x7f0b018c;
    public static final int lay_contentdetail = 0x7f0b0196;
    public static final int lay_drive = 0x7f0b01aa;
    public static final int lay_drive_distance = 0x7f0b01ad;
    public static final int lay_drive_speed = 0x7f0b01b0;
    public static final int lay_endcall = 0x7f0b0019;
    public static final int lay_girl = 0x7f0b0170;
    public static final int lay_help = 0x7f0b01b3;
    public static final int lay_incoming = 0x7f0b001e;
    public static final int lay_judge = 0x7f0b01b8;
    public static final int lay_key = 0x7f0b0083;
    public static final int lay_loading = 0x7f0b012e;
    public static final int lay_middle = 0x7f0b017c;
    public static final int lay_msg = 0x7f0b00f6;
    public static final int lay_novideo = 0x7f0b0130;
    public static final int lay_picword = 0x7f0b019e;
    public static final int lay_picword_line1 = 0x7f0b019f;
    public static final int lay_picword_line2 = 0x7f0b01a1;
    public static final int lay_picword_line3 = 0x7f0b01a4;
    public static final int lay_picword_line4 = 0x7f0b01a7;
    public static final int lay_ref = 0x7f0b00f5;
    public static final int lay_right = 0x7f0b00fa;
    public static final int lay_speak = 0x7f0b00af;
    public static final int lay_speak_top = 0x7f0b00b0;
    public static final int lay_text = 0x7f0b019b;
    public static final int lay_tip = 0x7f0b016e;
    public static final int lay_title = 0x7f0b00a8;
    public static final int lay_tj = 0x7f0b016f;
    public static final int lay_top = 0x7f0b00a7;
    public static final int lay_voice = 0x7f0b00b1;
    public static final int layout_bottom = 0x7f0b00e3;
    public static final int layout_group = 0x7f0b011e;
    public static final int layout_lookblog = 0x7f0b0131;
    public static final int lb_bindcarinfo = 0x7f0b00d9;
    public static final int lb_bindnickname = 0x7f0b00d7;
    public static final int lb_bindphone = 0x7f0b0069;
    public static final int lb_version = 0x7f0b00df;
    public static final int lead_go = 0x7f0b0013;
    public static final int left_button = 0x7f0b015e;
    public static final int left_layout = 0x7f0b00e4;
    public static final int left_more = 0x7f0b00e6;
    public static final int leftfragment = 0x7f0b00a6;
    public static final int lhmy_img = 0x7f0b0090;
    public static final int like_num = 0x7f0b0184;
    public static final int line = 0x7f0b009c;
    public static final int line_bottom = 0x7f0b018f;
    public static final int line_drive = 0x7f0b01ac;
    public static final int line_search = 0x7f0b0085;
    public static final int line_split = 0x7f0b018b;
    public static final int line_top = 0x7f0b018e;
    public static final int list = 0x7f0b01d1;
    public static final int listView1 = 0x7f0b0144;
    public static final int listicon1 = 0x7f0b01f4;
    public static final int listview = 0x7f0b0035;
    public static final int listview_pup = 0x7f0b0062;
    public static final int loadProgressBar = 0x7f0b007b;
    public static final int local_music_list = 0x7f0b0117;
    public static final int lv_msg = 0x7f0b00ad;
    public static final int mainView = 0x7f0b0154;
    public static final int manualOnly = 0x7f0b0007;
    public static final int map = 0x7f0b0066;
    public static final int map_container = 0x7f0b013c;
    public static final int mapview = 0x7f0b0179;
    public static final int mdrao_mi = 0x7f0b0071;
    public static final int mi_Msg = 0x7f0b009f;
    public static final int mi_Report = 0x7f0b00a0;
    public static final int mi_img = 0x7f0b0077;
    public static final int mi_img_layout = 0x7f0b0075;
    public static final int mi_img_relayout = 0x7f0b00b5;
    public static final int mi_name_one = 0x7f0b0029;
    public static final int mi_rain = 0x7f0b009e;
    public static final int mi_show = 0x7f0b009d;
    public static final int moneny_wz = 0x7f0b0152;
    public static final int more = 0x7f0b007a;
    public static final int msgline = 0x7f0b01be;
    public static final int music_play = 0x7f0b0061;
    public static final int my_action = 0x7f0b000e;
    public static final int my_record_layout = 0x7f0b00db;
    public static final int myactionbar_btn_back = 0x7f0b000f;
    public static final int myactionbar_btn_button1 = 0x7f0b01cd;
    public static final int myactionbar_btn_button2 = 0x7f0b01ce;
    public static final int myactionbar_btn_more = 0x7f0b00f3;
    public static final int myactionbar_btn_settings = 0x7f0b017a;
    public static final int myactionbar_title = 0x7f0b0010;
    public static final int myactionbar_tv_jb = 0x7f0b00f4;
    public static final int mygv = 0x7f0b0046;
    public static final int mylistview = 0x7f0b0011;
    public static final int mylistview2 = 0x7f0b01d0;
    public static final int mylistview3 = 0x7f0b01cf;
    public static final int news_message = 0x7f0b0058;
    public static final int news_message2 = 0x7f0b0059;
    public static final int next = 0x7f0b0116;
    public static final int nr_head_img = 0x7f0b0192;
    public static final int off_on1 = 0x7f0b0070;
    public static final int off_on2 = 0x7f0b0072;
    public static final int online_user_list_item_textview = 0x7f0b01f3;
    public static final int photo_img = 0x7f0b00d4;
    public static final int photo_register = 0x7f0b013f;
    public static final int picLoadProgressBar = 0x7f0b0133;
    public static final int play = 0x7f0b0114;
    public static final int pop_layout = 0x7f0b01e6;
    public static final int pre = 0x7f0b0113;
    public static final int progress = 0x7f0b0111;
    public static final int progressBar1 = 0x7f0b004b;
    public static final int progressBar2 = 0x7f0b004c;
    public static final int progressbar_loading = 0x7f0b017b;
    public static final int pullDownFromTop = 0x7f0b0008;
    public static final int pullFromEnd = 0x7f0b0009;
    public static final int pullFromStart = 0x7f0b000a;
    public static final int pullUpFromBottom = 0x7f0b000b;
    /**
     * The pull_to_refresh fields follow fl_inner (0x01e1) in one run. pull_to_refresh_image is
     * 0x01e2, pull_to_refresh_progress 0x01e3, pull_to_refresh_text 0x01e4 and
     * pull_to_refresh_sub_text 0x01e5. text comes before sub_text by value even though sub_text is
     * declared first.
     */
    public static final int pull_to_refresh_image = 0x7f0b01e2;
    public static final int pull_to_refresh_progress = 0x7f0b01e3;
    public static final int pull_to_refresh_sub_text = 0x7f0b01e5;
    public static final int pull_to_refresh_text = 0x7f0b01e4;
    public static final int qx_or_break = 0x7f0b0025;
    public static final int qx_or_break2 = 0x7f0b002c;
    public static final int radio_dispwd = 0x7f0b0081;
    /**
     * radiogroup is 0x01f6. The radio buttons that follow it by value are radio_mx 0x01f7,
     * radio_dj 0x01f8, radio_my 0x01f9 and radio_lhy 0x01fa. In the same way, radiogrpsex at
     * 0x00d1 sits directly below radiobtnman 0x00d2 and radiobtnwuman 0x00d3.
     */
    public static final int radio_dj = 0x7f0b01f8;
    public static final int radio_lhy = 0x7f0b01fa;
    public static final int radio_mx = 0x7f0b01f7;
    public static final int radio_my = 0x7f0b01f9;
    public static final int radiobtnman = 0x7f0b00d2;
    public static final int radiobtnwuman = 0x7f0b00d3;
    public static final int radiogroup = 0x7f0b01f6;
    public static final int radiogrpsex = 0x7f0b00d1;
    public static final int recommended = 0x7f0b0055;
    public static final int remoteimgPhoto = 0x7f0b0014;
    public static final int remoteimgPhoto1 = 0x7f0b0028;
    public static final int right_button = 0x7f0b0160;
    public static final int right_layout = 0x7f0b00e5;
    public static final int right_more = 0x7f0b00e7;
    public static final int rotate = 0x7f0b000d;
    public static final int roundImageView1 = 0x7f0b011b;
    /**
     * Java names are case-sensitive, so scrollView (0x0143) and scrollview (0x0002) are different
     * ids. The same holds for webView (0x0155), webView1 (0x0091) and webview (0x0001), and for
     * listview (0x0035) and listView1 (0x0144). Picking the wrong spelling still compiles, but the
     * lookup targets another view or returns null in the current layout.
     */
    public static final int scrollView = 0x7f0b0143;
    public static final int scrollview = 0x7f0b0002;
    public static final int showLeft = 0x7f0b00a9;
    public static final int showTitle = 0x7f0b0022;
    public static final int show_time = 0x7f0b002d;
    public static final int shuoming = 0x7f0b002a;
    public static final int simplenavimap = 0x7f0b013d;
    public static final int slidingpanellayout = 0x7f0b00a5;
    public static final int sm_lay = 0x7f0b01d9;
    public static final int sm_lay_four = 0x7f0b016c;
    public static final int sm_lay_three = 0x7f0b01fb;
    public static final int soul_num = 0x7f0b0178;
    public static final int spinner1 = 0x7f0b00c9;
    public static final int st_btn = 0x7f0b0088;
    public static final int start_amap_app = 0x7f0b01de;
    public static final int stop = 0x7f0b0115;
    public static final int surface_view = 0x7f0b020c;
    public static final int switch1 = 0x7f0b00dd;
    public static final int sz_city = 0x7f0b01df;
    public static final int textView1 = 0x7f0b01db;
    public static final int textView2 = 0x7f0b00eb;
    public static final int text_first_char_hint = 0x7f0b0188;
    public static final int three_btn = 0x7f0b01fc;
    public static final int time = 0x7f0b0032;
    public static final int time_wz = 0x7f0b0151;
    public static final int tip1 = 0x7f0b0173;
    public static final int tishi = 0x7f0b0172;
    public static final int title = 0x7f0b014c;
    public static final int title2 = 0x7f0b0180;
    public static final int tong_zhi = 0x7f0b0036;
    public static final int total = 0x7f0b0110;
    public static final int tv_back = 0x7f0b00e8;
    public static final int tv_bad = 0x7f0b01bb;
    public static final int tv_balance = 0x7f0b01b2;
    public static final int tv_better = 0x7f0b01b9;
    public static final int tv_birthday = 0x7f0b00c4;
    public static final int tv_blog_content = 0x7f0b0134;
    public static final int tv_carinfo = 0x7f0b00da;
    public static final int tv_cartype = 0x7f0b00c6;
    public static final int tv_changeCity = 0x7f0b016d;
    public static final int tv_changeCity_gz = 0x7f0b0176;
    public static final int tv_changeCity_sz = 0x7f0b0177;
    public static final int tv_contacts = 0x7f0b01b5;
    public static final int tv_content = 0x7f0b011a;
    public static final int tv_ctime = 0x7f0b01c2;
    public static final int tv_date = 0x7f0b01c6;
    public static final int tv_des = 0x7f0b0189;
    public static final int tv_detail = 0x7f0b019d;
    public static final int tv_distance = 0x7f0b01c4;
    public static final int tv_drivescore = 0x7f0b01ab;
    public static final int tv_duration = 0x7f0b00b3;
    public static final int tv_ename = 0x7f0b01c1;
    public static final int tv_findpwd = 0x7f0b0099;
    public static final int tv_hobby = 0x7f0b0139;
    public static final int tv_info = 0x7f0b01dc;
    public static final int tv_insurance = 0x7f0b01b4;
    public static final int tv_intro = 0x7f0b012b;
    public static final int tv_label = 0x7f0b0198;
    public static final int tv_lan = 0x7f0b018a;
    public static final int tv_language = 0x7f0b013a;
    public static final int tv_license = 0x7f0b0122;
    public static final int tv_likebook = 0x7f0b0137;
    public static final int tv_likemusic = 0x7f0b0138;
    public static final int tv_link = 0x7f0b01b7;
    public static final int tv_miname = 0x7f0b009b;
    public static final int tv_mobile = 0x7f0b006a;
    public static final int tv_msg = 0x7f0b0016;
    public static final int tv_name = 0x7f0b0187;
    public static final int tv_nav = 0x7f0b0191;
    public static final int tv_nav2 = 0x7f0b0194;
    public static final int tv_nav3 = 0x7f0b0195;
    public static final int tv_nickname = 0x7f0b00c0;
    public static final int tv_normal = 0x7f0b01ba;
    public static final int tv_pay = 0x7f0b01c5;
    public static final int tv_phone = 0x7f0b01b6;
    public static final int tv_press_speak = 0x7f0b00f1;
    public static final int tv_price = 0x7f0b00e9;
    public static final int tv_profession = 0x7f0b0136;
    public static final int tv_ref = 0x7f0b00f8;
    public static final int tv_remotenickname = 0x7f0b0015;
    public static final int tv_service_status = 0x7f0b00ea;
    public static final int tv_sex = 0x7f0b00c2;
    public static final int tv_slogan = 0x7f0b0135;
    public static final int tv_sname = 0x7f0b01c0;
    public static final int tv_snippet = 0x7f0b01c3;
    public static final int tv_tag = 0x7f0b00ed;
    public static final int tv_temperament = 0x7f0b013b;
    public static final int tv_text = 0x7f0b011d;
    public static final int tv_thisdistance = 0x7f0b01ae;
    public static final int tv_thisspeed = 0x7f0b01b1;
    public static final int tv_thistime = 0x7f0b01af;
    public static final int tv_time = 0x7f0b011c;
    public static final int tv_title = 0x7f0b00aa;
    public static final int tv_title1 = 0x7f0b01a3;
    public static final int tv_title2 = 0x7f0b01a6;
    public static final int tv_title3 = 0x7f0b01a9;
    public static final int tv_type = 0x7f0b0186;
    public static final int tv_version = 0x7f0b00c7;
    public static final int tv_voice = 0x7f0b019a;
    public static final int tv_voicemsg = 0x7f0b01a0;
    public static final int txt_city_code = 0x7f0b0147;
    /**
     * The umeng-prefixed ids fill fifteen consecutive entries, from 0x01fd
     * (umeng_common_icon_view) through 0x020b (umeng_update_id_ignore). The only values above that
     * run are surface_view at 0x020c and id_action_clip at 0x020d.
     * umeng_common_rich_notification_continue (0x01ff) comes before its cancel partner (0x0200),
     * the reverse of their declaration order.
     */
    public static final int umeng_common_icon_view = 0x7f0b01fd;
    public static final int umeng_common_notification = 0x7f0b0201;
    public static final int umeng_common_notification_controller = 0x7f0b01fe;
    public static final int umeng_common_progress_bar = 0x7f0b0204;
    public static final int umeng_common_progress_text = 0x7f0b0203;
    public static final int umeng_common_rich_notification_cancel = 0x7f0b0200;
    public static final int umeng_common_rich_notification_continue = 0x7f0b01ff;
    public static final int umeng_common_title = 0x7f0b0202;
    public static final int umeng_update_content = 0x7f0b0207;
    public static final int umeng_update_id_cancel = 0x7f0b020a;
    public static final int umeng_update_id_check = 0x7f0b0208;
    public static final int umeng_update_id_close = 0x7f0b0206;
    public static final int umeng_update_id_ignore = 0x7f0b020b;
    public static final int umeng_update_id_ok = 0x7f0b0209;
    public static final int umeng_update_wifi_indicator = 0x7f0b0205;
    public static final int v_label = 0x7f0b0197;
    public static final int videoView1 = 0x7f0b0120;
    public static final int videoViewplay = 0x7f0b0121;
    public static final int videowiew = 0x7f0b012c;
    public static final int viewBottom = 0x7f0b0094;
    public static final int viewGroup = 0x7f0b0093;
    public static final int wait_btn = 0x7f0b0087;
    public static final int webView = 0x7f0b0155;
    public static final int webView1 = 0x7f0b0091;
    public static final int webview = 0x7f0b0001;
    public static final int weizhang_msg = 0x7f0b0037;
    public static final int where_wz = 0x7f0b014f;
    public static final int wx_login = 0x7f0b0098;
    public static final int wz_info = 0x7f0b003f;
    public static final int youbian = 0x7f0b014d;
    public static final int yu_yin = 0x7f0b005e;
    /**
     * yy_img is the last name in ASCII order, but its value 0x0193 lies in the middle of the
     * range. It sits between nr_head_img at 0x0192 and the three earlier-declared names tv_nav2
     * 0x0194, tv_nav3 0x0195 and lay_contentdetail 0x0196.
     */
    public static final int yy_img = 0x7f0b0193;
}
