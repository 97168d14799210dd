/*
 * Reads the channel name from app meta-data and formats dates and times for request fields.
 */
package me.velnenia.sandbox.proxy.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.common.ApkUtils;

public class ChannelUtils {

    public static String channelLoaded = "";
    public static String channel = "";

    /**
     * Reads TOOL_CHANNEL through ApkUtils whenever channelLoaded is empty. Nothing in this class
     * sets channelLoaded, so each call reads it again.
     */
    public static String getChannel() {
        if ("".equalsIgnoreCase(channelLoaded)) {
            channel = ApkUtils.getMetaData(MyApp.getContext(), "TOOL_CHANNEL");
        }
        return channel;
    }

    /**
     * Builds a new formatter on every call, using the default locale and time zone. formatDate
     * gives eight digits (year, month, day) and formatTime six 24-hour digits.
     */
    public static String formatDate(Date d) {
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    public static String formatTime(Date d) {
        return new SimpleDateFormat("HHmmss").format(d);
    }



}
