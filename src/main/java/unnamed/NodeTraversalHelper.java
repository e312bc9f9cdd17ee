/*
 * Brings detached layout children into the tree step by step for a focus search. It lists the
 * children in search order and keeps the trailing run of detached items after the last attached
 * one. It then attaches those items one at a time and asks the callback after each, until the
 * callback gives an answer.
 */
package unnamed;

import java.util.ArrayList;

// Search beyond a layout's bounds: a layout keeps its items beyond its bounds detached
// (attached == false) until a search brings them in.
public final class NodeTraversalHelper {
    // Attaches the detached layout children of node past its last attached one in the direction
    // (4 and 6 forward, 3 and 5 backward) one at a time, invoking callback after each with whether
    // more remain. Returns its first non-null answer; null when none was added or all gave null.
    public static Boolean searchWithCallback(FocusNode node, int direction, FocusSearchCallback callback) {
        NodeList items = new NodeList(new NodeLink[4]);
        NodeTraversal.push(items, node.node); // the layout children, last first
        boolean forward = direction == 4 || direction == 6;
        ArrayList<NodeLink> detached = new ArrayList<>();
        for (int i = 0; i < items.size; i++) {
            // push leaves the first child at the end, so a forward search walks the list from its
            // end and a backward one from its start. For example, with A attached and B, C
            // detached, forward visits A, B, C and collects B, C.
            NodeLink item = (NodeLink) items.content[forward ? items.size - 1 - i : i];
            if (item.attached) {
                // An attached item discards everything collected before it, so only the detached
                // run after the last attached item in search order is kept.
                detached.clear();
            } else {
                detached.add(item);
            }
        }
        for (int i = 0; i < detached.size(); i++) {
            for (NodeLink n = detached.get(i); n != null; n = n.child) {
                // Marks the item's whole chain attached, not only its head.
                n.attached = true;
            }
            // The argument is true while more detached items follow; for two items the calls get
            // true, then false.
            Boolean answer = (Boolean) callback.invoke(i < detached.size() - 1);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }
}
