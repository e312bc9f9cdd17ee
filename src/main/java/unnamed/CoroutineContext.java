/*
 * An insertion-ordered map of context elements looked up by key; CoroutineKeys match only
 * themselves.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// A coroutine's context: its elements (its Job, ...) by key.
public final class CoroutineContext {
    private final Map elements;

    public CoroutineContext(Map elements) {
        // Copied so later changes to the caller's map do not reach this context.
        this.elements = new LinkedHashMap(elements);
    }

    // The element under key, null when the context has none.
    public Object get(Object key) {
        return elements.get(key);
    }

    @Override
    public String toString() {
        return "CoroutineContext" + elements;
    }
}
