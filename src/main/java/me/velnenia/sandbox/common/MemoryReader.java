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
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
			totalMem = 1024*Long.valueOf(arrayOfString[1].toString());
			localBufferedReader.close();
		} catch (IOException e) {}
		status.setTotalMemory(totalMem);
		int percent=0;
		if(totalMem>0){
			percent = (int) (100 - status.getAvailMemory() * 100 / totalMem);
		}
		status.setPercent(percent);
		return status;
		
	}
}
