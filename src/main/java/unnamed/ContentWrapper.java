/*
 * Reference-counts holds on content, using pool's size as the count, so activate and dispose must
 * pair up. Holds spread up the chain: the first hold activates the parent and records it in
 * activeState, and the last release disposes that recorded parent.
 */
package unnamed;

import java.util.ArrayList;

// Remembered content (key, content). While held, it holds the parent wrapper it is composed in.
public final class ContentWrapper {
    public final Object key;
    private final ContentLambda content;
    // The caller's index of this content.
    public final MutableIntState indexState = new MutableIntState(0);
    // The parent wrapper this one holds while it is held itself, else null.
    public final MutableState activeState = new MutableState(null);
    // The parent wrapper provided where this content is composed (null at the top).
    public final MutableState parentState = new MutableState(null);
    // One entry per activate() not yet disposed.
    public final ArrayList pool = new ArrayList();

    public ContentWrapper(Object key, ContentLambda content) {
        this.key = key;
        this.content = content;
    }

    // Takes a hold; the first one also holds the parent.
    public void activate() {
        if (pool.isEmpty()) {
            ContentWrapper parent = (ContentWrapper) parentState.getValue();
            if (parent != null) {
                // The parent is held before this one reports active, so ancestors are always
                // active first.
                parent.activate();
            }
            activeState.setValue(parent);
            content.invoke(this, true);
        }
        pool.add(this);
    }

    // Releases a hold; the last one also releases the parent.
    public void dispose() {
        // Removes the last entry; calling it with no holds left throws IndexOutOfBoundsException.
        pool.remove(pool.size() - 1);
        if (pool.isEmpty()) {
            ContentWrapper active = (ContentWrapper) activeState.getValue();
            if (active != null) {
                // Releases the recorded parent, not parentState, so a parent changed while held is
                // still the one released.
                active.dispose();
            }
            activeState.setValue(null);
            content.invoke(this, false);
        }
    }
}
