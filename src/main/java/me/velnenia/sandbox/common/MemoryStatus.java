/*
 * Holds available and total memory in bytes and the used percentage, as filled in by MemoryReader.
 * BYTES_PER_MB, 1,048,576, converts the byte counts to megabytes.
 */
package me.velnenia.sandbox.common;

public class MemoryStatus {
	public static long BYTES_PER_MB = 1024L * 1024;
	private long availMemory = 0;
	private long totalMemory = 0;
	private int percent = 0;
	public long getTotalMemory() {
		return totalMemory;
	}
	public void setPercent(int percent) {
		this.percent = percent;
	}
	public void setTotalMemory(long totalMemory) {
		this.totalMemory = totalMemory;
	}
	public long getAvailMemory() {
		return availMemory;
	}
	public void setAvailMemory(long availMemory) {
		this.availMemory = availMemory;
	}
	
}
