/*
 * Wraps a lambda call in a matching startProvider and endProvider pair.
 */
package unnamed;

import java.util.Map;

public final class Content {
    // Runs lambda with provided in force. The second 3-bit slot of changed (bits 4-6, the
    // content's) becomes the lambda's first.
    public static void invoke(Map.Entry provided, ComposableLambda lambda, Composer composer, int changed) {
        composer.startProvider(provided);
        // Example: changed 48 (binary 110000) shifts to 6 and masks to 6; bit 3 of changed (value
        // 8) is dropped by the mask.
        lambda.invoke(composer, changed >> 3 & 14);
        composer.endProvider();
    }
}
