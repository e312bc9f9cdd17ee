/*
 * Keeps an effect in a remembered slot and, on dispose, calls onDispose with the key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

// An effect remembered in the composition; the host calls dispose() when it leaves.
public final class DisposableEffect {
    private final Object key;
    // Called with key on dispose.
    private final Function1 onDispose;

    private DisposableEffect(Object key, Function1 onDispose) {
        this.key = key;
        this.onDispose = onDispose;
    }

    // Remembers a new effect on first composition or when key changed.
    public static void run(Object key, Function1 effect, Composer composer) {
        // changed runs first and uses up the key's slot, so rememberedValue reads the slot after
        // it; swapping the two calls would shift both slots.
        boolean changed = composer.changed(key);
        if (composer.rememberedValue() == ComposerConstants.EMPTY || changed) {
            composer.updateRememberedValue(new DisposableEffect(key, effect));
        }
    }

    public void dispose() {
        onDispose.invoke(key);
    }
}
