package me.velnenia.sandbox.service;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.model.ModeSetting;

/**
 * Static lookup tables for permissions, their string aliases and their display groups.
 */
public class PermissionUtil {
    /**
     * Built once, when the class initialises. Every lookup in this class scans this list, never a
     * freshly built one.
     */
    private final static List<PermissionItem> permissions = buildPermissionList();
    /**
     * Filled lazily by buildPermissionGroupList and reused after that.
     */
    private static List<ModeSetting> permissionGroups;

    /**
     * Filled lazily by buildAliasMap and reused after that.
     */
    private static Map<String, String> aliasToPermission;

    /**
     * Returns a new list on every call, so changes a caller makes do not reach the static
     * permissions list. Ids must stay unique, because findPermissionById returns the first match.
     */
    public static List<PermissionItem> buildPermissionList() {
        List<PermissionItem> permissions = new ArrayList<>();
        // Id 1 sits outside every category block. It has no group case of its own, so
        // getGroupIdForPermission gives it group 0.
        PermissionItem radio = new PermissionItem(1, "android.permission.RECEIVE_BOOT_COMPLETED",
                2131493053, -1, -1);
        permissions.add(radio);
        
        // phone -----------------------------------------------------------------------------------
        int PHONE = 256;
        // Each category starts at a multiple of 256 and adds an offset for each entry. Offsets
        // must stay below 256, or an id runs into the next block.
        permissions.add(new PermissionItem(PHONE+0,
                "android.permission.CALL_PHONE",
                2131493163,
                2131493162,
                2131493164
        ));
        permissions.add(new PermissionItem(PHONE + 1,
                "android.permission.PROCESS_OUTGOING_CALLS",
                2131493340,
                2131493339,
                2131493341
        ));
        permissions.add(new PermissionItem(PHONE + 2,
                "android.permission.READ_PHONE_STATE",
                2131493367,
                2131493366,
                2131493368
        ));
        permissions.add(new PermissionItem(PHONE + 3,
                "android.permission.USE_SIP",
                2131493487,
                2131493486,
                2131493488
        ));

        // sms -------------------------------------------------------------------------------------
        int SMS = 512;
        // Example: the last SMS entry, WRITE_SMS, gets 512 + 5 = 517.
        permissions.add(new PermissionItem(SMS+0,
                "android.permission.READ_SMS",
                2131493373,
                2131493372,
                2131493374
        ));
        permissions.add(new PermissionItem(SMS + 1,
                "android.permission.RECEIVE_MMS",
                2131493397,
                2131493396,
                2131493398
        ));
        permissions.add(new PermissionItem(SMS + 2,
                "android.permission.RECEIVE_SMS",
                2131493400,
                2131493399,
                2131493401
        ));
        permissions.add(new PermissionItem(SMS + 3,
                "android.permission.RECEIVE_WAP_PUSH",
                2131493403,
                2131493402,
                2131493404
        ));
        permissions.add(new PermissionItem(SMS + 4,
                "android.permission.SEND_SMS",
                2131493418,
                2131493417,
                2131493419
        ));
        permissions.add(new PermissionItem(SMS + 5,
                "android.permission.WRITE_SMS",
                2131493526,
                2131493525,
                2131493527
        ));

        // account ---------------------------------------------------------------------------------
        int ACCOUNTS = 768;
        PermissionItem accounts = new PermissionItem(ACCOUNTS+0,
                "android.permission.AUTHENTICATE_ACCOUNTS",
                2131493085,
                2131493084,
                2131493086
        );
        permissions.add(accounts);
        permissions.add(new PermissionItem(ACCOUNTS+1,
                "android.permission.GET_ACCOUNTS",
                2131493235,
                2131493234,
                2131493236
        ));
        permissions.add(new PermissionItem(ACCOUNTS+2,
                "android.permission.MANAGE_ACCOUNTS",
                2131493307,
                2131493306,
                2131493308
        ));
        permissions.add(new PermissionItem(ACCOUNTS+3,
                "android.permission.USE_CREDENTIALS",
                2131493484,
                2131493483,
                2131493485
        ));

        // location --------------------------------------------------------------------------------
        int LOCATION = 1024;
        permissions.add(new PermissionItem(LOCATION + 0,
                "android.permission.ACCESS_COARSE_LOCATION",
                2131493058,
                2131493057,
                2131493059
        ));
        permissions.add(new PermissionItem(LOCATION + 1,
                "android.permission.ACCESS_FINE_LOCATION",
                2131493061,
                2131493060,
                2131493062
        ));
        
        // sensors ---------------------------------------------------------------------------------
        int SENSORS = 1280;
        // This block also holds the calendar and profile permissions. Group membership comes from
        // the name switch in getGroupIdForPermission, not from the id, so they land in group 6.
        permissions.add(new PermissionItem(SENSORS + 0,
                "android.permission.BODY_SENSORS",
                2131493145,
                2131493144,
                2131493146
        ));
        permissions.add(new PermissionItem(SENSORS + 1,
                "android.permission.READ_CALENDAR",
                2131493343,
                2131493342,
                2131493344
        ));
        permissions.add(new PermissionItem(SENSORS + 2,
                "android.permission.READ_PROFILE",
                2131493370,
                2131493369,
                2131493371
        ));
        permissions.add(new PermissionItem(SENSORS + 3,
                "android.permission.WRITE_CALENDAR",
                2131493499,
                2131493498,
                2131493500
        ));
        permissions.add(new PermissionItem(SENSORS + 4,
                "android.permission.WRITE_PROFILE",
                2131493517,
                2131493516,
                2131493518
        ));

        // bookmark --------------------------------------------------------------------------------
        int BOOKMARK = 1536;
        permissions.add(new PermissionItem(BOOKMARK + 0,
                "com.android.browser.permission.READ_HISTORY_BOOKMARKS",
                2131493358,
                2131493357,
                2131493359
        ));
        permissions.add(new PermissionItem(BOOKMARK + 1,
                "com.android.browser.permission.WRITE_HISTORY_BOOKMARKS",
                2131493514,
                2131493513,
                2131493515
        ));

        // voicemail -------------------------------------------------------------------------------
        int VOICEMAIL = 1792;
        permissions.add(new PermissionItem(VOICEMAIL + 0,
                "com.android.voicemail.permission.ADD_VOICEMAIL",
                2131493082,
                2131493081,
                2131493083
        ));

        // contacts --------------------------------------------------------------------------------
        int CONTACTS = 2048;
        permissions.add(new PermissionItem(CONTACTS + 0,
                "android.permission.READ_CALL_LOG",
                2131493346,
                2131493345,
                2131493347
        ));
        permissions.add(new PermissionItem(CONTACTS + 1,
                "android.permission.READ_CONTACTS",
                2131493349,
                2131493348,
                2131493350
        ));
        permissions.add(new PermissionItem(CONTACTS + 2,
                "android.permission.READ_SOCIAL_STREAM",
                2131493376,
                2131493375,
                2131493377
        ));
        permissions.add(new PermissionItem(CONTACTS + 3,
                "android.permission.WRITE_CALL_LOG",
                2131493502,
                2131493501,
                2131493503
        ));
        permissions.add(new PermissionItem(CONTACTS + 4,
                "android.permission.WRITE_CONTACTS",
                2131493505,
                2131493504,
                2131493506
        ));
        permissions.add(new PermissionItem(CONTACTS + 5,
                "android.permission.WRITE_SOCIAL_STREAM",
                2131493529,
                2131493528,
                2131493530
        ));

        // dictionary ------------------------------------------------------------------------------
        int DICTIONARY = 2304;
        permissions.add(new PermissionItem(DICTIONARY + 0,
                "android.permission.READ_USER_DICTIONARY",
                2131493385,
                2131493384,
                2131493386
        ));

        // media -----------------------------------------------------------------------------------
        int MEDIA = 4096;
        // The ids skip from the dictionary block at 2304 to 4096. Blocks need to be unique, not
        // contiguous.
        permissions.add(new PermissionItem(MEDIA + 0,
                "android.permission.READ_EXTERNAL_STORAGE",
                2131493352,
                2131493351,
                2131493353
        ));
        permissions.add(new PermissionItem(MEDIA + 1,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                2131493508,
                2131493507,
                2131493509
        ));

        // camera ---------------------------------------------------------------------------------
        int CAMERA = 4352;
        // Categories with a single permission use the base value itself as the id, with offset 0.
        permissions.add(new PermissionItem(CAMERA, 
                "android.permission.CAMERA",
                2131493169,
                2131493168,
                2131493170
        ));

        // audio -----------------------------------------------------------------------------------
        int AUDIO = 4608;
        permissions.add(new PermissionItem(AUDIO, 
                "android.permission.RECORD_AUDIO",
                2131493406,
                2131493405,
                2131493407
        ));

        // keyguard --------------------------------------------------------------------------------
        int KEYGUARD = 4864; 
        permissions.add(new PermissionItem(KEYGUARD,
                "android.permission.DISABLE_KEYGUARD",
                2131493217,
                2131493216,
                2131493218
        ));
        
        // alarm -----------------------------------------------------------------------------------
        int ALARM = 5120;
        permissions.add(new PermissionItem(ALARM, 
                "com.android.alarm.permission.SET_ALARM",
                2131493424,
                2131493423,
                2131493425
        ));
    
        return permissions;
    }

