package me.velnenia.sandbox.model;

/**
 * All fields are set once in the constructor and only read afterwards; there are no setters.
 */
public class PermissionItem {

    private int id;
    private String name;
    private int level;
    private int mode;
    private int enabled;

    public PermissionItem(int id, String name, int level, int mode, int enabled) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.mode = mode;
        this.enabled = enabled;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }
}
