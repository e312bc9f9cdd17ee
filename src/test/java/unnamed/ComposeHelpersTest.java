/*
 * Robolectric tests of InternalUtils' Compose-side helpers. render drives renderWithState through
 * Host, a minimal Composer that keeps remembered and compared values in a slot list. It checks
 * recomposition, moving a wrapper between parents' pools, and that the current snapshot is
 * restored. The other tests check self-contained helpers on points packed into longs, matrices,
 * paths, motion events and stylus tilt.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.InternalUtils.*;

import android.content.Context;
import android.graphics.Path;
import android.view.MotionEvent;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComposeHelpersTest {
    // One slot per changed/remember call, from slot 0 at each group.
    static final class Host implements Composer {
        List<Object> slots = new ArrayList<>();
        ScopeUpdate scope = new ScopeUpdate();
        int at;
        boolean skipping;
        Object parent;
        Map.Entry top;
        public void startRestartGroup(int key) { at = 0; }
        public ScopeUpdate endRestartGroup() { return scope; }
        /**
         * Reads the next slot, advancing at, then overwrites that slot with v and returns what it
         * held.
         */
        Object swap(Object v) { Object old = rememberedValue(); slots.set(at - 1, v); return old; }
        /**
         * changed compares with equals and changedInstance by identity; both store the new value.
         */
        public boolean changed(Object v) { return !Objects.equals(swap(v), v); }
        public boolean changedInt(int v) { return changed(v); }
        public boolean changedInstance(Object v) { return swap(v) != v; }
        public boolean getSkipping() { return skipping; }
        public void skipToGroupEnd() { }
        /**
         * Reading past the end appends ComposerConstants.EMPTY, so a first composition sees the
         * empty marker in every slot.
         */
        public Object rememberedValue() { if (at == slots.size()) slots.add(ComposerConstants.EMPTY); return slots.get(at++); }
        public void updateRememberedValue(Object v) { slots.set(at - 1, v); }
        /**
         * With a provider open its value is returned, otherwise parent, whatever the local.
         */
        public Object consume(CompositionLocal l) { return top == null ? parent : top.getValue(); }
        public void startProvider(Map.Entry e) { top = e; }
        public void endProvider() { top = null; }
    }

    @Test
    public void render() {
        Host h = new Host();
        List<Object> seen = new ArrayList<>(), reads = new ArrayList<>();
        ContentLambda content = (w, on) -> { };
        // The body records what the provider local resolves to: the wrapper renderWithState
        // provides.
        ComposableLambda body = (c, ch) -> seen.add(c.consume(CompositionLocals.provider));
        ContentWrapper p = new ContentWrapper("p", content), q = new ContentWrapper("q", content);
        h.parent = p;
        // A recording observer is put in force to check that rendering reports no reads to it and
        // leaves this snapshot current at the end.
        Snapshot s = Snapshots.takeSnapshot(reads::add);
        renderWithState("a", 7, content, body, h, 0);
        assertTrue(reads.isEmpty());
        ContentWrapper w = (ContentWrapper) seen.get(0);
        // The provided wrapper carries index 7 and the parent the host supplies.
        assertEquals(Arrays.asList(7, p), Arrays.asList(w.indexState.getIntValue(), w.parentState.getValue()));
        // A skipping host runs no body; invoking the restart scope's block reruns it with the
        // remembered wrapper, so seen holds w twice.
        h.skipping = true;
        renderWithState("a", 7, content, body, h, 0);
        h.scope.block.invoke(h, 0);
        assertEquals(Arrays.asList(w, w), seen);
        // After activation, recomposing under q puts w in q's pool and none in p's, and w reports
        // q as active.
        w.activate();
        h.parent = q;
        h.scope.block.invoke(h, 0);
        assertEquals(Arrays.asList(0, 1), Arrays.asList(p.pool.size(), q.pool.size()));
        assertSame(q, w.activeState.getValue());
        // Disposing every effect left in the slots takes w out of all pools.
        for (Object o : h.slots) if (o instanceof DisposableEffect) ((DisposableEffect) o).dispose();
        assertEquals(0, w.pool.size() + q.pool.size());
        // With w active and q disposed, recomposing under p throws IndexOutOfBoundsException.
        w.activate();
        q.dispose();
        h.parent = p;
        assertThrows(IndexOutOfBoundsException.class, () -> h.scope.block.invoke(h, 0));
        assertSame(s, Snapshots.currentSnapshot());
        // Clears this thread's snapshot so later tests start with none in force.
        Snapshots.restoreSnapshot(null, s, null);
    }

    @Test
    public void inputHandler() {
        Modifier m = new Modifier(null, null);
        NodePredicate f = node -> true;
        // The result chains the original modifier as outer and an InputHandlerWrapper holding the
        // predicate as inner.
        Modifier r = withInputHandler(m, f);
        assertSame(m, r.outer);
        assertSame(f, ((InputHandlerWrapper) r.inner).handler);
    }

    @Test
    public void motionEvent() {
        MotionEvent e = MotionEvent.obtain(0, 0, 0, 10, 20, 0);
        List<String> seen = new ArrayList<>();
        PointerEventReceiver r = new PointerEventReceiver(new MotionEventHolder(new PointerWrapper(e)));
        // The offset (3, 4) is subtracted while the callback runs and true makes the action 3
        // (ACTION_CANCEL), so (10, 20) is seen as (7, 16).
        invokeOnMotionEvent(r, pack(3, 4), ev -> seen.add(e.getX() + "," + e.getY() + "," + e.getAction()), true);
        // A receiver with no event skips the callback and logs under the InternalUtils tag.
        invokeOnMotionEvent(new PointerEventReceiver(null), 0, ev -> seen.add("x"), false);
        assertEquals(Arrays.asList("7.0,16.0,3"), seen);
        // The event's position and action are restored afterwards.
        assertEquals("10.0,20.0,0", e.getX() + "," + e.getY() + "," + e.getAction());
        assertFalse(ShadowLog.getLogsForTag("InternalUtils").isEmpty());
    }

    @Test
    public void springSpec() {
        SpringSpec a = createSpringSpec(0), b = createSpringSpec(6);
        assertEquals(Arrays.asList(1F, 400F, null, 1500F),
            Arrays.asList(a.visibilityThreshold, a.stiffness, b.visibilityThreshold, b.stiffness));
    }

    @Test
    public void sizeAndHolder() {
        SizeValue a = new SizeValue(8), b = new SizeValue(16);
        // SMALL picks the first value and DEFAULT the second, by identity; LARGE picks neither,
        // and the scope argument may be null.
        assertSame(a, selectBySize(new SizeSpec(SizeClass.SMALL), a, b, null));
        assertSame(b, selectBySize(new SizeSpec(SizeClass.DEFAULT), a, b, null));
        assertNull(selectBySize(new SizeSpec(SizeClass.LARGE), a, b, null));
        assertNull(createEmptyHolder().value);
    }

    @Test
    public void typeface() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        new File(c.getFilesDir(), "fonts").mkdirs();
        new File(c.getFilesDir(), "fonts/Inter.ttf").createNewFile();
        TypefaceResolver r = createTypefaceResolver(new ContextHolder(c));
        // An existing file is loaded, which Robolectric's shadow reports by file name; a missing
        // one gives the default; a holder with no context fails at creation.
        assertEquals("Inter.ttf", Shadows.shadowOf(r.resolve("Inter", 1)).getFontDescription().getFamilyName());
        assertSame(TypefaceResolver.Companion.DEFAULT, r.resolve("Missing", 0));
        assertThrows(NullPointerException.class, () -> createTypefaceResolver(new ContextHolder(null)));
    }

    /**
     * x's raw bits go in the high 32 bits and y's in the low; the mask stops a negative y
     * sign-extending over x, e.g. pack(1, 3) is 0x3F800000_40400000.
     */
    static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    @Test
    public void corner() {
        // Equal radii print as circular with one value; unequal ones print both.
        assertEquals("CornerRadius.circular(2.0)", cornerRadiusToString(pack(2, 2)));
        assertEquals("CornerRadius.elliptical(2.0, 3.5)", cornerRadiusToString(pack(2, 3.5F)));
        assertTrue(isInsideCornerEllipse(2, 1, 0, 0, pack(4, 2)));
        assertFalse(isInsideCornerEllipse(4, 2, 0, 0, pack(4, 2)));
    }

    @Test
    public void matrix() {
        // Entries are column-major: m[0] scales x and m[12] translates it, so (1, 3) maps to (2·1
        // + 5, 3) = (7, 3).
        float[] m = createIdentityMatrix();
        m[0] = 2;
        m[12] = 5;
        assertEquals(pack(7, 3), mapPointByMatrix(m, pack(1, 3)));
        // An array shorter than 16 leaves the point unchanged.
        assertEquals(pack(1, 3), mapPointByMatrix(new float[4], pack(1, 3)));
        setIdentity(m);
        assertArrayEquals(createIdentityMatrix(), m, 0);
        // With w zero the origin still maps to (0, 0).
        m[15] = 0;
        assertEquals(pack(0, 0), mapPointByMatrix(m, pack(0, 0)));
        // A quarter turn, x' = −y and y' = x: x in [1, 3] and y in [2, 5] give x' in [−5, −2] and
        // y' in [1, 3].
        m = new float[]{0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        MutableRect r = new MutableRect(1, 2, 3, 5);
        mapRectByMatrix(m, r);
        assertArrayEquals(new float[]{-5, 1, -2, 3}, new float[]{r.left, r.top, r.right, r.bottom}, 0);
    }

    @Test
    public void pathHit() {
        PathHolder h = new PathHolder(new Path());
        h.path.addRect(0, 0, 10, 10, Path.Direction.CW);
        // Inside the 10-by-10 rectangle hits and outside misses; a NaN coordinate throws
        // IllegalArgumentException and a null holder IllegalStateException.
        assertTrue(pathIntersectsPoint(h, 5, 5));
        assertFalse(pathIntersectsPoint(h, 20, 5));
        assertThrows(IllegalArgumentException.class, () -> pathIntersectsPoint(h, Float.NaN, 5));
        assertThrows(IllegalStateException.class, () -> pathIntersectsPoint(null, 5, 5));
    }

    @Test
    public void tilt() {
        // Upright; altitude π/4 towards azimuth 0; flat along azimuth π/2; flat between π/2 and π.
        float[][] tiltAndOrientation = {{0, 0}, {(float) Math.PI / 4, (float) -Math.PI / 2},
                {(float) Math.PI / 2, 0}, {(float) Math.PI / 2, (float) Math.PI / 4}};
        StringBuilder seen = new StringBuilder();
        for (float[] pen : tiltAndOrientation) {
            MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
            c.setAxisValue(MotionEvent.AXIS_TILT, pen[0]);
            c.orientation = pen[1];
            PointerTilt t = getPointerTilt(MotionEvent.obtain(0, 0, 0, 1, new MotionEvent.PointerProperties[]{
                new MotionEvent.PointerProperties()}, new MotionEvent.PointerCoords[]{c}, 0, 0, 1, 1, 0, 0, 0, 0));
            // tiltY is compared by magnitude only, so its sign is not checked.
            seen.append(t.tiltX).append(',').append(Math.abs(t.tiltY)).append(' ');
        }
        assertEquals("0.0,0.0 45.0,0.0 0.0,90.0 -90.0,90.0 ", seen.toString());
    }
}
