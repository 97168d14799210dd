package me.velnenia.sandbox.scan.model;

/**
 * One component of an app, by package and class name.
 */
public class ComponentKey {
    public String packageName;
    public String className;

    public ComponentKey(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
