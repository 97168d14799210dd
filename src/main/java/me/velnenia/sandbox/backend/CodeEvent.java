/*
 * Immutable event holding one int value, fixed at construction.
 */
package me.velnenia.sandbox.backend;

public class CodeEvent {
	private final int value;

	public int getValue() {
		return this.value;
	}

	public CodeEvent(int value) {
		this.value = value;
	}
}