    /**
     * Built on first use and cached in aliasToPermission. Later calls return the same map.
     */
    private static Map<String, String> buildAliasMap() {
        if (aliasToPermission != null) {
            return aliasToPermission;
        }
        // Keys are matched exactly, so "sms" does not find the "Sms" entry.
        aliasToPermission = new ArrayMap<>();
        aliasToPermission.put("OutSms", "android.permission.SEND_SMS");
        aliasToPermission.put("InSms", "android.permission.RECEIVE_SMS");
        aliasToPermission.put("Sms", "android.permission.READ_SMS");
        aliasToPermission.put("Calllog", "android.permission.READ_CONTACTS");
        aliasToPermission.put("Contacts", "android.permission.READ_CONTACTS");
        aliasToPermission.put("OutCall", "android.permission.CALL_PHONE");
        aliasToPermission.put("InCall", "android.permission.PROCESS_OUTGOING_CALLS");
        // Several aliases can point at one permission name. The mapping only runs from alias to
        // name.
        aliasToPermission.put("Longitude", "android.permission.ACCESS_FINE_LOCATION");
        aliasToPermission.put("Latitude", "android.permission.ACCESS_FINE_LOCATION");
        aliasToPermission.put("Phone", "android.permission.READ_PHONE_STATE");
        aliasToPermission.put("IMEI", "android.permission.READ_PHONE_STATE");
        return aliasToPermission;
    }

