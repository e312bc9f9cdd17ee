/*
 * The size classes selectBySize switches on; LARGE gets neither of its values.
 */
package unnamed;

public enum SizeClass {
    SMALL,
    DEFAULT,
    LARGE
}
