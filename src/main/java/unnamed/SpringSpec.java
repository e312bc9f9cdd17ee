/*
 * Built by createSpringSpec. The threshold is boxed so that a missing value can be told apart from
 * any real number.
 */
package unnamed;

// A spring animation spec; a null threshold means the animated type's default.
public final class SpringSpec {
    public final Float visibilityThreshold;
    public final float stiffness;

    public SpringSpec(Float visibilityThreshold, float stiffness) {
        this.visibilityThreshold = visibilityThreshold;
        this.stiffness = stiffness;
    }
}
