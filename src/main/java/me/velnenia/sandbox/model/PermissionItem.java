/*
 * Permission entry with an id, a name and three int values for label, description and tip, all set
 * once in the constructor and only read afterwards.
 */
package me.velnenia.sandbox.model;

public class PermissionItem {

    private int id;
    private String name;
    private int labelRes;
    private int descriptionRes;
    private int tipRes;

    /**
     * The parameter order is id, name, label, description, then tip.
     */
    public PermissionItem(int id, String name, int labelRes, int descriptionRes, int tipRes) {
        this.id = id;
        this.name = name;
        this.labelRes = labelRes;
        this.descriptionRes = descriptionRes;
        this.tipRes = tipRes;
    }

    public int getTipRes() {
        return tipRes;
    }

    public int getId() {
        return id;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public String getName() {
        return name;
    }
}
