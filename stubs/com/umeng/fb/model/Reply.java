/*
 * Stand-in for the feedback service's client (com.umeng.fb): one message of a conversation.
 */
package com.umeng.fb.model;

public class Reply {

    public static final String TYPE_USER_REPLY = "user_reply";
    public static final String TYPE_DEV_REPLY = "dev_reply";

    public String type;
    public String content;
    boolean synced;

    public Reply(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
