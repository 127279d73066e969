package com.google.android.gms.appindexing;

public final class R {
   public static final class attr {
      public static final int buttonSize = 2130772016;
      public static final int circleCrop = 2130772015;
      public static final int colorScheme = 2130772017;
      public static final int imageAspectRatio = 2130772014;
      public static final int imageAspectRatioAdjust = 2130772013;
      public static final int scopeUris = 2130772018;
   }

   public static final class color {
      public static final int common_action_bar_splitter = 2131558550;
      public static final int common_google_signin_btn_text_dark = 2131558598;
      public static final int common_google_signin_btn_text_dark_default = 2131558551;
      public static final int common_google_signin_btn_text_dark_disabled = 2131558552;
      public static final int common_google_signin_btn_text_dark_focused = 2131558553;
      public static final int common_google_signin_btn_text_dark_pressed = 2131558554;
      public static final int common_google_signin_btn_text_light = 2131558599;
      public static final int common_google_signin_btn_text_light_default = 2131558555;
      public static final int common_google_signin_btn_text_light_disabled = 2131558556;
      public static final int common_google_signin_btn_text_light_focused = 2131558557;
      public static final int common_google_signin_btn_text_light_pressed = 2131558558;
      public static final int common_plus_signin_btn_text_dark = 2131558600;
      public static final int common_plus_signin_btn_text_dark_default = 2131558559;
      public static final int common_plus_signin_btn_text_dark_disabled = 2131558560;
      public static final int common_plus_signin_btn_text_dark_focused = 2131558561;
      public static final int common_plus_signin_btn_text_dark_pressed = 2131558562;
      public static final int common_plus_signin_btn_text_light = 2131558601;
      public static final int common_plus_signin_btn_text_light_default = 2131558563;
      public static final int common_plus_signin_btn_text_light_disabled = 2131558564;
      public static final int common_plus_signin_btn_text_light_focused = 2131558565;
      public static final int common_plus_signin_btn_text_light_pressed = 2131558566;
   }

   public static final class dimen {
   }

   public static final class drawable {
      public static final int common_full_open_on_phone = 2130837731;
      public static final int common_google_signin_btn_icon_dark = 2130837732;
      public static final int common_google_signin_btn_icon_dark_disabled = 2130837733;
      public static final int common_google_signin_btn_icon_dark_focused = 2130837734;
      public static final int common_google_signin_btn_icon_dark_normal = 2130837735;
      public static final int common_google_signin_btn_icon_dark_pressed = 2130837736;
      public static final int common_google_signin_btn_icon_light = 2130837737;
      public static final int common_google_signin_btn_icon_light_disabled = 2130837738;
      public static final int common_google_signin_btn_icon_light_focused = 2130837739;
      public static final int common_google_signin_btn_icon_light_normal = 2130837740;
      public static final int common_google_signin_btn_icon_light_pressed = 2130837741;
      public static final int common_google_signin_btn_text_dark = 2130837742;
      public static final int common_google_signin_btn_text_dark_disabled = 2130837743;
      public static final int common_google_signin_btn_text_dark_focused = 2130837744;
      public static final int common_google_signin_btn_text_dark_normal = 2130837745;
      public static final int common_google_signin_btn_text_dark_pressed = 2130837746;
      public static final int common_google_signin_btn_text_light = 2130837747;
      public static final int common_google_signin_btn_text_light_disabled = 2130837748;
      public static final int common_google_signin_btn_text_light_focused = 2130837749;
      public static final int common_google_signin_btn_text_light_normal = 2130837750;
      public static final int common_google_signin_btn_text_light_pressed = 2130837751;
      public static final int common_ic_googleplayservices = 2130837752;
      public static final int common_plus_signin_btn_icon_dark = 2130837753;
      public static final int common_plus_signin_btn_icon_dark_disabled = 2130837754;
      public static final int common_plus_signin_btn_icon_dark_focused = 2130837755;
      public static final int common_plus_signin_btn_icon_dark_normal = 2130837756;
      public static final int common_plus_signin_btn_icon_dark_pressed = 2130837757;
      public static final int common_plus_signin_btn_icon_light = 2130837758;
      public static final int common_plus_signin_btn_icon_light_disabled = 2130837759;
      public static final int common_plus_signin_btn_icon_light_focused = 2130837760;
      public static final int common_plus_signin_btn_icon_light_normal = 2130837761;
      public static final int common_plus_signin_btn_icon_light_pressed = 2130837762;
      public static final int common_plus_signin_btn_text_dark = 2130837763;
      public static final int common_plus_signin_btn_text_dark_disabled = 2130837764;
      public static final int common_plus_signin_btn_text_dark_focused = 2130837765;
      public static final int common_plus_signin_btn_text_dark_normal = 2130837766;
      public static final int common_plus_signin_btn_text_dark_pressed = 2130837767;
      public static final int common_plus_signin_btn_text_light = 2130837768;
      public static final int common_plus_signin_btn_text_light_disabled = 2130837769;
      public static final int common_plus_signin_btn_text_light_focused = 2130837770;
      public static final int common_plus_signin_btn_text_light_normal = 2130837771;
      public static final int common_plus_signin_btn_text_light_pressed = 2130837772;
   }

