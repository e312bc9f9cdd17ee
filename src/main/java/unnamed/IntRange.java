/*
 * A range type that passes start, end and step straight to IntProgression.
 */
package unnamed;

// The ints from start to endInclusive in steps of step.
public final class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
