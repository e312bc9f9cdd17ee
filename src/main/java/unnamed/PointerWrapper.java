/*
 * Keeps a mutable MotionEvent reference that callers may replace or set to null.
 */
package unnamed;

import android.view.MotionEvent;

// A pointer event and the platform event it came from (event may be null).
public final class PointerWrapper {
    public MotionEvent event;

    public PointerWrapper(MotionEvent event) {
        this.event = event;
    }
}
