/*
 * Iterates a progression, updating hasNext after each value. For first 1, last 5 and step 2 it
 * yields 1, 3, 5 and stops when next reaches 7.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks a progression; hasNext tells whether nextInt() has a value left.
public final class IntIterator implements Iterator {
    public boolean hasNext;
    private final int last;
    private final int step;
    // A long, so stepping past Integer.MAX_VALUE does not wrap around.
    private long next;

    public IntIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        next = first;
        // A start already past last in the step's direction gives an empty walk, e.g. first 3,
        // last 1, step 1.
        hasNext = step > 0 ? first <= last : first >= last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Object next() {
        return nextInt();
    }

    public int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = (int) next;
        // With last at Integer.MAX_VALUE and step 1, next becomes 2^31 after the final value and
        // ends the walk instead of wrapping.
        next += step;
        hasNext = step > 0 ? next <= last : next >= last;
        return value;
    }
}
