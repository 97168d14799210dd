/*
 * Holds fifty int constants, one per named image entry, so other code can pass these numbers
 * around or compare them instead of using name strings. The values rise by exactly one per line,
 * from 2130903040 for app_right to 2130903089 for update_close, so declaration order, alphabetical
 * name order and numeric order all agree. The class holds no state and runs no code; it only
 * carries these fixed numbers.
 */
package com.ralralia.privacy;

public final class R$mipmap {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant:
     * Java copies the value into every class that reads it at build time. If a number here
     * changes, every class that reads it must be rebuilt, or it keeps the old value.
     */
    public static final int app_right = 2130903040;
    public static final int chevron_right = 2130903041;
    public static final int chevron_right_2 = 2130903042;
    public static final int gps1 = 2130903043;
    public static final int icon_accounts = 2130903044;
    /**
     * Most icon entries come in pairs, such as icon_accounts and icon_accounts_min, and the _min
     * entry is always exactly one above its partner (here 2130903044 and 2130903045); icon_boot
     * and icon_del are the only icon_ entries with no _min partner.
     */
    public static final int icon_accounts_min = 2130903045;
    public static final int icon_boot = 2130903046;
    public static final int icon_browser = 2130903047;
    public static final int icon_browser_min = 2130903048;
    public static final int icon_camera = 2130903049;
    public static final int icon_camera_min = 2130903050;
    public static final int icon_clock = 2130903051;
    public static final int icon_clock_min = 2130903052;
    public static final int icon_del = 2130903053;
    public static final int icon_dictionary = 2130903054;
    public static final int icon_dictionary_min = 2130903055;
    public static final int icon_location = 2130903056;
    public static final int icon_location_min = 2130903057;
    public static final int icon_lock_screen = 2130903058;
    public static final int icon_lock_screen_min = 2130903059;
    public static final int icon_microphone = 2130903060;
    public static final int icon_microphone_min = 2130903061;
    public static final int icon_phone = 2130903062;
    public static final int icon_phone_min = 2130903063;
    public static final int icon_profile = 2130903064;
    public static final int icon_profile_min = 2130903065;
    public static final int icon_sdcard = 2130903066;
    public static final int icon_sdcard_min = 2130903067;
    public static final int icon_sms = 2130903068;
    public static final int icon_sms_min = 2130903069;
    public static final int icon_social = 2130903070;
    public static final int icon_social_min = 2130903071;
    public static final int icon_voice = 2130903072;
    public static final int icon_voice_min = 2130903073;
    public static final int item_down = 2130903074;
    public static final int item_up = 2130903075;
    public static final int logo = 2130903076;
    public static final int logo_2 = 2130903077;
    public static final int mode_1_icon = 2130903078;
    public static final int mode_2_icon = 2130903079;
    public static final int num = 2130903080;
    public static final int ok_txt = 2130903081;
    public static final int setting = 2130903082;
    public static final int shorttime_bg = 2130903083;
    public static final int slide_app = 2130903084;
    public static final int slide_feedback = 2130903085;
    public static final int slide_record = 2130903086;
    public static final int slide_share = 2130903087;
    public static final int slide_version = 2130903088;
    public static final int update_close = 2130903089;
}
