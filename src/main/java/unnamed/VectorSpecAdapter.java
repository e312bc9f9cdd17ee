/*
 * Applies one FloatSpec to each index of the vectors, which must all be the same size.
 * computeDuration is the longest single-component duration. interpolate and evaluate call spec.at,
 * whose last argument selects a value offset (false) or a velocity (true). scale evaluates the
 * velocities at that longest duration.
 */
package unnamed;

// Runs a FloatSpec on each component of a ValueVector; times in ms.
public final class VectorSpecAdapter {
    public final FloatSpec spec;

    public VectorSpecAdapter(FloatSpec spec) {
        this.spec = spec;
    }

    // The longest component time.
    public long computeDuration(ValueVector start, ValueVector end, ValueVector velocity) {
        // Starting from 0 gives an empty vector a duration of 0 and counts negative durations as
        // 0; e.g. components taking 120 and 300 give 300.
        long max = 0;
        for (int i = 0; i < start.size(); i++) {
            max = Math.max(max, spec.duration(i, start.get(i), end.get(i), velocity.get(i)));
        }
        return max;
    }

    public ValueVector interpolate(long t, ValueVector start, ValueVector end, ValueVector velocity) {
        // copy yields an output of the right size without changing start; every slot is then
        // overwritten.
        ValueVector out = start.copy();
        for (int i = 0; i < out.size(); i++) {
            // With false, spec.at gives an offset from the end value, added back here to get the
            // position.
            out.set(i, end.get(i) + (float) spec.at(t, start.get(i), end.get(i), velocity.get(i), false));
        }
        return out;
    }

    public ValueVector evaluate(long t, ValueVector start, ValueVector end, ValueVector velocity) {
        ValueVector out = velocity.copy();
        for (int i = 0; i < out.size(); i++) {
            // With true, spec.at gives the velocity, stored as is.
            out.set(i, (float) spec.at(t, start.get(i), end.get(i), velocity.get(i), true));
        }
        return out;
    }

    // The velocities once settled.
    public ValueVector scale(ValueVector start, ValueVector end, ValueVector velocity) {
        // Evaluating at the longest duration puts faster components past their own durations as
        // well.
        return evaluate(computeDuration(start, end, velocity), start, end, velocity);
    }
}
