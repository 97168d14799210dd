/*
 * Holds a fixed catalogue of permissions, each with an id, a permission name and string resource
 * ids, plus the fifteen display groups they fall into. The catalogue is built once when the class
 * loads. Alias lookups first turn a short alias into a permission name through a lazily built map,
 * then scan the catalogue for that name. Group lookups turn a permission name into a group id with
 * a switch, then scan the lazily built group list for the entry with that id. Group ids in the
 * switch and in the group list run from 0 to 14 and must stay in step.
 */
package me.velnenia.sandbox.service;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.model.ModeSetting;

/**
 * All members are static; the class keeps no per-instance state.
 */
public class PermissionUtil {
    /**
     * Filled during class initialisation by buildPermissionList, so every lookup scans this one
     * list; a later public call to buildPermissionList returns a separate new list and leaves this
     * one unchanged.
     */
    private final static List<PermissionItem> permissions = buildPermissionList();
    /**
     * Null until buildPermissionGroupList first runs, then holds the cached group list.
     */
    private static List<ModeSetting> permissionGroups;

    /**
     * Null until buildAliasMap first runs, then maps short alias keys to full permission names.
     */
    private static Map<String, String> aliasToPermission;

    /**
     * Builds entries block by block: each category takes a base that is a multiple of 256 and
     * numbers its entries from base + 0 upward, e.g. phone uses 256 to 259 and sms uses 512 to
     * 517. Ids must stay unique, since findPermissionById returns the first match.
     */
    public static List<PermissionItem> buildPermissionList() {
        List<PermissionItem> permissions = new ArrayList<>();
        // The boot entry sits alone at id 1, below every block, and passes -1 for the last two
        // resource arguments where other entries pass description and tip strings.
        PermissionItem boot = new PermissionItem(1, "android.permission.RECEIVE_BOOT_COMPLETED",
                R.string.perm_lab_receive_boot_completed, -1, -1);
        permissions.add(boot);
        
        // phone -----------------------------------------------------------------------------------
        int PHONE = 256;
        // Phone block, base 256: CALL_PHONE 256, PROCESS_OUTGOING_CALLS 257, READ_PHONE_STATE 258,
        // USE_SIP 259; the switch below puts all four in group 1.
        permissions.add(new PermissionItem(PHONE+0,
                "android.permission.CALL_PHONE",
                R.string.perm_lab_call_phone,
                R.string.perm_desc_call_phone,
                R.string.perm_tip_call_phone
        ));
        permissions.add(new PermissionItem(PHONE + 1,
                "android.permission.PROCESS_OUTGOING_CALLS",
                R.string.perm_lab_process_outgoing_calls,
                R.string.perm_desc_process_outgoing_calls,
                R.string.perm_tip_process_outgoing_calls
        ));
        permissions.add(new PermissionItem(PHONE + 2,
                "android.permission.READ_PHONE_STATE",
                R.string.perm_lab_read_phone_state,
                R.string.perm_desc_read_phone_state,
                R.string.perm_tip_read_phone_state
        ));
        permissions.add(new PermissionItem(PHONE + 3,
                "android.permission.USE_SIP",
                R.string.perm_lab_use_sip,
                R.string.perm_desc_use_sip,
                R.string.perm_tip_use_sip
        ));

        // sms -------------------------------------------------------------------------------------
        int SMS = 512;
        // SMS block, base 512: READ_SMS 512 through WRITE_SMS 517, all mapped to group 2; SEND_SMS
        // at 516 is what the "OutSms" alias resolves to.
        permissions.add(new PermissionItem(SMS+0,
                "android.permission.READ_SMS",
                R.string.perm_lab_read_sms,
                R.string.perm_desc_read_sms,
                R.string.perm_tip_read_sms
        ));
        permissions.add(new PermissionItem(SMS + 1,
                "android.permission.RECEIVE_MMS",
                R.string.perm_lab_receive_mms,
                R.string.perm_desc_receive_mms,
                R.string.perm_tip_receive_mms
        ));
        permissions.add(new PermissionItem(SMS + 2,
                "android.permission.RECEIVE_SMS",
                R.string.perm_lab_receive_sms,
                R.string.perm_desc_receive_sms,
                R.string.perm_tip_receive_sms
        ));
        permissions.add(new PermissionItem(SMS + 3,
                "android.permission.RECEIVE_WAP_PUSH",
                R.string.perm_lab_receive_wap_push,
                R.string.perm_desc_receive_wap_push,
                R.string.perm_tip_receive_wap_push
        ));
        permissions.add(new PermissionItem(SMS + 4,
                "android.permission.SEND_SMS",
                R.string.perm_lab_send_sms,
                R.string.perm_desc_send_sms,
                R.string.perm_tip_send_sms
        ));
        permissions.add(new PermissionItem(SMS + 5,
                "android.permission.WRITE_SMS",
                R.string.perm_lab_write_sms,
                R.string.perm_desc_write_sms,
                R.string.perm_tip_write_sms
        ));

        // account ---------------------------------------------------------------------------------
        int ACCOUNTS = 768;
        // Accounts block, base 768: ids 768 to 771, all in group 3.
        PermissionItem accounts = new PermissionItem(ACCOUNTS+0,
                "android.permission.AUTHENTICATE_ACCOUNTS",
                R.string.perm_lab_authenticate_accounts,
                R.string.perm_desc_authenticate_accounts,
                R.string.perm_tip_authenticate_accounts
        );
        permissions.add(accounts);
        permissions.add(new PermissionItem(ACCOUNTS+1,
                "android.permission.GET_ACCOUNTS",
                R.string.perm_lab_get_accounts,
                R.string.perm_desc_get_accounts,
                R.string.perm_tip_get_accounts
        ));
        permissions.add(new PermissionItem(ACCOUNTS+2,
                "android.permission.MANAGE_ACCOUNTS",
                R.string.perm_lab_manage_accounts,
                R.string.perm_desc_manage_accounts,
                R.string.perm_tip_manage_accounts
        ));
        permissions.add(new PermissionItem(ACCOUNTS+3,
                "android.permission.USE_CREDENTIALS",
                R.string.perm_lab_use_credentials,
                R.string.perm_desc_use_credentials,
                R.string.perm_tip_use_credentials
        ));

        // location --------------------------------------------------------------------------------
        int LOCATION = 1024;
        // Location block, base 1024: coarse 1024, fine 1025; the "Longitude" and "Latitude"
        // aliases both resolve to the fine entry, 1025.
        permissions.add(new PermissionItem(LOCATION + 0,
                "android.permission.ACCESS_COARSE_LOCATION",
                R.string.perm_lab_access_coarse_location,
                R.string.perm_desc_access_coarse_location,
                R.string.perm_tip_access_coarse_location
        ));
        permissions.add(new PermissionItem(LOCATION + 1,
                "android.permission.ACCESS_FINE_LOCATION",
                R.string.perm_lab_access_fine_location,
                R.string.perm_desc_access_fine_location,
                R.string.perm_tip_access_fine_location
        ));
        
        // sensors ---------------------------------------------------------------------------------
        int SENSORS = 1280;
        // Base 1280 holds BODY_SENSORS together with the calendar and profile entries, ids 1280 to
        // 1284, all mapped to group 6. Sorting by id therefore places this block before the
        // bookmark block at 1536, even though that block's group id, 5, is lower.
        permissions.add(new PermissionItem(SENSORS + 0,
                "android.permission.BODY_SENSORS",
                R.string.perm_lab_body_sensors,
                R.string.perm_desc_body_sensors,
                R.string.perm_tip_body_sensors
        ));
        permissions.add(new PermissionItem(SENSORS + 1,
                "android.permission.READ_CALENDAR",
                R.string.perm_lab_read_calendar,
                R.string.perm_desc_read_calendar,
                R.string.perm_tip_read_calendar
        ));
        permissions.add(new PermissionItem(SENSORS + 2,
                "android.permission.READ_PROFILE",
                R.string.perm_lab_read_profile,
                R.string.perm_desc_read_profile,
                R.string.perm_tip_read_profile
        ));
        permissions.add(new PermissionItem(SENSORS + 3,
                "android.permission.WRITE_CALENDAR",
                R.string.perm_lab_write_calendar,
                R.string.perm_desc_write_calendar,
                R.string.perm_tip_write_calendar
        ));
        permissions.add(new PermissionItem(SENSORS + 4,
                "android.permission.WRITE_PROFILE",
                R.string.perm_lab_write_profile,
                R.string.perm_desc_write_profile,
                R.string.perm_tip_write_profile
        ));

        // bookmark --------------------------------------------------------------------------------
        int BOOKMARK = 1536;
        // Bookmark block, base 1536: read 1536 and write 1537, both in group 5.
        permissions.add(new PermissionItem(BOOKMARK + 0,
                "com.android.browser.permission.READ_HISTORY_BOOKMARKS",
                R.string.perm_lab_read_history_bookmarks,
                R.string.perm_desc_read_history_bookmarks,
                R.string.perm_tip_read_history_bookmarks
        ));
        permissions.add(new PermissionItem(BOOKMARK + 1,
                "com.android.browser.permission.WRITE_HISTORY_BOOKMARKS",
                R.string.perm_lab_write_history_bookmarks,
                R.string.perm_desc_write_history_bookmarks,
                R.string.perm_tip_write_history_bookmarks
        ));

        // voicemail -------------------------------------------------------------------------------
        int VOICEMAIL = 1792;
        // Voicemail block, base 1792, a single entry in group 7.
        permissions.add(new PermissionItem(VOICEMAIL + 0,
                "com.android.voicemail.permission.ADD_VOICEMAIL",
                R.string.perm_lab_add_voicemail,
                R.string.perm_desc_add_voicemail,
                R.string.perm_tip_add_voicemail
        ));

        // contacts --------------------------------------------------------------------------------
        int CONTACTS = 2048;
        // Base 2048 holds the call log, contacts and social stream entries, ids 2048 to 2053, all
        // in group 8; the "Contacts" alias resolves to READ_CONTACTS at 2049.
        permissions.add(new PermissionItem(CONTACTS + 0,
                "android.permission.READ_CALL_LOG",
                R.string.perm_lab_read_call_log,
                R.string.perm_desc_read_call_log,
                R.string.perm_tip_read_call_log
        ));
        permissions.add(new PermissionItem(CONTACTS + 1,
                "android.permission.READ_CONTACTS",
                R.string.perm_lab_read_contacts,
                R.string.perm_desc_read_contacts,
                R.string.perm_tip_read_contacts
        ));
        permissions.add(new PermissionItem(CONTACTS + 2,
                "android.permission.READ_SOCIAL_STREAM",
                R.string.perm_lab_read_social_stream,
                R.string.perm_desc_read_social_stream,
                R.string.perm_tip_read_social_stream
        ));
        permissions.add(new PermissionItem(CONTACTS + 3,
                "android.permission.WRITE_CALL_LOG",
                R.string.perm_lab_write_call_log,
                R.string.perm_desc_write_call_log,
                R.string.perm_tip_write_call_log
        ));
        permissions.add(new PermissionItem(CONTACTS + 4,
                "android.permission.WRITE_CONTACTS",
                R.string.perm_lab_write_contacts,
                R.string.perm_desc_write_contacts,
                R.string.perm_tip_write_contacts
        ));
        permissions.add(new PermissionItem(CONTACTS + 5,
                "android.permission.WRITE_SOCIAL_STREAM",
                R.string.perm_lab_write_social_stream,
                R.string.perm_desc_write_social_stream,
                R.string.perm_tip_write_social_stream
        ));

        // dictionary ------------------------------------------------------------------------------
        int DICTIONARY = 2304;
        // Dictionary block, base 2304 = 9 × 256, a single entry in group 9.
        permissions.add(new PermissionItem(DICTIONARY + 0,
                "android.permission.READ_USER_DICTIONARY",
                R.string.perm_lab_read_user_dictionary,
                R.string.perm_desc_read_user_dictionary,
                R.string.perm_tip_read_user_dictionary
        ));

        // media -----------------------------------------------------------------------------------
        int MEDIA = 4096;
        // Storage block, base 4096 = 16 × 256: read 4096 and write 4097, both in group 10.
        permissions.add(new PermissionItem(MEDIA + 0,
                "android.permission.READ_EXTERNAL_STORAGE",
                R.string.perm_lab_read_external_storage,
                R.string.perm_desc_read_external_storage,
                R.string.perm_tip_read_external_storage
        ));
        permissions.add(new PermissionItem(MEDIA + 1,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                R.string.perm_lab_write_external_storage,
                R.string.perm_desc_write_external_storage,
                R.string.perm_tip_write_external_storage
        ));

        // camera ---------------------------------------------------------------------------------
        int CAMERA = 4352;
        // Single-entry blocks from here on pass the base itself as the id: camera 4352, audio
        // 4608, keyguard 4864 and alarm 5120, in groups 11 to 14 respectively.
        permissions.add(new PermissionItem(CAMERA, 
                "android.permission.CAMERA",
                R.string.perm_lab_camera,
                R.string.perm_desc_camera,
                R.string.perm_tip_camera
        ));

        // audio -----------------------------------------------------------------------------------
        int AUDIO = 4608;
        permissions.add(new PermissionItem(AUDIO, 
                "android.permission.RECORD_AUDIO",
                R.string.perm_lab_record_audio,
                R.string.perm_desc_record_audio,
                R.string.perm_tip_record_audio
        ));

        // keyguard --------------------------------------------------------------------------------
        int KEYGUARD = 4864; 
        permissions.add(new PermissionItem(KEYGUARD,
                "android.permission.DISABLE_KEYGUARD",
                R.string.perm_lab_disable_keyguard,
                R.string.perm_desc_disable_keyguard,
                R.string.perm_tip_disable_keyguard
        ));
        
        // alarm -----------------------------------------------------------------------------------
        int ALARM = 5120;
        permissions.add(new PermissionItem(ALARM, 
                "com.android.alarm.permission.SET_ALARM",
                R.string.perm_lab_set_alarm,
                R.string.perm_desc_set_alarm,
                R.string.perm_tip_set_alarm
        ));
    
        // Returns a new mutable list of 38 entries in the order they were added, which is also
        // ascending id order.
        return permissions;
    }

