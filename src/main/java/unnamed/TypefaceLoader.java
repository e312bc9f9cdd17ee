/*
 * Loads a font file from the app's files directory on every call, with no caching. It then applies
 * the requested style to that font. When the file is missing, load returns the default typeface
 * given at construction. TypefaceResolver is the only caller shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

// Loads font families from the files dir of the holder's context: fonts/<family>.ttf.
public final class TypefaceLoader {
    private final Context context;
    // What load gives when no font file exists.
    private final Typeface defaultTypeface;

    // holder is where context came from; the loader needs only the context.
    public TypefaceLoader(Context context, Typeface defaultTypeface, ContextHolder holder) {
        this.context = context;
        this.defaultTypeface = defaultTypeface;
    }

    // style is a Typeface style, e.g. Typeface.BOLD.
    public Typeface load(String family, int style) {
        // The family name goes into the path unchanged.
        File file = new File(context.getFilesDir(), "fonts/" + family + ".ttf");
        // isFile is false for a missing path or a directory, so both fall back to the default
        // rather than reaching createFromFile; Typeface.create then applies the style to the
        // loaded face.
        return file.isFile() ? Typeface.create(Typeface.createFromFile(file), style) : defaultTypeface;
    }
}
