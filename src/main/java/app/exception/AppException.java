/*
 * Checked exception with no state of its own, built empty, from a message or from a cause.
 */
package app.exception;

public final class AppException extends Exception {
    public AppException() {
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }

    public AppException(Throwable throwable) {
        super(throwable);
    }
}
