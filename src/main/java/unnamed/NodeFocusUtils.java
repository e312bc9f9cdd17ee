/*
 * Answers focus questions by searching the node tree, and reads CPU figures from sysfs.
 * getActiveChild collects the nearest focus targets below a node through below and visit, which
 * recurse through chains and layout children until a node with kind 0x400 stops the descent. It
 * then returns the first target that is not Inactive, and getFocusedChild repeats that step while
 * the found node is an ActiveParent. getMaxCpuFreq uses getCpuCoreCount to decide how many cpuN
 * directories to try.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

// Focus queries on nodes, and the CPU figures read from sysfs.
public final class NodeFocusUtils {
    // Its child focus target that is focused or holds focus; null when there is none.
    public static FocusNode getActiveChild(FocusNode node) {
        ArrayList targets = new ArrayList();
        below(node.node, targets);
        // Returns the first non-inactive target in the order below produced: a chain's successor
        // before layout children, and children by index.
        for (Object target : targets) {
            if (((FocusNode) target).getFocusState() != FocusState.Inactive) {
                return (FocusNode) target;
            }
        }
        return null;
    }

    // The focused node below node, following the nodes that hold focus; null when there is none.
    public static FocusNode getFocusedChild(FocusNode node) {
        FocusNode child = getActiveChild(node);
        // Descends one level per step while the found node is an ActiveParent. The loop stops at
        // the first target in any other non-inactive state, or at null when no active child is
        // found.
        while (child != null && child.getFocusState() == FocusState.ActiveParent) {
            child = getActiveChild(child);
        }
        return child;
    }

    public static FocusRect getBounds(FocusNode node) {
        return node.bounds;
    }

    // Bounds are known once the node is placed and while it is attached.
    public static boolean isBoundsAvailable(FocusNode node) {
        return node.attached && node.bounds != null;
    }

    // Adds the first focus targets below node: later in its chain, else in its layout children.
    private static void below(NodeLink node, ArrayList out) {
        // A node that has a successor in its chain searches on along the chain; only the chain's
        // last node, which holds the children, looks at layout children.
        if (node.child != null) {
            visit(node.child, out);
        } else {
            for (int i = 0; i < node.children.size; i++) {
                visit((NodeLink) node.children.content[i], out);
            }
        }
    }

    private static void visit(NodeLink node, ArrayList out) {
        // Nodes without the 0x400 kind bit are passed through and searched below. A node with that
        // bit ends the descent here, so targets nested under another target are not collected.
        if ((node.kindSet & 0x400) == 0) {
            below(node, out);
        } else if (node instanceof DelegatingNode) {
            // For a delegating node the targets are its delegates, found by walking the delegate
            // list through child.
            for (NodeLink d = ((DelegatingNode) node).delegate; d != null; d = d.child) {
                if (d instanceof FocusNode) {
                    out.add(d);
                }
            }
        } else if (node instanceof FocusNode) {
            out.add(node);
        }
    }

    // Number of cores (cpu0, cpu1, ... in /sys/devices/system/cpu/); -1 when unreadable.
    public static int getCpuCoreCount() {
        String[] names = new File("/sys/devices/system/cpu/").list();
        if (names == null) {
            return -1;
        }
        int count = 0;
        for (String name : names) {
            // Counts only entries named cpu followed by digits, such as cpu0 or cpu12, and skips
            // all other entries in the directory.
            if (name.matches("cpu[0-9]+")) {
                count++;
            }
        }
        return count;
    }

    // Highest cpuinfo_max_freq over the cores, in kHz; -1 when none is readable.
    public static long getMaxCpuFreq() {
        long max = -1;
        // Assumes the cores are numbered 0..n-1. When getCpuCoreCount returns -1 the loop does not
        // run and -1 is returned.
        for (int i = 0, n = getCpuCoreCount(); i < n; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                // A missing file, a null line or a non-numeric value all land in the catch, so an
                // unreadable core leaves max as it was.
                max = Math.max(max, Long.parseLong(reader.readLine().trim()));
            } catch (Exception e) {
                // this core does not report its frequency
            }
        }
        return max;
    }
}
