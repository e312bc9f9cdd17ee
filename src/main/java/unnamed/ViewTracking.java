package unnamed;

import java.util.WeakHashMap;

// Views tracked by the dismiss code, held weakly so they can still be collected.
public final class ViewTracking {
    public static final WeakHashMap views = new WeakHashMap();
}
