/*
 * Computes a critically damped spring's motion in closed form and, stepping in whole milliseconds,
 * how long it takes to settle. Subclasses give the settle threshold for each component.
 */
package unnamed;

// A critically damped spring (mass 1) for one component. Time t in ms, velocities per second.
public abstract class FloatSpec {
    public final float stiffness;

    FloatSpec(float stiffness) {
        this.stiffness = stiffness;
    }

    // Distance from the end within which component i counts as settled.
    public abstract float threshold(int i);

    // The distance from the end (or the velocity, when velocity is true) at t.
    public double at(long t, float start, float end, float v, boolean velocity) {
        // x(s) = (c1 + c2 s) e^(-w s), and its derivative simplifies to (v - w c2 s) e^(-w s).
        // Example: stiffness 100, start 1, end 0, v 0 give w 10 and c2 10, and at t = 100 ms a
        // distance of about 0.74.
        double w = Math.sqrt(stiffness), s = t / 1000.0, c1 = start - end, c2 = v + w * c1;
        return Math.exp(-w * s) * (velocity ? v - w * c2 * s : c1 + c2 * s);
    }

    // The first ms from which component i stays within its threshold of the end.
    public long duration(int i, float start, float end, float v) {
        double w = Math.sqrt(stiffness), c1 = Math.abs(start - end), c2 = Math.abs(v + w * (start - end));
        // After this time (ms) the bound exp(-w s) (c1 + c2 s) on the distance only shrinks.
        double shrinking = c2 == 0 ? 0 : 1000 * (1 / w - c1 / c2);
        long last = 0;
        // Each ms outside the threshold moves last to t + 1. The loop returns at the first ms
        // inside once the bound, past its peak, is also inside, since the distance can then never
        // leave again.
        for (long t = 0; ; t++) {
            if (Math.abs(at(t, start, end, v, false)) > threshold(i)) {
                last = t + 1;
            } else if (t >= shrinking && Math.exp(-w * t / 1000) * (c1 + c2 * t / 1000) <= threshold(i)) {
                return last;
            }
        }
    }
}
