/*
 * Runnable that passes a uid, permission string, monitored flag and time to
 * StatsRecorder.recordUsage.
 */
package me.velnenia.sandbox.backend;

import me.velnenia.sandbox.proxy.StatsRecorder;

class ProxyDispatchRunnable implements Runnable {
	final CommandReceiver receiver;
	final int uid;
	final String permission;
	final boolean monitored;
	final long time;

	@Override
	public void run() {
		// A failure in recording is printed and dropped, so it never reaches the thread running
		// this.
		try {
			StatsRecorder.getInstance().recordUsage(this.uid, permission,
					this.monitored, this.time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ProxyDispatchRunnable(
			CommandReceiver receiver,
			int uid, String permission, boolean monitored,
			long time) {
		this.receiver = receiver;
		this.uid = uid;
		this.permission = permission;
		this.monitored = monitored;
		this.time = time;
	}
}
