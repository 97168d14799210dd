/*
 * Immutable event holding one int code; NotificationHelper.onRootStatus reads it.
 */
package me.velnenia.sandbox.backend;

public class StatusEvent {
	private final int value;

	public int getValue() {
		return this.value;
	}

	public StatusEvent(int value) {
		this.value = value;
	}
}
