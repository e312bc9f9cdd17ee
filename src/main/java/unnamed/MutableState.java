/*
 * The object form of MutableIntState's pattern: getValue reports this state to
 * Snapshots.recordRead first, while setValue only replaces the stored reference.
 */
package unnamed;

// A state value; reads are reported to the current snapshot's read observer.
public final class MutableState {
    private Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        Snapshots.recordRead(this);
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
