/*
 * Holds one mutable reference to a PointerWrapper that can be swapped later.
 */
package unnamed;

public final class MotionEventHolder {
    public PointerWrapper wrapper;

    public MotionEventHolder(PointerWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
