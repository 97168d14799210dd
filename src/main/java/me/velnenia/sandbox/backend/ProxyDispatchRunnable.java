package me.velnenia.sandbox.backend;

import me.velnenia.sandbox.proxy.StatsRecorder;

class ProxyDispatchRunnable implements Runnable {
	final CommandReceiver receiver;
	final int id;
	final String command;
	final boolean enabled;
	final long delay;

	@Override
	public void run() {
		// Any exception from recording is printed and swallowed, so a failing record never escapes
		// the thread running this runnable.
		try {
			StatsRecorder.getInstance().recordUsage(this.id, command,
					this.enabled, this.delay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ProxyDispatchRunnable(
			CommandReceiver paramCommandReceiver,
			int id, String command, boolean paramBoolean,
			long delay) {
		this.receiver = paramCommandReceiver;
		this.id = id;
		this.command = command;
		this.enabled = paramBoolean;
		this.delay = delay;
	}
}
