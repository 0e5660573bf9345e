package cm.pass.sdk;

/**
 * R资源类
 */
public final class R {

	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int umcsdk_account_login = 2131296285;
		public static final int umcsdk_account_name = 2131296286;
		public static final int umcsdk_auto_login = 2131296287;
		public static final int umcsdk_auto_login_ing = 2131296288;
		public static final int umcsdk_capability = 2131296289;
		public static final int umcsdk_capaids_text = 2131296290;
		public static final int umcsdk_clause = 2131296291;
		public static final int umcsdk_cmcc_wap = 2131296292;
		public static final int umcsdk_cmcc_wifi = 2131296293;
		public static final int umcsdk_get = 2131296294;
		public static final int umcsdk_get_sms_code = 2131296295;
		public static final int umcsdk_getphonenumber_timeout = 2131296296;
		public static final int umcsdk_getsmscode_failure = 2131296297;
		public static final int umcsdk_hint_passwd = 2131296298;
		public static final int umcsdk_hint_username = 2131296299;
		public static final int umcsdk_local_mobile = 2131296300;
		public static final int umcsdk_login = 2131296301;
		public static final int umcsdk_login_failure = 2131296302;
		public static final int umcsdk_login_ing = 2131296303;
		public static final int umcsdk_login_other_number = 2131296304;
		public static final int umcsdk_login_owner_number = 2131296305;
		public static final int umcsdk_login_success = 2131296306;
		public static final int umcsdk_network_error = 2131296307;
		public static final int umcsdk_openapi_error = 2131296308;
		public static final int umcsdk_other_wap = 2131296309;
		public static final int umcsdk_other_wifi = 2131296310;
		public static final int umcsdk_permission = 2131296311;
		public static final int umcsdk_permission_no = 2131296312;
		public static final int umcsdk_permission_ok = 2131296313;
		public static final int umcsdk_permission_tips = 2131296314;
		public static final int umcsdk_phonenumber_failure = 2131296315;
		public static final int umcsdk_pref_about = 2131296316;
		public static final int umcsdk_sms_login = 2131296317;
		public static final int umcsdk_smscode_error = 2131296318;
		public static final int umcsdk_smscode_wait_time = 2131296319;
		public static final int umcsdk_smslogin_failure = 2131296320;
		public static final int umcsdk_sure = 2131296321;
		public static final int umcsdk_switch_account = 2131296322;
		public static final int umcsdk_verify_identity = 2131296323;
		public static final int umcsdk_version_name = 2131296819;
		public static final int umcsdk_login_account_info_expire = 2131296812;
		public static final int umcsdk_login_limit = 2131296813;
		public static final int umcsdk_oauth_version_name = 2131296814;
		public static final int umcsdk_pref_item1 = 2131296815;
		public static final int umcsdk_pref_item2 = 2131296816;
		public static final int umcsdk_pref_value1 = 2131296817;
		public static final int umcsdk_pref_value2 = 2131296818;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int dialog_loading = 2130837605;
		public static final int loading = 2130837826;
		public static final int umcsdk_check_image = 2130838272;
		public static final int umcsdk_exception_bg = 2130838273;
		public static final int umcsdk_exception_icon = 2130838274;
		public static final int umcsdk_get_smscode_btn_bg = 2130838275;
		public static final int umcsdk_load_complete_w = 2130838276;
		public static final int umcsdk_load_dot_white = 2130838277;
		public static final int umcsdk_login_btn_bg = 2130838278;
		public static final int umcsdk_login_btn_normal = 2130838279;
		public static final int umcsdk_login_btn_press = 2130838280;
		public static final int umcsdk_login_btn_unable = 2130838281;
		public static final int umcsdk_mobile_logo = 2130838282;
		public static final int umcsdk_return_bg = 2130838284;
		public static final int umcsdk_shape_input = 2130838286;
		public static final int umcsdk_sms_normal = 2130838287;
		public static final int umcsdk_sms_press = 2130838288;
		public static final int umcsdk_sms_unable = 2130838289;
		public static final int umcsdk_toast_bg = 2130838290;
		public static final int umcsdk_uncheck_image = 2130838291;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int umcsdk_btn_height = 2131361796;
		public static final int umcsdk_capaids_margin = 2131361797;
		public static final int umcsdk_dimen_eight = 2131361798;
		public static final int umcsdk_dimen_fifteen = 2131361799;
		public static final int umcsdk_dimen_ten = 2131361800;
		public static final int umcsdk_dimen_twenty = 2131361801;
		public static final int umcsdk_font_eighteen = 2131361802;
		public static final int umcsdk_font_eleven = 2131361803;
		public static final int umcsdk_font_fourteen = 2131361804;
		public static final int umcsdk_font_seventeen = 2131361805;
		public static final int umcsdk_font_sixteen = 2131361806;
		public static final int umcsdk_font_twenteen = 2131361807;
		public static final int umcsdk_font_ten = 2131362064;
		public static final int umcsdk_font_thirteen = 2131362065;
		public static final int umcsdk_loginbtn_left = 2131361808;
		public static final int umcsdk_loginbtn_margin = 2131361809;
		public static final int umcsdk_min_width = 2131361810;
		public static final int umcsdk_mobilelogo_margin = 2131361811;
		public static final int umcsdk_padding_account = 2131361812;
		public static final int umcsdk_padding_container = 2131361813;
		public static final int umcsdk_server_checkbox_size = 2131361814;
		public static final int umcsdk_server_clause_margin = 2131361815;
		public static final int umcsdk_smscode_login_margin = 2131361816;
		public static final int umcsdk_smscode_margin = 2131361817;
		public static final int umcsdk_title_height = 2131361818;
		public static final int umcsdk_version_margin = 2131361819;
	}

	public static final class anim {
		private anim() {
		}

		public static final int umcsdk_anim_loading = 2131034143;
	}

}
