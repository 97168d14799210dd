/*
 * Event with no fields; subscribers react to its type alone.
 */
package me.velnenia.sandbox.events;

public class EmptyEvent {}
