// Stands in for the SDK's back-end: why a request was refused, before each service words it in its own result.
package backend;

/**
 * A failed check of a signature, an auth or a captcha. The message is a key such as
 * "gateway.sign.invalid"; expired tells an auth or code that was good once from one that never
 * was, for results that have an EXPIRED status.
 */
class Refusal extends Exception {

	private static final long serialVersionUID = 1L;

	final boolean expired;

	Refusal(String message) {
		this(message, false);
	}

	Refusal(String message, boolean expired) {
		super(message);
		this.expired = expired;
	}
}
