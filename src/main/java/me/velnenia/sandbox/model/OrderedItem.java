package me.velnenia.sandbox.model;

/**
 * An item with a place in a list, lowest first.
 */
public interface OrderedItem {
    int getOrder();
}
