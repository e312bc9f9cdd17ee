/*
 * Static guards: checkArgument throws when ok is false, checkNotNull returns a non-null value for
 * inline use, and invalidArgument always throws.
 */
package unnamed;

// Argument checks that throw the standard exceptions.
public final class Checks {
    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
