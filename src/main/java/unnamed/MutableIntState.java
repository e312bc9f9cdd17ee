/*
 * Reads go through Snapshots.recordRead before returning, so the current read observer sees each
 * read; writes only store the new int.
 */
package unnamed;

// An int state value; reads are reported to the current snapshot's read observer.
public final class MutableIntState {
    private int value;

    public MutableIntState(int value) {
        this.value = value;
    }

    public int getIntValue() {
        Snapshots.recordRead(this);
        return value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
