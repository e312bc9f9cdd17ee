/*
 * Per-component thresholds for FloatSpec. thresholds needs at least as many components as the
 * vectors being animated, or threshold throws.
 */
package unnamed;

// A spring whose component i settles within thresholds.get(i).
public final class VectorFloatSpec extends FloatSpec {
    public final ValueVector thresholds;

    public VectorFloatSpec(float stiffness, ValueVector thresholds) {
        super(stiffness);
        this.thresholds = thresholds;
    }

    @Override
    public float threshold(int i) {
        return thresholds.get(i);
    }
}
