/*
 * Carries the size class that selectBySize reads to pick a value.
 */
package unnamed;

public final class SizeSpec {
    public final SizeClass sizeClass;

    public SizeSpec(SizeClass sizeClass) {
        this.sizeClass = sizeClass;
    }
}