    /**
     * Builds the alias map on the first call and returns the same cached map afterwards; keys are
     * case-sensitive because String equality is used.
     */
    private static Map<String, String> buildAliasMap() {
        if (aliasToPermission != null) {
            return aliasToPermission;
        }
        // ArrayMap stores entries in compact arrays, which suits this eleven-entry table.
        aliasToPermission = new ArrayMap<>();
        aliasToPermission.put("OutSms", "android.permission.SEND_SMS");
        aliasToPermission.put("InSms", "android.permission.RECEIVE_SMS");
        aliasToPermission.put("Sms", "android.permission.READ_SMS");
        aliasToPermission.put("Calllog", "android.permission.READ_CONTACTS");
        aliasToPermission.put("Contacts", "android.permission.READ_CONTACTS");
        aliasToPermission.put("OutCall", "android.permission.CALL_PHONE");
        aliasToPermission.put("InCall", "android.permission.PROCESS_OUTGOING_CALLS");
        // Several aliases share one target: Longitude and Latitude both give ACCESS_FINE_LOCATION,
        // and Phone and IMEI both give READ_PHONE_STATE, so the map cannot be reversed from name
        // back to a single alias.
        aliasToPermission.put("Longitude", "android.permission.ACCESS_FINE_LOCATION");
        aliasToPermission.put("Latitude", "android.permission.ACCESS_FINE_LOCATION");
        aliasToPermission.put("Phone", "android.permission.READ_PHONE_STATE");
        aliasToPermission.put("IMEI", "android.permission.READ_PHONE_STATE");
        return aliasToPermission;
    }

