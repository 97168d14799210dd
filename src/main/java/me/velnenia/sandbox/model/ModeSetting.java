/*
 * Serializable value holding one mode setting's id, mode type, level, permission type and enabled
 * value, all fixed at construction and exposed by getters.
 */
package me.velnenia.sandbox.model;

import java.io.Serializable;

public class ModeSetting implements Serializable {

    private int id;
    private int permissionType;
    private int level;
    private int modeType;
    private int enabled;

    /**
     * The parameter order differs from the field order: modeType comes before level and
     * permissionType, so callers must pass them in this sequence.
     */
    public ModeSetting(int id, int modeType, int level, int permissionType, int enabled) {
        this.id = id;
        this.modeType = modeType;
        this.level = level;
        this.permissionType = permissionType;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public int getLevel() {
        return level;
    }

    public int getModeType() {
        return modeType;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * The small icon; the constructor keeps it in enabled.
     */
    public int getIconRes() {
        return enabled;
    }
}
