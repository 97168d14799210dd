/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.velnenia.sandbox.backend;

class Placeholder {
}
