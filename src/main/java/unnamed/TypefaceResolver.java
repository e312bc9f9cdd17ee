/*
 * A thin front over TypefaceLoader. resolve passes family and style through unchanged, so every
 * call reloads from disk and falls back only as the loader does.
 */
package unnamed;

import android.graphics.Typeface;

// Resolves font family names to typefaces through its loader.
public final class TypefaceResolver {
    /**
     * Holds the shared fallback typeface.
     */
    public static final class Companion {
        // The typeface for a family that loads nothing.
        public static final Typeface DEFAULT = Typeface.DEFAULT;
    }

    private final TypefaceLoader loader;

    public TypefaceResolver(TypefaceLoader loader) {
        this.loader = loader;
    }

    public Typeface resolve(String family, int style) {
        return loader.load(family, style);
    }
}
