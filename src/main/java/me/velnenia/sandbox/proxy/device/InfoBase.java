/*
 * Empty abstract base type that Pair extends; it declares no members.
 */
package me.velnenia.sandbox.proxy.device;

public abstract class InfoBase {
}
