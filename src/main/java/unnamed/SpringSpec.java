package unnamed;

// A spring animation spec; a null threshold means the animated type's default.
public final class SpringSpec {
    public final Float visibilityThreshold;
    public final float dampingRatio;

    public SpringSpec(Float visibilityThreshold, float dampingRatio) {
        this.visibilityThreshold = visibilityThreshold;
        this.dampingRatio = dampingRatio;
    }
}