   public static final class id {
      public static final int adjust_height = 2131624521;
      public static final int adjust_width = 2131624522;
      public static final int auto = 2131624527;
      public static final int dark = 2131624528;
      public static final int icon_only = 2131624524;
      public static final int light = 2131624529;
      public static final int none = 2131624523;
      public static final int normal = 2131624544;
      public static final int standard = 2131624525;
      public static final int wide = 2131624526;
   }

   public static final class integer {
      public static final int google_play_services_version = 2131296258;
   }

   public static final class layout {
   }

   public static final class raw {
   }

   public static final class string {
      public static final int auth_google_play_services_client_facebook_display_name = 2131231106;
      public static final int auth_google_play_services_client_google_display_name = 2131231107;
      public static final int common_google_play_services_api_unavailable_text = 2131230736;
      public static final int common_google_play_services_enable_button = 2131230737;
      public static final int common_google_play_services_enable_text = 2131230738;
      public static final int common_google_play_services_enable_title = 2131230739;
      public static final int common_google_play_services_install_button = 2131230740;
      public static final int common_google_play_services_install_text_phone = 2131230741;
      public static final int common_google_play_services_install_text_tablet = 2131230742;
      public static final int common_google_play_services_install_title = 2131230743;
      public static final int common_google_play_services_invalid_account_text = 2131230744;
      public static final int common_google_play_services_invalid_account_title = 2131230745;
      public static final int common_google_play_services_network_error_text = 2131230746;
      public static final int common_google_play_services_network_error_title = 2131230747;
      public static final int common_google_play_services_notification_ticker = 2131230748;
      public static final int common_google_play_services_restricted_profile_text = 2131230749;
      public static final int common_google_play_services_restricted_profile_title = 2131230750;
      public static final int common_google_play_services_sign_in_failed_text = 2131230751;
      public static final int common_google_play_services_sign_in_failed_title = 2131230752;
      public static final int common_google_play_services_unknown_issue = 2131230753;
      public static final int common_google_play_services_unsupported_text = 2131230754;
      public static final int common_google_play_services_unsupported_title = 2131230755;
      public static final int common_google_play_services_update_button = 2131230756;
      public static final int common_google_play_services_update_text = 2131230757;
      public static final int common_google_play_services_update_title = 2131230758;
      public static final int common_google_play_services_updating_text = 2131230759;
      public static final int common_google_play_services_updating_title = 2131230760;
      public static final int common_google_play_services_wear_update_text = 2131230761;
      public static final int common_open_on_phone = 2131230762;
      public static final int common_signin_button_text = 2131230763;
      public static final int common_signin_button_text_long = 2131230764;
   }

   public static final class style {
   }

   public static final class styleable {
      public static final int[] LoadingImageView = new int[]{2130772013, 2130772014, 2130772015};
      public static final int LoadingImageView_circleCrop = 2;
      public static final int LoadingImageView_imageAspectRatio = 1;
      public static final int LoadingImageView_imageAspectRatioAdjust = 0;
      public static final int[] SignInButton = new int[]{2130772016, 2130772017, 2130772018};
      public static final int SignInButton_buttonSize = 0;
      public static final int SignInButton_colorScheme = 1;
      public static final int SignInButton_scopeUris = 2;
   }
}
