/*
 * Groups integer resource identifiers by kind in nested holders such as color, drawable, font,
 * string and xml, so other code can name an entry instead of writing its number. The outer class
 * and every holder have only a private constructor, so none can be instantiated and all fields are
 * reached statically. The numbers are given here, not computed.
 */
package com.brarito.bonfoyer;

/** R class identifiers used by the app's generated resources. */
public final class AppResources {
  private AppResources() {}

  public static final class color {
    /**
     * These fields are static but not final, so they are not compile-time constants: readers see
     * the current value at run time, and any code can reassign one.
     */
    public static int launcher_background = 2130903055;
    public static int launcher_icon_background = 2130903056;
    public static int launcher_tile_green = 2130903057;
    public static int splash_background = 2130903060;
    private color() {}
  }

  public static final class drawable {
    public static int bon_foyer_logo = 2131034113;
    public static int ic_launcher_foreground = 2131034141;
    public static int ic_launcher_logo = 2131034142;
    public static int onboarding_man_olive = 2131034156;
    public static int onboarding_woman_cream = 2131034157;
    public static int splash_logo = 2131034158;
    public static int wedding_dress = 2131034159;
    public static int wedding_suit = 2131034160;
    private drawable() {}
  }

  public static final class font {
    public static int noto_kufi_arabic_bold = 2131099648;
    public static int noto_kufi_arabic_medium = 2131099649;
    public static int noto_naskh_arabic_bold = 2131099650;
    public static int noto_naskh_arabic_regular = 2131099651;
    private font() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131361792;
    private mipmap() {}
  }

  public static final class raw {
    public static int bf_message_envoye = 2131427328;
    public static int bf_message_recu = 2131427329;
    public static int bf_notification = 2131427330;
    private raw() {}
  }

  public static final class string {
    /**
     * No two fields in this class share a value, so each name leads to exactly one identifier.
     */
    public static int app_name = 2131492865;
    public static int gcm_defaultSenderId = 2131492897;
    public static int google_api_key = 2131492898;
    public static int google_app_id = 2131492899;
    public static int google_crash_reporting_api_key = 2131492900;
    public static int google_storage_bucket = 2131492901;
    public static int project_id = 2131492963;
    private string() {}
  }

  public static final class style {
    public static int Theme_BonFoyer = 2131558410;
    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131689472;
    public static int data_extraction_rules = 2131689473;
    public static int file_paths = 2131689474;
    private xml() {}
  }
}
