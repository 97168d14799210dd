/*
 * Event holding one boolean; the no-argument constructor leaves it false.
 */
package me.velnenia.sandbox.backend;

public class FlagEvent {
	private boolean enabled;

	public boolean getEnabled() {
		return this.enabled;
	}

	public FlagEvent() {
	}

	public FlagEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
