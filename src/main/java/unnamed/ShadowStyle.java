/*
 * Immutable once built: every field is final and set only in the constructor. The offsets are
 * plain floats and must always be given. The optional parts are boxed, so that null can stand for
 * a missing value.
 */
package unnamed;

// A box shadow: its offsets, and the colour, blur radius, spread distance and inset flag, each
// null when not given.
public final class ShadowStyle {
    public final float offsetX;
    public final float offsetY;
    public final Integer color;
    public final Float blurRadius;
    public final Float spreadDistance;
    public final Boolean inset;

    public ShadowStyle(float offsetX, float offsetY, Integer color, Float blurRadius, Float spreadDistance, Boolean inset) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.color = color;
        this.blurRadius = blurRadius;
        this.spreadDistance = spreadDistance;
        this.inset = inset;
    }
}
