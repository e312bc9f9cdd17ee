/*
 * A mutable, fixed-length wrapper over a float array. The varargs constructor keeps the array it
 * is given, so an array passed in stays shared with the caller. copy clones the array. An index
 * outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

// A vector of float components (values, velocities or thresholds).
public final class ValueVector {
    private final float[] values;

    public ValueVector(float... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public float get(int i) {
        return values[i];
    }

    public void set(int i, float value) {
        values[i] = value;
    }

    public ValueVector copy() {
        return new ValueVector(values.clone());
    }
}
