/*
 * Holds a mutable reference to a MotionEventHolder and only stores what the constructor is given.
 */
package unnamed;

// Receives pointer input; holder carries the current event (null when none).
public final class PointerEventReceiver {
    public MotionEventHolder holder;

    public PointerEventReceiver(MotionEventHolder holder) {
        this.holder = holder;
    }
}
