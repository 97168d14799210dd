/*
 * Maps requested Android permission names to permission groups and items drawn from a static list
 * built once by PermissionUtil. It also reads per-app permission rows through a DAO. The static
 * helpers need no instance. The query methods use the shared instance, whose constructor gets the
 * DAO from DatabaseManager and which finds app rows through AppManager2.
 */
package me.velnenia.sandbox.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.velnenia.sandbox.db.AppInfo;
import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.db.DatabaseManager;
import me.velnenia.sandbox.db.dao.AppPermissionEntityDao;
import me.velnenia.sandbox.db.dao.AppPermissionEntityDao.Properties;
import me.velnenia.sandbox.model.ModeSetting;
import me.velnenia.sandbox.model.OrderedItem;
import me.velnenia.sandbox.model.PermissionGroup;
import me.velnenia.sandbox.model.PermissionItem;

/**
 * Holds the known permission list and queries the permission records of apps.
 */
public class PermissionRepository {
    private static PermissionRepository instance;

    //
    // Data
    //
    private static final List<PermissionItem> allPermissions = PermissionUtil.buildPermissionList();



    private static Comparator<OrderedItem> permissionOrder = new ItemOrderComparator();


    //
    // DAO shortcuts
    //
    private AppPermissionEntityDao appPermissionDao = null;
    private Comparator <PermissionItem> permissionComparator = new PermissionOrderComparator(this);
    private AppManager2 appCache = AppManager2.getInstance();


    /**
     * Returns the list items whose name equals permission, in list order, or an empty list for an
     * unknown name.
     */
    private static List<PermissionItem> findPermissions(String permission) {
        List<PermissionItem> result = new ArrayList<PermissionItem>();

        // Only the first matching item is taken for the fine location permission
        if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            for (PermissionItem item : allPermissions) {
                if (permission.equals(item.getName())) {
                    result.add(item);
                    return result;
                }
            }
            return result;
        }

        for (PermissionItem item : allPermissions) {
            if (permission.equals(item.getName())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Builds one group per distinct non-zero group id, in the order each id first appears, and
     * appends the matching items of each permission in that group. For A and C in group G1 and B
     * in group G2, the input A, B, C gives G1 with A's and C's items, then G2 with B's. Ids of 0
     * are skipped, and a null or empty array gives an empty list.
     */
    public static List<PermissionGroup> toPermissionGroups(String[] permissions) {
        List<PermissionGroup> result = new ArrayList<>();
        if (permissions == null || permissions.length <= 0) {
            return result;
        }
        for (String permission : permissions) {
            int groupId = PermissionUtil.getGroupIdForPermission( permission);
            if( groupId == 0) {
                continue;
            }

            boolean add = true;
            for (PermissionGroup group : result) {
                if (group.getGroupId() == groupId) {
                    add = false;
                    List<PermissionItem> matched = findPermissions( permission);
                    if(matched != null){
                        addAllPermissions( group.getItems(), matched);
                    }
                    break;
                }
            }
            // findPermissions never returns null, so a new group is added even when no item
            // matched the name.
            if (add)    {
                PermissionGroup group = new PermissionGroup( groupId);
                List<PermissionItem> matched = findPermissions( permission);
                if(matched != null){
                    addAllPermissions( group.getItems(), matched);
                    result.add(group);
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds the group list from PermissionUtil on each call and returns the first setting with
     * this id, or null.
     */
    public static ModeSetting findCategory(int id) {
        for (ModeSetting item : PermissionUtil.buildPermissionGroupList()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public static PermissionRepository getInstance() {
        if (instance == null) {
            instance = new PermissionRepository();
        }
        return instance;
    }

    /**
     * Appends in order, keeping any items already in base, duplicates included.
     */
    private static void addAllPermissions(List<PermissionItem> base, List<PermissionItem> matched) {
        for( int i = 0, n = matched.size(); i < n; i++){
            base.add( matched.get(i));
        }
    }

    /**
     * Resolves the uid to its database row, creating one if needed. It then returns that app's
     * permission rows whose permission id is in the fixed set for the type.
     */
    public List<AppPermission> queryPermissionsByType( int uid, int type){
        List<AppPermission> appPerms = null;
        AppInfo app = appCache.getOrCreateApp(uid);

        switch( type){
            case 1:
                // Each case reads the permission ids of its type's block, e.g. type 3 gives 768
                // and 769; type 5 is the browser block at 1536.
                appPerms = appPermissionDao.queryBuilder().where( Properties.AppId.eq( app.getInfoId()), Properties.PermissionId.in( 256, 257, 258)).list();
                break;
            case 2:
                appPerms = appPermissionDao.queryBuilder().where( Properties.AppId.eq( app.getInfoId()), Properties.PermissionId.in( 512, 513, 514, 516)).list();
                break;
            case 3:
                appPerms = appPermissionDao.queryBuilder().where( Properties.AppId.eq( app.getInfoId()), Properties.PermissionId.in( 768, 769)).list();
                break;
            case 4:
                appPerms = appPermissionDao.queryBuilder().where( Properties.AppId.eq( app.getInfoId()), Properties.PermissionId.in( 1024, 1025)).list();
                break;
            case 5:
                appPerms = appPermissionDao.queryBuilder().where( Properties.AppId.eq( app.getInfoId()), Properties.PermissionId.in( 1536, 1537)).list();
                break;
            case 8:
                appPerms = appPermissionDao.queryBuilder().where( Properties.AppId.eq( app.getInfoId()), Properties.PermissionId.in( 2048, 2049, 2050, 2051, 2052, 2053)).list();
                break;
        }
        // Types other than 1 to 5 and 8 return null.
        return appPerms;
    }

    /**
     * Fetches the DAO only once. The constructor calls this, so appPermissionDao is set before any
     * query method of the shared instance runs.
     */
    public void initDao(){
        if( appPermissionDao == null) {
            appPermissionDao = DatabaseManager.getInstance().getDaoSession().getAppPermissionEntityDao();
        }
    }

    /**
     * Sorts the group's own item list in place and returns that same list, so the group's order
     * changes too.
     */
    public List<PermissionItem> sortPermissions( PermissionGroup group){
        List<PermissionItem> items = group.getItems();
        Collections.sort( items, permissionComparator);

        return items;
    }

    /**
     * Returns every permission row stored for the app id.
     */
    public List<AppPermission> queryAppPermissions( long appId){
        return appPermissionDao.queryBuilder().where( Properties.AppId.eq( appId)).list();
    }


    private PermissionRepository(){
        initDao();
    }
}
