package unnamed;

public final class MotionEventHolder {
    public Object wrapper;

    public MotionEventHolder(PointerWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
