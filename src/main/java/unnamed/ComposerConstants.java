/*
 * Holds the sentinel for an empty remembered slot, which callers compare by identity as
 * DisposableEffect does.
 */
package unnamed;

public final class ComposerConstants {
    // What Composer.rememberedValue() returns where nothing is remembered yet.
    public static final CoroutineKeys EMPTY = new CoroutineKeys("EMPTY");
}
