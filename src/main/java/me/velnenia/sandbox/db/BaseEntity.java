/*
 * Empty supertype extended by AppInfo, AppPermission, AppSetting and UsageRecord.
 */
package me.velnenia.sandbox.db;

public class BaseEntity {

}
