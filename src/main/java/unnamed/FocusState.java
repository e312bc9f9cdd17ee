/*
 * Focus states of a target; the search switches on ordinal, so the constants must keep this order.
 */
package unnamed;

// Focus state of a focus target; the search dispatches on the ordinal.
public enum FocusState {
    Active,        // focused
    ActiveParent,  // a node below it is focused
    Captured,      // focused and keeping focus
    Inactive       // neither it nor a node below it is focused
}
