/*
 * Keeps four public float edges that callers overwrite in place; the constructor takes them in
 * left, top, right, bottom order.
 */
package unnamed;

// A rectangle that mapRectByMatrix maps in place.
public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public MutableRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
