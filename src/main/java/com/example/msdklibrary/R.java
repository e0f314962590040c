package com.example.msdklibrary;

public final class R {
	public static final class style {
		public static final int AppBaseTheme=0x7f08000b;
		
		public static final int AppTheme=0x7f08000c;
		
		public static final int layout_fix=0x7f080006;
		
		public static final int layout_full=0x7f080007;
		public static final int layout_horizontal=0x7f080009;
		public static final int layout_vertical=0x7f08000a;
		public static final int layout_wrap=0x7f080008;
		public static final int while_list_dialog=0x7f08000d;
	}
	public static final class string {
		
		public static final int notice_action_settings=0x7f0700e6;
		
		public static final int notice_btn_confirm=0x7f0700e7;
		
		public static final int notice_btn_more=0x7f0700e8;
		
		public static final int notice_roll_notice=0x7f0700e5;
		public static final int notice_system_notice=0x7f0700e4;
		public static final int notice_web_failed=0x7f0700ea;
		public static final int notice_web_loading=0x7f0700e9;
		public static final int white_list_dlg_body=0x7f0700ec;
		public static final int white_list_dlg_title=0x7f0700eb;
		public static final int white_list_download_fail=0x7f0700f6;
		public static final int white_list_negtive=0x7f0700f5;
		public static final int white_list_negtive_known=0x7f0700fa;
		public static final int white_list_network_error=0x7f0700fc;
		public static final int white_list_network_not_connected=0x7f0700f8;
		public static final int white_list_positive_continue=0x7f0700f3;
		public static final int white_list_positive_download=0x7f0700ef;
		public static final int white_list_positive_downloading=0x7f0700f0;
		public static final int white_list_positive_install=0x7f0700f2;
		public static final int white_list_positive_redirect=0x7f0700ee;
		public static final int white_list_positive_retry=0x7f0700f4;
		public static final int white_list_positive_retry_again=0x7f0700fb;
		public static final int white_list_positive_update=0x7f0700f1;
		public static final int white_list_server_error=0x7f0700f9;
		public static final int white_list_submit=0x7f0700f7;
		
		public static final int white_list_title=0x7f0700ed;
	}
	public static final class layout {
		
		public static final int com_tencent_tmassistant_sdk_white_list_dlg=0x7f030031;
	}
	public static final class id {
		
		public static final int ButtonLayout=0x7f090131;
		public static final int LinearLayout1=0x7f09012b;
		public static final int content=0x7f09012e;
		
		public static final int dlg_body_tv=0x7f090130;
		public static final int dlg_title_tv=0x7f09012c;
		
		public static final int download_pb=0x7f090135;
		
		public static final int line=0x7f09012d;
		
		public static final int negtive_btn=0x7f090132;
		
		public static final int positive_btn=0x7f090134;
		
		public static final int positive_btn_frame_layout=0x7f090133;
		
		public static final int progress_txt_tv=0x7f090136;
		public static final int scrollView1=0x7f09012f;
	}
	public static final class drawable {
		public static final int com_tencent_tmassistant_sdk_button_bg=0x7f020088;
		public static final int com_tencent_tmassistant_sdk_button_blue=0x7f020089;
		public static final int com_tencent_tmassistant_sdk_button_gray=0x7f02008a;
		public static final int com_tencent_tmassistant_sdk_button_green=0x7f02008b;
		public static final int com_tencent_tmassistant_sdk_negtive_btn=0x7f02008c;
		public static final int com_tencent_tmassistant_sdk_negtive_btn_pressed=0x7f02008d;
		public static final int com_tencent_tmassistant_sdk_popup_bg=0x7f02008e;
		public static final int com_tencent_tmassistant_sdk_positive_btn=0x7f02008f;
		public static final int com_tencent_tmassistant_sdk_positive_btn_pressed=0x7f020090;
		public static final int com_tencent_tmassistant_sdk_pregress_button=0x7f020091;
		public static final int transparent=0x7f020096;
	}
	public static final class dimen {
		
		public static final int confirm_textsize=0x7f06001c;
		
		public static final int dialog_content_margin=0x7f060027;
		
		public static final int folder_chooser_title_height=0x7f060024;
		
		public static final int folder_chooser_title_image_margin_left=0x7f060025;
		
		public static final int folder_chooser_title_image_margin_right=0x7f060026;
		
		public static final int image_height_h=0x7f06001d;
		
		public static final int image_height_v=0x7f06001f;
		
		public static final int image_width_h=0x7f06001e;
		
		public static final int image_width_v=0x7f060020;
		
		public static final int notice_content=0x7f060019;
		
		public static final int notice_title=0x7f06001b;
		
		public static final int notice_width=0x7f060018;
		
		public static final int roll_dialog_height=0x7f060021;
		
		public static final int roll_height=0x7f060023;
		
		public static final int roll_textsize=0x7f060022;
		
		public static final int search_engine_dialog_item_height=0x7f06002a;
		public static final int share_dialog_icon_height=0x7f060029;
		public static final int share_dialog_icon_width=0x7f060028;
		public static final int share_to_item_margin=0x7f06002b;
		public static final int title=0x7f06001a;
		public static final int white_list_body_size=0x7f06002d;
		public static final int white_list_button_corner_radius=0x7f06002f;
		public static final int white_list_button_text_size=0x7f06002e;
		public static final int white_list_title_size=0x7f06002c;
	}
	public static final class color {
		
		public static final int black=0x7f050004;
		
		public static final int notice_bg_color=0x7f050008;
		public static final int notice_btn_bg_color=0x7f05000c;
		public static final int notice_btn_text_color=0x7f05000d;
		public static final int notice_content_text_color=0x7f05000a;
		public static final int notice_line_color=0x7f05000b;
		public static final int notice_main_bg_color=0x7f050006;
		public static final int notice_main_title_text_color=0x7f050007;
		public static final int notice_theme_page_bkg_normal=0x7f05000e;
		public static final int notice_title_text_color=0x7f050009;
		public static final int notice_web_failed=0x7f050010;
		public static final int notice_web_loading=0x7f05000f;
		public static final int transparent=0x7f050003;
		public static final int white=0x7f050005;
	}
}
