package filter;

public class StringUtil {
	/**
	 * Gives "" for null, and any other text as it is.
	 */
	public static String isNull(String str) {
		return str == null ? "" : str;
	}
}
