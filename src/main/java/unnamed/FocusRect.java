/*
 * An immutable rectangle: offset makes a new one, so (0, 0, 10, 10) moved by 5, -2 becomes (5, -2,
 * 15, 8). Sides are not checked, so left may exceed right.
 */
package unnamed;

// A rectangle in root coordinates, used as the bounds of focus targets.
public final class FocusRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FocusRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // A copy moved by dx, dy.
    public FocusRect offset(float dx, float dy) {
        return new FocusRect(left + dx, top + dy, right + dx, bottom + dy);
    }
}
