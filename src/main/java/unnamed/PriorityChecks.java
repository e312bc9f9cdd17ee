/*
 * Throws IllegalArgumentException naming the rejected value for any priority other than 100, 102,
 * 104 or 105; accepted values return without effect.
 */
package unnamed;

public final class PriorityChecks {
    // 100 high accuracy, 102 balanced, 104 low power, 105 passive.
    public static void checkPriority(int priority) {
        switch (priority) {
            case 100:
            case 102:
            case 104:
            case 105:
                return;
            default:
                throw new IllegalArgumentException(String.format("priority %d must be a Priority.PRIORITY_* constant", priority));
        }
    }
}