    /**
     * Returns the id of the permission the alias maps to. A non-empty alias with no match gives
     * -1.
     */
    public static int getPermissionId(String alias) {
        PermissionItem permission = PermissionUtil.findPermissionByAlias(alias);
        return permission == null?(alias != null && !alias.equals("")? -1:1): permission.getId();
    }

    /**
     * Returns null for a null alias, for an alias not in the map, and for a mapped name with no
     * entry in the permissions list.
     */
    public static PermissionItem findPermissionByAlias(String alias) {
        if (alias == null) {
            return null;
        }
        Map<String, String> aliasMap = buildAliasMap();
        String permission = aliasMap.get(alias);
        if (permission == null) {
            return null;
        }
        // Linear scan by name; the first entry whose name matches wins.
        List<PermissionItem> permissions = PermissionUtil.permissions;
        if (permissions != null) {
            for (PermissionItem permissionItem : permissions) {
                if (permission.equals(permissionItem.getName())) {
                    return permissionItem;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan by id. Returns null when no entry has that id.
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
     * Built on first call and cached. Every caller gets the same list instance, so changing it
     * changes later results.
     */
    public static List<ModeSetting> buildPermissionGroupList() {
        if (permissionGroups != null) {
            return permissionGroups;
        }
        permissionGroups = new ArrayList<>();
        // Group ids 0 to 14 must match the values that getGroupIdForPermission returns. Lookups
        // compare ids, not list positions.
        permissionGroups.add(new ModeSetting(0,
                2131493251,
                2131493252,
                2130903046,
                2130903046));
        permissionGroups.add(new ModeSetting(1,
                2131493267,
                2131493268,
                2130903062,
                2130903063));
        permissionGroups.add(new ModeSetting(2,
                2131493273,
                2131493274,
                2130903068,
                2130903069));
        permissionGroups.add(new ModeSetting(3,
                2131493249,
                2131493250,
                2130903044,
                2130903045));
        permissionGroups.add(new ModeSetting(4,
                2131493261,
                2131493262,
                2130903056,
                2130903057));
        permissionGroups.add(new ModeSetting(5,
                2131493253,
                2131493254,
                2130903047,
                2130903048));
        permissionGroups.add(new ModeSetting(6,
                2131493269,
                2131493270,
                2130903064,
                2130903065));
        permissionGroups.add(new ModeSetting(7,
                2131493277,
                2131493278,
                2130903072,
                2130903073));
        permissionGroups.add(new ModeSetting(8,
                2131493275,
                2131493276,
                2130903070,
                2130903071));
        permissionGroups.add(new ModeSetting(9,
                2131493259,
                2131493260,
                2130903054,
                2130903055));
        permissionGroups.add(new ModeSetting(10,
                2131493271,
                2131493272,
                2130903066,
                2130903067));
        permissionGroups.add(new ModeSetting(11,
                2131493255,
                2131493256,
                2130903049,
                2130903050));
        permissionGroups.add(new ModeSetting(12,
                2131493265,
                2131493266,
                2130903060,
                2130903061));
        permissionGroups.add(new ModeSetting(13,
                2131493263,
                2131493264,
                2130903058,
                2130903059));
        permissionGroups.add(new ModeSetting(14,
                2131493257,
                2131493258,
                2130903051,
                2130903052));
        return permissionGroups;
    }

    /**
     * Returns null for a null permission. A name with no case in the switch resolves to group 0,
     * which the group list always contains.
     */
    public static ModeSetting findGroupForPermission(PermissionItem permission) {
        if (permission != null) {
            // A permission whose name is null throws NullPointerException here, because the String
            // switch dereferences its argument.
            int groupId = getGroupIdForPermission(permission.getName());
            List<ModeSetting> groups = buildPermissionGroupList();
            Iterator<ModeSetting> iterator = groups.iterator();
            while (iterator.hasNext()) {
                ModeSetting group = iterator.next();
                if (group.getId() == groupId) {
                    return group;
                }
            }
        }
        return null;
    }

    // get group id, or get 0.
    public static int getGroupIdForPermission(String permName) {
        int groupId = 0;
        // A new permission needs a case here. Without one it falls into group 0.
        switch (permName) {
            case "android.permission.CALL_PHONE":
            case "android.permission.PROCESS_OUTGOING_CALLS":
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.USE_SIP":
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
            // Listed only for completeness; it shares the default path and keeps group 0.
            case "android.permission.RECEIVE_BOOT_COMPLETED":
            default:
                break;
        }
        return groupId;
    }
}
