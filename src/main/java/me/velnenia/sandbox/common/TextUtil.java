package me.velnenia.sandbox.common;

public class TextUtil {

	public static String maskLastFour(String str) {
		if (str != null && str.length() > 4) {
			// Keeps all but the last four characters: "123456789" becomes "123450000". Null, or a
			// string of four characters or fewer, comes back unchanged.
			str = str.substring(0, str.length() - 4) + "0000";
		}
		return str;
	}
	
	public static String[] appendToArray(String[] array, String element) {
		final int N = array.length;
		// Builds a copy one element longer with the new element last; the input array is not
		// modified.
		String[] result = new String[N + 1];
		System.arraycopy(array, 0, result, 0, N);
		result[N] = element;
		return result;
	}

}