    /**
     * Resolves an alias to its catalogue id through findPermissionByAlias.
     */
    public static int getPermissionId(String alias) {
        PermissionItem permission = PermissionUtil.findPermissionByAlias(alias);
        // Three outcomes: a known alias gives its id, e.g. "IMEI" gives 258; a non-empty unknown
        // alias gives -1; a null or empty alias gives 1, the same value as the boot entry's id.
        return permission == null?(alias != null && !alias.equals("")? -1:1): permission.getId();
    }

    /**
     * Two-step lookup: alias to permission name through the alias map, then a linear scan of the
     * catalogue for an entry with exactly that name.
     */
    public static PermissionItem findPermissionByAlias(String alias) {
        // Null is rejected before the map is touched, so a null alias never triggers building the
        // map.
        if (alias == null) {
            return null;
        }
        Map<String, String> aliasMap = buildAliasMap();
        String permission = aliasMap.get(alias);
        // An alias absent from the map, including one that differs only in letter case, ends the
        // lookup with null.
        if (permission == null) {
            return null;
        }
        // Reads the catalogue built at class initialisation, not a freshly built list, so every
        // lookup sees the same shared list.
        List<PermissionItem> permissions = PermissionUtil.permissions;
        if (permissions != null) {
            // Returns the first entry whose name equals the target; each name appears once in the
            // catalogue, so the match is unique.
            for (PermissionItem permissionItem : permissions) {
                if (permission.equals(permissionItem.getName())) {
                    return permissionItem;
                }
            }
        }
        // Reached when the mapped name has no catalogue entry.
        return null;
    }

