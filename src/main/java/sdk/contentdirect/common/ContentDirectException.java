/*
 * Checked exception that wraps another exception and carries its own message field, which
 * getMessage returns in place of the superclass message.
 */
package sdk.contentdirect.common;

public class ContentDirectException extends Exception {
	private static final long serialVersionUID = 1L;
	public String message;
	public Exception originalException;

	public ContentDirectException() {

	}

	public ContentDirectException(Exception originalException) {
		this.originalException = originalException;
		// The wrapped exception must be non-null, since its localized message is read here. The
		// no-argument constructor leaves the message null until setMessage is called.
		this.message = originalException.getLocalizedMessage();
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	public Exception getOriginalException() {
		return originalException;
	}

	public void setOriginalException(Exception originalException) {
		this.originalException = originalException;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
