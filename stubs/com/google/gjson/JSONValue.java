/*
 * Stand-in for the JSON builder com.google.gjson, which no registry here serves: a value whose
 * toString() is its JSON text.
 */
package com.google.gjson;

public abstract class JSONValue {

    @Override
    public abstract String toString();
}