    /**
     * Linear scan by id: ids such as 1, 258 or 5120 return their entry, while any other value,
     * e.g. 0 or 260, returns null.
     */
    public static PermissionItem findPermissionById(int id) {
        List<PermissionItem> permissions = PermissionUtil.permissions;
        if (permissions != null) {
            for (PermissionItem permissionItem : permissions) {
                if (permissionItem.getId() == id) {
                    return permissionItem;
                }
            }
        }
        return null;
    }

    /**
     * Builds the fifteen groups on the first call and returns the same cached mutable list
     * afterwards, so a caller that modifies it changes it for every later caller.
     */
    public static List<ModeSetting> buildPermissionGroupList() {
        if (permissionGroups != null) {
            return permissionGroups;
        }
        permissionGroups = new ArrayList<>();
        // Group 0 is the boot group and reuses icon_boot for both icon arguments, where every
        // other group passes a separate _min variant last.
        permissionGroups.add(new ModeSetting(0,
                R.string.group_boot,
                R.string.group_boot_desc,
                R.mipmap.icon_boot,
                R.mipmap.icon_boot));
        // Groups from 1 onward follow the switch in getGroupIdForPermission: 1 phone, 2 sms, 3
        // accounts, 4 location, 5 the bookmark permissions, 6 sensors with calendar and profile, 7
        // voicemail, 8 contacts and call log.
        permissionGroups.add(new ModeSetting(1,
                R.string.group_phone,
                R.string.group_phone_desc,
                R.mipmap.icon_phone,
                R.mipmap.icon_phone_min));
        permissionGroups.add(new ModeSetting(2,
                R.string.group_sms,
                R.string.group_sms_desc,
                R.mipmap.icon_sms,
                R.mipmap.icon_sms_min));
        permissionGroups.add(new ModeSetting(3,
                R.string.group_accounts,
                R.string.group_accounts_desc,
                R.mipmap.icon_accounts,
                R.mipmap.icon_accounts_min));
        permissionGroups.add(new ModeSetting(4,
                R.string.group_location,
                R.string.group_location_desc,
                R.mipmap.icon_location,
                R.mipmap.icon_location_min));
        permissionGroups.add(new ModeSetting(5,
                R.string.group_browser,
                R.string.group_browser_desc,
                R.mipmap.icon_browser,
                R.mipmap.icon_browser_min));
        permissionGroups.add(new ModeSetting(6,
                R.string.group_profile,
                R.string.group_profile_desc,
                R.mipmap.icon_profile,
                R.mipmap.icon_profile_min));
        permissionGroups.add(new ModeSetting(7,
                R.string.group_voice,
                R.string.group_voice_desc,
                R.mipmap.icon_voice,
                R.mipmap.icon_voice_min));
        permissionGroups.add(new ModeSetting(8,
                R.string.group_social,
                R.string.group_social_desc,
                R.mipmap.icon_social,
                R.mipmap.icon_social_min));
        permissionGroups.add(new ModeSetting(9,
                R.string.group_dictionary,
                R.string.group_dictionary_desc,
                R.mipmap.icon_dictionary,
                R.mipmap.icon_dictionary_min));
        // Group 10 holds the external storage pair; groups 11 to 14 each hold one permission:
        // camera, audio, keyguard and alarm.
        permissionGroups.add(new ModeSetting(10,
                R.string.group_sdcard,
                R.string.group_sdcard_desc,
                R.mipmap.icon_sdcard,
                R.mipmap.icon_sdcard_min));
        permissionGroups.add(new ModeSetting(11,
                R.string.group_camera,
                R.string.group_camera_desc,
                R.mipmap.icon_camera,
                R.mipmap.icon_camera_min));
        permissionGroups.add(new ModeSetting(12,
                R.string.group_microphone,
                R.string.group_microphone_desc,
                R.mipmap.icon_microphone,
                R.mipmap.icon_microphone_min));
        permissionGroups.add(new ModeSetting(13,
                R.string.group_lock_screen,
                R.string.group_lock_screen_desc,
                R.mipmap.icon_lock_screen,
                R.mipmap.icon_lock_screen_min));
        permissionGroups.add(new ModeSetting(14,
                R.string.group_clock,
                R.string.group_clock_desc,
                R.mipmap.icon_clock,
                R.mipmap.icon_clock_min));
        // The list index equals the group id, 0 to 14, though findGroupForPermission matches on
        // getId rather than on the index.
        return permissionGroups;
    }

