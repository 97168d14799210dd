/*
 * Combines available memory from ActivityManager with total memory parsed from /proc/meminfo into
 * a MemoryStatus, both in bytes, plus the percentage in use.
 */
package me.velnenia.sandbox.common;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryReader {
	public static MemoryStatus readMemory(Context context){
		MemoryStatus status=new MemoryStatus();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		status.setAvailMemory(memoryInfo.availMem);
		long totalMem=0;
		try {
			// 第一行为 MemTotal，单位 kB
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			// A line like "MemTotal:   N kB" splits into label, number and unit, so the number is
			// field 1.
			String[] fields = reader.readLine().split("\\s+");
			totalMem = 1024*Long.valueOf(fields[1]);
			reader.close();
		} catch (IOException e) {}
		status.setTotalMemory(totalMem);
		int percent=0;
		if(totalMem>0){
			// Integer percent used: a total of 4,000,000,000 with 1,000,000,000 available gives
			// 100 - 25 = 75.
			percent = (int) (100 - status.getAvailMemory() * 100 / totalMem);
		}
		status.setPercent(percent);
		return status;
		
	}
}
