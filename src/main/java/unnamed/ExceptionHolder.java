/*
 * Immutable wrapper for a caught Throwable, set once at construction.
 */
package unnamed;

// A failed result: holds the exception that was caught in place of a value.
public final class ExceptionHolder {
    public final Throwable exception;

    public ExceptionHolder(Throwable exception) {
        this.exception = exception;
    }
}
