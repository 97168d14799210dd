/*
 * Classifies timestamps against the start of the current day in the device's default time zone. It
 * turns them into "today" or "yesterday" labels or a year-month-day string, or tests whether they
 * fall today or within the last week. Each check recomputes that day start. Any exception, such as
 * from a null date, is printed and yields the method's fallback: null for the label, false for the
 * tests.
 */
package me.velnenia.sandbox.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;

public class DateUtil {
    /**
     * 86,400,000 ms; the int product fits below the int limit before it is widened to long.
     */
    public static long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;


    /**
     * Clears the hour, minute and second of the current time, using the deprecated Date setters
     * that work in the default time zone.
     */
    public static long startOfToday() {
        Date date = new java.util.Date();
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        return date.getTime();
    }
    
    
    public static String formatRelativeDate(Date date) {
    	try {
        	long now = startOfToday();
        	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");   
            long dateVal = date.getTime();
            // Both bounds are strict. An hour after the day start is "today" and five hours before
            // it is "yesterday". A value exactly on the day start, or thirty hours before it, gets
            // the formatted date.
            if (dateVal > now && dateVal < now + MILLIS_PER_DAY) {
                return MyApp.getContext().getResources().getString(R.string.msg_list_section_today);
            } else if (dateVal < now && dateVal > now - MILLIS_PER_DAY) {
                return MyApp.getContext().getResources().getString(R.string.msg_list_section_yesterday);
            } else {
                return dateFormat.format(dateVal);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }
    
    
    public static boolean isToday(Date date) {
        try {
        	long now = startOfToday();
            long dateVal = date.getTime();
            if (now < dateVal && dateVal < now + MILLIS_PER_DAY) {
                return true;
            } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
    }
    
    
    public static boolean isWithinLastWeek(Date date) {
        try {
        	long now = startOfToday();
            long dateVal = date.getTime();
            // The window opens six days before today's start and closes at today's end, covering
            // today plus the six previous days; both bounds are exclusive.
            if (now - (MILLIS_PER_DAY*6) < dateVal && dateVal < now + MILLIS_PER_DAY) {
                return true;
            } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
    }
    
}
