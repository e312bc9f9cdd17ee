/*
 * An immutable float that selectBySize hands back as the same instance.
 */
package unnamed;

// A size (in dp) chosen by size class.
public final class SizeValue {
    public final float value;

    public SizeValue(float value) {
        this.value = value;
    }
}
