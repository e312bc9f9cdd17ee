/*
 * A contract for component-wise animation of ValueVectors. start, targetEnd and startVelocity are
 * meant to have the same size. Times and durations are in milliseconds, while velocities are in
 * units per second.
 */
package unnamed;

// Animates a ValueVector component by component; times are in milliseconds.
public interface VectorSpec {
    // How long until every component stays within its threshold of the end.
    long computeDuration(ValueVector start, ValueVector targetEnd, ValueVector startVelocity);

    // The values at timeMillis.
    ValueVector interpolate(long timeMillis, ValueVector start, ValueVector targetEnd, ValueVector startVelocity);

    // The velocities (units per second) at timeMillis.
    ValueVector evaluate(long timeMillis, ValueVector start, ValueVector targetEnd, ValueVector startVelocity);

    // The velocities at the end of the animation.
    ValueVector scale(ValueVector targetStart, ValueVector targetEnd, ValueVector endVelocity);

    void release();
}
