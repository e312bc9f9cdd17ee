/*
 * Wraps one graphics Path in a final field so it can be passed around.
 */
package unnamed;

import android.graphics.Path;

public final class PathHolder {
    public final Path path;

    public PathHolder(Path path) {
        this.path = path;
    }
}
