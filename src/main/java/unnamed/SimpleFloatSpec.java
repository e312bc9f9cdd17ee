/*
 * Gives FloatSpec the same threshold for every component index, so i is ignored; VectorFloatSpec
 * sets one per component.
 */
package unnamed;

// A spring whose components all settle within the default visibility threshold.
public final class SimpleFloatSpec extends FloatSpec {
    public static final float THRESHOLD = 0.01f;

    public SimpleFloatSpec(float stiffness) {
        super(stiffness);
    }

    @Override
    public float threshold(int i) {
        return THRESHOLD;
    }
}
