/*
 * Builds LocationRequestTask with different constructor arguments, each giving unrelated
 * behaviour. A float with an optional ValueVector gives spring-like motion between vectors. A
 * thread factory gives a pool executor, and a file gives a JSON-lines reader that delivers recent
 * records on pool threads. A Context gives a cached provider graph, and a SwipeDismissBehavior
 * gives a view dismissal. Each test builds its own instance, so nothing is shared between tests
 * except the START and VELOCITY constants.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTaskKindsTest {
    /**
     * VELOCITY starts only component 1 moving, so the components settle in different ways.
     */
    private static final ValueVector START = new ValueVector(0f, 0f), VELOCITY = new ValueVector(0f, 20f);

    @Test
    public void springVectorRunsToItsEnd() throws Exception {
        LocationRequestTask spring = new LocationRequestTask(200f, null);
        ValueVector end = new ValueVector(10f, -5f);
        long duration = spring.computeDuration(START, end, VELOCITY);
        assertTrue(duration > 0 && duration < 10_000);
        // A larger displacement with the same float and start velocity takes longer to settle.
        assertTrue(spring.computeDuration(START, new ValueVector(100f, -50f), VELOCITY) > duration);
        ValueVector first = spring.interpolate(0, START, end, VELOCITY), last = spring.interpolate(duration, START, end, VELOCITY);
        // scale, given the same three vectors, returns exactly what evaluate gives at the computed
        // duration: the end velocity.
        ValueVector velocity = spring.evaluate(duration, START, end, VELOCITY), endVelocity = spring.scale(START, end, VELOCITY);
        for (int i = 0; i < 2; i++) {
            assertEquals(START.get(i), first.get(i), 0f);
            // At the computed duration each component is within 0.01 of the end, and its velocity
            // within 0.5 of zero.
            assertEquals(end.get(i), last.get(i), 0.01f);
            assertEquals(0f, velocity.get(i), 0.5f);
            assertEquals(velocity.get(i), endVelocity.get(i), 0f);
        }
        spring.release();
        // A start velocity whose velocity-0 time lies far off: the value settled long before.
        assertEquals(1531L, (long) CompletableFuture.supplyAsync(() -> new LocationRequestTask(50f, null)
                .computeDuration(START, new ValueVector(500f, 0f), new ValueVector(3535.5339f, 0f))).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void springThresholdsComeFromTheVectorOrTheDefault() {
        ValueVector end = new ValueVector(10f, -5f);
        long byDefault = new LocationRequestTask(200f, null).computeDuration(START, end, VELOCITY);
        // A threshold vector of 0.01 on both components gives the same duration as none, so the
        // default acts as 0.01 per component.
        assertEquals(byDefault, new LocationRequestTask(200f, new ValueVector(0.01f, 0.01f)).computeDuration(START, end, VELOCITY));
        LocationRequestTask coarse = new LocationRequestTask(200f, new ValueVector(1f, 0.01f));
        long duration = coarse.computeDuration(START, end, VELOCITY);
        ValueVector at = coarse.interpolate(duration, START, end, VELOCITY);
        // With threshold 1, component 0 is only required within 1 of its end, while component 1
        // keeps 0.01.
        assertEquals(10f, at.get(0), 1f);
        assertEquals(-5f, at.get(1), 0.01f);
        // Component 0 settles sooner with threshold 1 than with the default.
        assertTrue(coarse.computeDuration(START, new ValueVector(10f, 0f), new ValueVector(0f, 0f))
                < new LocationRequestTask(200f, null).computeDuration(START, new ValueVector(10f, 0f), new ValueVector(0f, 0f)));
    }

    @Test
    public void poolRunsTasksOnFactoryThreads() throws Exception {
        Object target = new LocationRequestTask(new PoolThreadFactory()).target;
        // target exposes the executor built around the given factory.
        assertTrue(target instanceof ThreadPoolExecutor);
        Thread[] ran = new Thread[1];
        ((ThreadPoolExecutor) target).submit(() -> ran[0] = Thread.currentThread()).get(5, TimeUnit.SECONDS);
        assertTrue(ran[0].getName().startsWith("PoolThread-"));
    }

    @Test
    public void recentRecordsArriveLaterOnTheSharedExecutor() throws Exception {
        long now = System.currentTimeMillis(), hour = 3_600_000;
        // The records are one, three and 48 hours old, followed by a text timestamp, a missing
        // timestamp, broken JSON and an empty line. The last four must be skipped without failing
        // the read.
        String recent = "{\"timestamp\": " + (now - hour) + ", \"lat\": 1}", older = "{\"timestamp\": " + (now - 3 * hour) + "}";
        File file = File.createTempFile("records", ".jsonl");
        Files.write(file.toPath(), Arrays.asList(recent, older, "{\"timestamp\": " + (now - 48 * hour) + "}",
                "{\"timestamp\": \"soon\"}", "{\"lat\": 2}", "{broken", ""));
        LocationRequestTask task = new LocationRequestTask(file);
        // Only the record from one hour ago is newer than two hours ago, and the result keeps file
        // order.
        assertEquals(Arrays.asList(recent), request(task, now - 2 * hour));
        // A maxAge beyond 24 hours is raised to 24 hours ago.
        assertEquals(Arrays.asList(recent, older), request(task, now - 72 * hour));
    }

    /**
     * Waits up to five seconds for the callback, and checks it ran on a pool thread, not the
     * caller's.
     */
    private static List request(LocationRequestTask task, long maxAge) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Object[] got = new Object[2];
        task.requestRecentLocation(new Date(maxAge), list -> {
            got[0] = list;
            got[1] = Thread.currentThread().getName();
            done.countDown();
            return null;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(((String) got[1]).startsWith("PoolThread-"));
        return (List) got[0];
    }

    @Test
    public void timestampRule() {
        String json = "{\"timestamp\": 1000}";
        assertTrue(LocationRequestTask.isTimestampAtLeast(1000, json));
        // The comparison is inclusive: a timestamp equal to the bound passes, one below it fails.
        assertFalse(LocationRequestTask.isTimestampAtLeast(1001, json));
        assertThrows(NullPointerException.class, () -> LocationRequestTask.isTimestampAtLeast(0, null));
    }

    @Test
    public void providerGraphSharesTheComposite() {
        Context context = RuntimeEnvironment.getApplication();
        CachedProvider provider = (CachedProvider) new LocationRequestTask(context).target;
        List pair = (List) provider.get();
        // get caches its result, so repeated calls give the same pair.
        assertSame(pair, provider.get());
        List composite = (List) pair.get(0);
        assertSame(context, composite.get(0));
        assertEquals(3, composite.size());
        // The composite has three entries with the context first, and the second list reuses that
        // same object rather than a copy.
        assertSame(composite, ((List) pair.get(1)).get(0));
    }

    @Test
    public void swipeDismissOffsetsByDirectionAndLayout() {
        // {d, layout direction, expected offset}
        int[][] table = {{0, 0, 100}, {0, 1, -100}, {1, 0, -100}, {1, 1, 100}, {2, 0, 100}, {2, 1, 100}};
        for (int[] row : table) {
            SwipeDismissBehavior behavior = new SwipeDismissBehavior();
            behavior.d = row[0];
            View view = laidOut(row[1]);
            View[] told = new View[1];
            behavior.listener = dismissed -> told[0] = dismissed;
            assertTrue(new LocationRequestTask(0, behavior).dismissView(view));
            assertSame(view, told[0]);
            assertEquals(Arrays.toString(row), row[2], view.getLeft());
            // A dismissed view is also made fully transparent, and the listener receives it.
            assertEquals(0f, view.getAlpha(), 0f);
        }
        View view = laidOut(0);
        assertFalse(new LocationRequestTask(0, new SwipeDismissBehavior() {
            @Override
            public boolean w() {
                return false;
            }
        }).dismissView(view));
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0f);
    }

    private static View laidOut(int direction) {
        Context context = RuntimeEnvironment.getApplication();
        // As an app whose manifest sets supportsRtl.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        View view = new View(context);
        view.setLayoutDirection(direction);
        // Measured and laid out so that left is 0 and width is 100 before dismissal.
        view.measure(0, 0);
        view.layout(0, 0, 100, 10);
        return view;
    }
}