    /**
     * Maps a catalogue entry to its display group: name to group id through the switch, then a
     * scan of the group list for that id. A null permission returns null; a name the switch does
     * not list falls to group 0, so it gets the boot group rather than null.
     */
    public static ModeSetting findGroupForPermission(PermissionItem permission) {
        if (permission != null) {
            int groupId = getGroupIdForPermission(permission.getName());
            List<ModeSetting> groups = buildPermissionGroupList();
            Iterator<ModeSetting> iterator = groups.iterator();
            while (iterator.hasNext()) {
                ModeSetting group = iterator.next();
                // Every id the switch can return, 0 to 14, exists in the group list, so for a
                // non-null permission this loop finds a match.
                if (group.getId() == groupId) {
                    return group;
                }
            }
        }
        return null;
    }

    // get group id, or get 0.
    public static int getGroupIdForPermission(String permName) {
        // Defaults to 0, the boot group, for RECEIVE_BOOT_COMPLETED and for any name not listed.
        int groupId = 0;
        // Matches exact, case-sensitive permission names; a null permName throws
        // NullPointerException here because switching on a null String does so.
        switch (permName) {
            case "android.permission.CALL_PHONE":
            case "android.permission.PROCESS_OUTGOING_CALLS":
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.USE_SIP":
                // Group ids here must match the ids passed to ModeSetting in
                // buildPermissionGroupList; e.g. READ_PHONE_STATE gives 1, the phone group.
                groupId = 1;
                break;
            case "android.permission.READ_SMS":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.SEND_SMS":
            case "android.permission.WRITE_SMS":
                groupId = 2;
                break;
            case "android.permission.AUTHENTICATE_ACCOUNTS":
            case "android.permission.GET_ACCOUNTS":
            case "android.permission.MANAGE_ACCOUNTS":
            case "android.permission.USE_CREDENTIALS":
                groupId = 3;
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
                groupId = 4;
                break;
            case "com.android.browser.permission.READ_HISTORY_BOOKMARKS":
            case "com.android.browser.permission.WRITE_HISTORY_BOOKMARKS":
                groupId = 5;
                break;
            case "android.permission.BODY_SENSORS":
            case "android.permission.READ_CALENDAR":
            case "android.permission.READ_PROFILE":
            case "android.permission.WRITE_CALENDAR":
            case "android.permission.WRITE_PROFILE":
                groupId = 6;
                break;
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                groupId = 7;
                break;
            case "android.permission.READ_CALL_LOG":
            case "android.permission.READ_CONTACTS":
            case "android.permission.READ_SOCIAL_STREAM":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.WRITE_SOCIAL_STREAM":
                groupId = 8;
                break;
            case "android.permission.READ_USER_DICTIONARY":
                groupId = 9;
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                groupId = 10;
                break;
            case "android.permission.CAMERA":
                groupId = 11;
                break;
            case "android.permission.RECORD_AUDIO":
                groupId = 12;
                break;
            case "android.permission.DISABLE_KEYGUARD":
                groupId = 13;
                break;
            case "com.android.alarm.permission.SET_ALARM":
                groupId = 14;
                break;
            // The boot permission shares the default branch, so it keeps group 0.
            case "android.permission.RECEIVE_BOOT_COMPLETED":
            default:
                break;
        }
        // Example: WRITE_SMS returns 2, while an unknown name such as a misspelt CAMERA returns 0.
        return groupId;
    }
}
