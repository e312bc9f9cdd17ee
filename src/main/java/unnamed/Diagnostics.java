/*
 * Static helpers: fail and noWhenBranch throw IllegalStateException. The log calls send Logger a
 * warning with the context appended, or an error carrying the reflective exception.
 */
package unnamed;

// Failures and diagnostic messages shared by the helpers.
public final class Diagnostics {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    // An unmatched branch of a when over a closed set of values.
    public static void noWhenBranch() {
        throw new IllegalStateException("No branch matched");
    }

    public static void logContext(CoroutineContext context, String message) {
        Logger.warn(message + context);
    }

    public static void logException(ReflectiveOperationException e) {
        Logger.error("Reflective call failed", e);
    }
}
