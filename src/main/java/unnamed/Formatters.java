/*
 * Formats floats with Locale.ROOT, so the decimal separator is a dot whatever the default locale.
 */
package unnamed;

import java.util.Locale;

public final class Formatters {
    // One decimal place, rounded half up: 2 gives "2.0", 3.25 gives "3.3".
    public static String formatFloat(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
