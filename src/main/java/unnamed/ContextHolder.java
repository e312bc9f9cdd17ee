/*
 * Keeps a Context reference and returns it unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    // May be null.
    public Context getContext() {
        return context;
    }
}
