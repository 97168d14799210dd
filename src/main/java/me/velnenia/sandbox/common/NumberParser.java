/*
 * Static helpers that turn text into numbers: a float rounded to two decimals, and a dotted
 * version string packed into one long.
 */
package me.velnenia.sandbox.common;

public class NumberParser {
    public static float parseRounded(String input) {
        float value = 0;
        try {
            value = Float.parseFloat(input);
        } catch (Exception ex) {
            // ignored
        }
        // Unparsable or null input leaves 0. "3.14159" gives 314.159, which rounds to 314 and then
        // becomes 3.14.
        value = (float) (Math.round(value * 100d) / 100d);
        return value;
    }

    // "a.b.c" becomes a * 10^6 + b * 10^3 + c; missing parts count as 0, and no version at all
    // gives 0
    public static long parseVersion(String input) {
        if (input == null || input.isEmpty()) {
            return 0;
        }
        String [] parts = input.split("\\.");
        long result = 0;
        if (parts.length == 1) {
            parts = TextUtil.appendToArray(parts, "0");
            parts = TextUtil.appendToArray(parts, "0");
        } else if (parts.length == 2) {
            parts = TextUtil.appendToArray(parts, "0");
        }

        int partsLength = Math.min(parts.length, 3);
        for (int i = 0; i < partsLength; i++) {
            // A non-numeric part makes Integer.valueOf throw NumberFormatException out of this
            // method.
            int value = Integer.valueOf(parts[i]);
            // For example, "1.2" is padded to 1.2.0, which gives 1*10^6 + 2*10^3 + 0 = 1002000.
            result += value * Math.pow(10, (partsLength - 1 - i) * 3);
        }

        return result;
    }
}
