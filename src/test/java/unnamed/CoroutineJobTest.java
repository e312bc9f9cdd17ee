/*
 * Checks the InternalUtils helpers that read a Job stored under CoroutineKeys.JOB in a
 * CoroutineContext. Without a job, the context counts as active and getJobFromContext gives null
 * and logs. Cancelling and ensuring then do nothing. With a job, cancelCurrentJob makes the
 * context inactive, and ensureJobActive then rethrows the cancel cause. The second test registers
 * completion handlers on both a plain Job and a JobHandle, and shows that a disposed registration
 * is never called.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoroutineJobTest {
    /**
     * Shared empty context that holds no job; the anonymous handler below also returns it as its
     * own context.
     */
    private final CoroutineContext none = new CoroutineContext(Collections.emptyMap());

    @Test
    public void contextJobHelpers() {
        Job job = new Job();
        CoroutineContext ctx = new CoroutineContext(Collections.singletonMap(CoroutineKeys.JOB, job));
        assertTrue(InternalUtils.isJobActive(none));
        assertNull(InternalUtils.getJobFromContext(none));
        // Checks the first log under Logger.TAG, written by one of the two calls above; it ends
        // with the context's string form, which is CoroutineContext{} for the empty map.
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).get(0).msg.endsWith("in it: CoroutineContext{}"));
        // With no job in the context, neither cancelling nor the check throws.
        InternalUtils.cancelCurrentJob(none, new CancellationException());
        InternalUtils.ensureJobActive(none);

        assertSame(job, InternalUtils.getJobFromContext(ctx));
        assertTrue(InternalUtils.isJobActive(ctx));
        InternalUtils.ensureJobActive(ctx);
        CancellationException cause = new CancellationException("stop");
        InternalUtils.cancelCurrentJob(ctx, cause);
        assertFalse(InternalUtils.isJobActive(ctx));
        try {
            InternalUtils.ensureJobActive(ctx);
            fail();
        } catch (CancellationException e) {
            // The thrown exception is the very cause object passed to cancelCurrentJob, not a
            // wrapper.
            assertSame(cause, e);
        }
    }

    @Test
    public void invokeOnJobCompletionBothBranches() {
        // JobHandle is assigned to Job here, so it is a subtype; the loop runs
        // invokeOnJobCompletion's two branches.
        for (Job job : new Job[] {new Job(), new JobHandle()}) {
            List seen = new ArrayList();
            CompletionHandler handler = new CompletionHandler() {
                public CoroutineContext getContext() {
                    return none;
                }

                public void invoke(Throwable cause) {
                    seen.add(cause);
                }
            };
            InternalUtils.invokeOnJobCompletion(job, true, handler);
            // This second registration is disposed before the cancel, so it must never add to
            // seen.
            InternalUtils.invokeOnJobCompletion(job, false, handler).dispose();
            CancellationException cause = new CancellationException();
            job.cancel(cause);
            // Exactly one entry: only the kept handler ran, and it received the cancel cause
            // itself.
            assertEquals(Collections.singletonList(cause), seen);
        }
    }
}
