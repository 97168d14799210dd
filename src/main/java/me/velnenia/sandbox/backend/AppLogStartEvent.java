package me.velnenia.sandbox.backend;

/**
 * Posted when the engine reports that a protected app used a permission.
 */
public class AppLogStartEvent {

    private final int appId;
    private final String permissionAlias;
    private final boolean blocked;

    public AppLogStartEvent(int appId, String permissionAlias, boolean blocked) {
        this.appId = appId;
        this.permissionAlias = permissionAlias;
        this.blocked = blocked;
    }

    /**
     * The uid of the app.
     */
    public int getAppId() {
        return appId;
    }

    public String getPermissionAlias() {
        return permissionAlias;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isBlockedAll() {
        return false;
    }
}
