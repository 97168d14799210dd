package me.velnenia.sandbox.proxy;

/**
 * A release as the update server describes it.
 */
public class UpdateInfo {
    public String id;
    public String name;
    public String url;
    public String version;
    public String size;
    public String addTime;
    public String intro;
}
