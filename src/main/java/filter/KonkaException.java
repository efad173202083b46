package filter;

/**
 * Carries an error code, such as "1002" for a failed database statement, as its message.
 */
public class KonkaException extends Exception {

	public KonkaException(String code) {
		super(code);
	}
}
