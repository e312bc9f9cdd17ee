/*
 * Checks InternalUtils' 2-D focus search. The geometry helpers pick among FocusRects for direction
 * codes 3 to 6, which the test comments read as left, right, up and down. Tree walks over
 * FocusNode, NodeLink and DelegatingNode collect focusable children and offer candidates to a
 * NodePredicate. The helpers r, node and list build the fixtures, and warned reads Robolectric's
 * log under the tag InternalUtils. treeSearch changes the states of one shared tree step by step,
 * so each step depends on the ones before it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FocusSearchTest {
    static FocusRect r(float l, float t, float rt, float b) {
        return new FocusRect(l, t, rt, b);
    }

    static FocusNode node(FocusState state, boolean canFocus, FocusRect bounds) {
        return new FocusNode(state, canFocus, bounds);
    }

    static NodeList list(FocusNode... nodes) {
        // The list starts with room for one node, so lists of two or more rely on add growing
        // content.
        NodeList list = new NodeList(new FocusNode[1]);
        for (FocusNode n : nodes) {
            list.add(n);
        }
        return list;
    }

    static boolean warned(String message) {
        // Compares the whole message, so any change in the logged text breaks these checks.
        return ShadowLog.getLogsForTag("InternalUtils").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void geometryRules() {
        // The source rect spans 0 to 10 on both axes; every case below measures from it.
        FocusRect src = r(0, 0, 10, 10);
        // Right: the beam rect beats a nearer one outside the beam.
        FocusNode beam = node(FocusState.Inactive, true, r(40, 0, 50, 10));
        // off's y range, 20 to 30, misses src's 0 to 10, so it is outside the right beam even
        // though its x gap is only 5 against beam's 30.
        FocusNode off = node(FocusState.Inactive, true, r(15, 20, 35, 30));
        assertSame(beam, InternalUtils.findFocusCandidate(list(off, beam), src, 4));
        // Down: the beam rect loses when its gap (30) is not below the other's far edge (25).
        FocusNode beamDown = node(FocusState.Inactive, true, r(0, 40, 10, 50));
        // offDown's x range, 20 to 30, lies outside src's 0 to 10, so only beamDown is in the down
        // beam.
        FocusNode offDown = node(FocusState.Inactive, true, r(20, 15, 30, 35));
        assertSame(offDown, InternalUtils.findFocusCandidate(list(beamDown, offDown), src, 6));
        assertFalse(InternalUtils.isBeyondOtherCandidate(src, beamDown.bounds, offDown.bounds, 6));
        // Outside the beam the smaller weighted distance wins: 13 * 10^2 + 20^2 against 13 * 20^2 + 11^2.
        FocusNode near = node(FocusState.Inactive, true, r(20, 20, 30, 30));
        FocusNode far = node(FocusState.Inactive, true, r(30, 11, 40, 21));
        // Major distance is the candidate's near edge minus src's right edge (20 − 10 = 10), minor
        // is the gap between centres on y (25 − 5 = 20): 13 × 100 + 400 = 1700.
        assertEquals(1700L, InternalUtils.getWeightedDistance(4, src, near.bounds));
        // far: major 30 − 10 = 20, minor centre 16 − 5 = 11, so 13 × 400 + 121 = 5321.
        assertEquals(5321L, InternalUtils.getWeightedDistance(4, src, far.bounds));
        assertSame(near, InternalUtils.findFocusCandidate(list(far, near), src, 4));
        assertTrue(InternalUtils.isBetterFocusCandidate(near.bounds, far.bounds, src, 4));
        // Left and up: none there gives null.
        assertNull(InternalUtils.findFocusCandidate(list(beam, off), src, 3));
        assertNull(InternalUtils.findFocusCandidate(list(beam, off), src, 5));
        // Another direction warns and gives null.
        assertNull(InternalUtils.findFocusCandidate(list(beam), src, 7));
        assertTrue(warned("This function should only be used for 2-D focus search"));
        // Direction and axis tests: an overlapping rect can lie left; a shared edge is no overlap.
        assertTrue(InternalUtils.isCandidateInDirection(3, r(-5, 0, 5, 10), src));
        // The rect lies below src, so it is not a candidate upward.
        assertFalse(InternalUtils.isCandidateInDirection(5, r(0, 20, 10, 30), src));
        // For direction 4 the y ranges are compared: 10 to 20 only touches src's 0 to 10, while at
        // 9 they share a strip.
        assertFalse(InternalUtils.isOverlappingInAxis(4, r(20, 10, 30, 20), src));
        assertTrue(InternalUtils.isOverlappingInAxis(4, r(20, 9, 30, 20), src));
        // For direction 5 the x ranges are compared instead: 9 to 20 overlaps 0 to 10.
        assertTrue(InternalUtils.isOverlappingInAxis(5, r(9, 20, 20, 30), src));
    }

    @Test
    public void treeSearch() {
        // root: a, c (cannot focus) > c1, p (plain) > d (f1, f2 delegates), b (deactivated), e (detached)
        FocusNode root = node(FocusState.Inactive, false, r(0, 0, 200, 10));
        FocusNode a = node(FocusState.Inactive, true, r(0, 0, 10, 10));
        FocusNode c = node(FocusState.Inactive, false, r(15, 0, 35, 10));
        FocusNode c1 = node(FocusState.Inactive, true, r(20, 0, 30, 10));
        FocusNode f1 = node(FocusState.Inactive, true, r(40, 0, 50, 10));
        FocusNode f2 = node(FocusState.Inactive, true, r(60, 0, 70, 10));
        FocusNode b = node(FocusState.Inactive, true, r(80, 0, 90, 10));
        FocusNode e = node(FocusState.Inactive, true, r(100, 0, 110, 10));
        NodeLink p = new NodeLink(0);
        root.add(a);
        root.add(c).add(c1);
        // add returns the added node, so the chained add places the DelegatingNode under p.
        root.add(p).add(new DelegatingNode(f1, f2));
        root.add(b).isDeactivated = true;
        root.add(e).attached = false;
        // Built only for its effect on root; the test keeps no reference.
        new OwnerView(root);
        List<Object> seen = new ArrayList<>();
        // Records every node offered and accepts it, since List.add returns true.
        NodePredicate all = n -> seen.add(n);

        NodeList found = new NodeList(new FocusNode[2]);
        InternalUtils.collectFocusableChildren(root, found);
        // Compared as sets, so order is not checked. c, which cannot focus, gives its child c1
        // instead. p passes through to the delegates f1 and f2, and b (deactivated) and e
        // (detached) are left out. found starts with two slots and ends with four.
        assertEquals(new HashSet<>(Arrays.asList(a, c1, f1, f2)), new HashSet<>(Arrays.asList(found.content).subList(0, found.size)));
        // Inactive, no source: searched from the bottom-right corner, nearest left is f2 (b is deactivated).
        assertEquals(true, InternalUtils.searchFocusInHierarchy(3, all, root, null));
        assertEquals(Arrays.asList(f2), seen);
        // An Inactive node that can focus is itself the answer.
        seen.clear();
        assertEquals(true, InternalUtils.searchFocusInHierarchy(3, all, c1, null));
        assertEquals(Arrays.asList(c1), seen);

        // ActiveParent: from the focused a rightwards into c, then c1; c1 refused, so on to f1.
        root.state = FocusState.ActiveParent;
        a.state = FocusState.Active;
        seen.clear();
        // c1 is offered first, as the nearest right of a, and refused; the search goes on to f1
        // and stops there, since f1 is accepted.
        assertEquals(true, InternalUtils.searchFocusInHierarchy(4, n -> seen.add(n) && n != c1, root, null));
        assertEquals(Arrays.asList(c1, f1), seen);
        // When every candidate is refused the result is false, not null.
        assertEquals(false, InternalUtils.searchFocusInHierarchy(4, n -> false, root, null));
        // e is detached again, so the next step can show the search attaching it.
        e.attached = false;
        // Nothing right of b among attached children: the detached e is brought in and found.
        a.state = FocusState.Inactive;
        b.state = FocusState.Active;
        seen.clear();
        assertEquals(true, InternalUtils.searchFocusInHierarchy(4, all, root, null));
        assertEquals(Arrays.asList(e), seen);
        // The search attached e as a side effect of finding it.
        assertTrue(e.attached);
        // ActiveParent without a focused child.
        b.state = FocusState.Inactive;
        // Unlike a refusal, this case gives null and logs a warning.
        assertNull(InternalUtils.searchFocusInHierarchy(4, all, root, null));
        assertTrue(warned("ActiveParent must have a focusedChild"));

        // searchFocusTree: one child is passed without geometry (c has it, the bounds are unused).
        seen.clear();
        // c's own bounds are cleared to show that searchFocusTree does not read them.
        c.bounds = null;
        assertTrue(InternalUtils.searchFocusTree(c, 4, all));
        assertEquals(Arrays.asList(c1), seen);
        // c1 has no children to offer, so the search finds nothing.
        assertFalse(InternalUtils.searchFocusTree(c1, 4, all));

        // A chain that starts with a plain node (head > g), with a layout child x added on its head.
        FocusNode top = node(FocusState.Inactive, false, null), g = node(FocusState.Inactive, true, null);
        NodeLink head = new NodeLink(0);
        head.child = g;
        // The cast shows add returns the added node; x hangs under head, and head's child field is
        // set to g.
        FocusNode x = (FocusNode) top.add(head).add(node(FocusState.Inactive, true, null));
        NodeList chain = new NodeList(new FocusNode[2]);
        InternalUtils.collectFocusableChildren(top, chain);
        InternalUtils.collectFocusableChildren(g, chain);
        // The two calls together leave exactly g then x, so order is kept and nothing is added
        // twice.
        assertArrayEquals(new Object[] {g, x}, Arrays.copyOf(chain.content, chain.size));

        // Once c is detached, both the collecting walk and the child search refuse to visit it.
        c.attached = false;
        for (Runnable run : new Runnable[] {
                () -> InternalUtils.collectFocusableChildren(c, new NodeList(new FocusNode[1])),
                () -> InternalUtils.searchChildrenForFocus(4, all, c, r(0, 0, 1, 1))}) {
            try {
                run.run();
                fail();
            } catch (IllegalStateException ex) {
                assertEquals("visitChildren called on an unattached node", ex.getMessage());
            }
        }
    }
}
