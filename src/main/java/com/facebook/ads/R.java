package com.facebook.ads;

public final class R {

  public static final class attr {
    public static final int adSize = 2130772054;
    public static final int adSizes = 2130772055;
    public static final int adUnitId = 2130772056;
    public static final int buttonSize = 2130772366;
    public static final int circleCrop = 2130772305;
    public static final int colorScheme = 2130772367;
    public static final int imageAspectRatio = 2130772304;
    public static final int imageAspectRatioAdjust = 2130772303;
    public static final int layoutManager = 2130772342;
    public static final int reverseLayout = 2130772344;
    public static final int scopeUris = 2130772368;
    public static final int spanCount = 2130772343;
    public static final int stackFromEnd = 2130772345;
  }

  public static final class color {
    public static final int common_google_signin_btn_text_dark = 2131755304;
    public static final int common_google_signin_btn_text_dark_default = 2131755121;
    public static final int common_google_signin_btn_text_dark_disabled = 2131755122;
    public static final int common_google_signin_btn_text_dark_focused = 2131755123;
    public static final int common_google_signin_btn_text_dark_pressed = 2131755124;
    public static final int common_google_signin_btn_text_light = 2131755305;
    public static final int common_google_signin_btn_text_light_default = 2131755125;
    public static final int common_google_signin_btn_text_light_disabled = 2131755126;
    public static final int common_google_signin_btn_text_light_focused = 2131755127;
    public static final int common_google_signin_btn_text_light_pressed = 2131755128;
  }

  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131493039;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131493040;
    public static final int item_touch_helper_swipe_escape_velocity = 2131493041;
  }

  public static final class drawable {
    public static final int common_full_open_on_phone = 2130837682;
    public static final int common_google_signin_btn_icon_dark = 2130837683;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837684;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837685;
    public static final int common_google_signin_btn_icon_light = 2130837688;
    public static final int common_google_signin_btn_icon_light_focused = 2130837689;
    public static final int common_google_signin_btn_icon_light_normal = 2130837690;
    public static final int common_google_signin_btn_text_dark = 2130837692;
    public static final int common_google_signin_btn_text_dark_focused = 2130837693;
    public static final int common_google_signin_btn_text_dark_normal = 2130837694;
    public static final int common_google_signin_btn_text_light = 2130837697;
    public static final int common_google_signin_btn_text_light_focused = 2130837698;
    public static final int common_google_signin_btn_text_light_normal = 2130837699;
  }

  public static final class id {
    public static final int adjust_height = 2131820662;
    public static final int adjust_width = 2131820663;
    public static final int auto = 2131820637;
    public static final int button = 2131820686;
    public static final int center = 2131820639;
    public static final int dark = 2131820678;
    public static final int icon_only = 2131820675;
    public static final int item_touch_helper_previous_elevation = 2131820574;
    public static final int light = 2131820679;
    public static final int none = 2131820605;
    public static final int normal = 2131820614;
    public static final int progressBar = 2131821509;
    public static final int radio = 2131820720;
    public static final int seek_bar = 2131820920;
    public static final int standard = 2131820676;
    public static final int text = 2131820584;
    public static final int text2 = 2131820585;
    public static final int toolbar = 2131820746;
    public static final int wide = 2131820677;
    public static final int wrap_content = 2131820634;
  }

  public static final class integer {
    public static final int google_play_services_version = 2131689486;
  }

  public static final class string {
    public static final int common_google_play_services_enable_button = 2131296297;
    public static final int common_google_play_services_enable_text = 2131296298;
    public static final int common_google_play_services_enable_title = 2131296299;
    public static final int common_google_play_services_install_button = 2131296300;
    public static final int common_google_play_services_install_text = 2131296301;
    public static final int common_google_play_services_install_title = 2131296302;
    public static final int common_google_play_services_notification_ticker = 2131296304;
    public static final int common_google_play_services_unknown_issue = 2131296305;
    public static final int common_google_play_services_unsupported_text = 2131296306;
    public static final int common_google_play_services_update_button = 2131296307;
    public static final int common_google_play_services_update_text = 2131296308;
    public static final int common_google_play_services_update_title = 2131296309;
    public static final int common_google_play_services_updating_text = 2131296310;
    public static final int common_google_play_services_wear_update_text = 2131296311;
    public static final int common_open_on_phone = 2131296312;
    public static final int common_signin_button_text = 2131296313;
    public static final int common_signin_button_text_long = 2131296314;
  }

  public static final class style {
    public static final int Theme_IAPTheme = 2131558765;
  }

  public static final class styleable {
    public static final int[] AdsAttrs = {
      2130772054, 2130772055, 2130772056
    };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = {
      2130772303, 2130772304, 2130772305
    };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] RecyclerView = {
      16842948, 16842993, 2130772342, 2130772343, 2130772344, 2130772345,
      2130772346, 2130772347, 2130772348, 2130772349, 2130772350
    };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int[] SignInButton = {
      2130772366, 2130772367, 2130772368
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
