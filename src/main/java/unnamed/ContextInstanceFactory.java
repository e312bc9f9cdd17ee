/*
 * A Supplier that always returns the one Context it was constructed with and never creates
 * another.
 */
package unnamed;

import android.content.Context;
import java.util.function.Supplier;

// Provides the context it was made with.
public final class ContextInstanceFactory implements Supplier {
    public final Context context;

    public ContextInstanceFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
