/*
 * Posted after a permission grant; UsageMonitor restarts its polling when it arrives.
 */
package me.velnenia.sandbox.events;

public class RefreshEvent {}
