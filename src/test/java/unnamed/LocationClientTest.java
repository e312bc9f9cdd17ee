/*
 * Drives LocationRequestTask against a LocationClient whose binder is the LocationService stub.
 * The tests check which transaction codes the client sends and how the CompletionSource's task
 * ends. When the client lists get_current_location at version 2, it sends one direct call, code
 * 87. Otherwise it registers for updates with 88, completes on the first location and then
 * unregisters with 89. A PendingIntent request sends code 6. The tests also check
 * CompletionListener and the rejection of bad parameters before any transaction is sent.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.WorkSource;

import com.google.android.gms.location.LocationService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {
    /**
     * Feature list that the tests show selects the direct call, code 87.
     */
    private static final ClientFeature[] DIRECT = {new ClientFeature("get_current_location", 2)};

    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static CurrentLocationParams params(int priority, long duration, int granularity, long maxAge) {
        // Only priority, duration, granularity and maxAge vary; the other arguments are fixed for
        // every test.
        return new CurrentLocationParams(priority, duration, granularity, maxAge, true, 2, "module", new WorkSource());
    }

    private static CompletionSource request(LocationService service, ClientFeature[] features, CurrentLocationParams params) {
        CompletionSource source = new CompletionSource();
        // With 8 and params, accept runs the current-location path on this client and completes
        // source.
        new LocationRequestTask(8, params).accept(new LocationClient(service, features), source);
        return source;
    }

    @Test
    public void currentLocationDirect() {
        LocationService service = new LocationService(at(48.85, 2.35));
        CompletionSource source = request(service, DIRECT, params(100, 5000, 2, 60000));
        // One direct call only: no update registration follows.
        assertEquals(Arrays.asList(87), service.codes);
        // maxAge reaches the service unchanged in the params.
        assertEquals(60000, service.params.maxUpdateAgeMillis);
        Location location = (Location) source.task.getResult();
        assertEquals(48.85, location.getLatitude(), 0);
        assertEquals(2.35, location.getLongitude(), 0);
    }

    @Test
    public void currentLocationFallback() throws Exception {
        // All three fall back to registration: no feature list, an unrelated feature, and the
        // right feature at version 1, so version 1 is too old.
        ClientFeature[][] fallbacks = {null, {new ClientFeature("other", 5)}, {new ClientFeature("get_current_location", 1)}};
        for (ClientFeature[] features : fallbacks) {
            LocationService service = new LocationService(null);
            CompletionSource source = request(service, features, params(102, 5000, 1, -1));
            assertEquals(Arrays.asList(88), service.codes);
            // The single registered request carries priority, duration, granularity and maxAge
            // from params. moduleId stays null although params names "module", and interval and
            // update count take 0 and Integer.MAX_VALUE.
            LocationRequest r = service.requests.values().iterator().next();
            assertEquals(102, r.priority);
            assertEquals(5000, r.durationMillis);
            assertEquals(1, r.granularity);
            assertEquals(-1, r.maxUpdateAgeMillis);
            assertTrue(r.bypass && r.waitForAccurateLocation);
            assertEquals(2, r.throttleBehavior);
            assertEquals(new WorkSource(), r.workSource);
            assertNull(r.moduleId);
            assertEquals(0, r.minUpdateIntervalMillis);
            assertEquals(Integer.MAX_VALUE, r.maxUpdates);
            // The stub was given no location, so nothing completes until one is pushed.
            assertFalse(source.task.isSuccessful());

            // The pushed location completes the task, and the client then unregisters with 89,
            // which empties the map.
            service.setLocation(at(1.5, 2.5));
            assertEquals(1.5, ((Location) source.task.getResult()).getLatitude(), 0);
            assertTrue(service.requests.isEmpty());
            assertEquals(Arrays.asList(88, 89), service.codes);
        }
    }

    @Test
    public void pendingIntentCall() {
        LocationService service = new LocationService(null);
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0,
                new Intent("updates"), PendingIntent.FLAG_IMMUTABLE);
        CompletionSource source = new CompletionSource();
        new LocationRequestTask(0, intent).accept(new LocationClient(service, DIRECT), source);
        assertEquals(Arrays.asList(6), service.codes);
        assertEquals(Arrays.asList(intent), service.pendingIntents);
        // The PendingIntent path completes at once, with a null result.
        assertTrue(source.task.isSuccessful());
        assertNull(source.task.getResult());
    }

    @Test
    public void completionListenerForwardsOnlyFailures() {
        CompletionSource target = new CompletionSource();
        CompletionSource ok = new CompletionSource();
        ok.setResult("done");
        ok.task.addCompleteListener(new CompletionListener(target));
        // A successful source leaves the target neither succeeded nor failed.
        assertFalse(target.task.isSuccessful());
        assertNull(target.task.getException());

        CompletionSource failed = new CompletionSource();
        failed.task.addCompleteListener(new CompletionListener(target));
        IllegalStateException e = new IllegalStateException("no");
        failed.setException(e);
        // A failure is copied across as the same exception object.
        assertSame(e, target.task.getException());
    }

    @Test
    public void errorPaths() {
        LocationService service = new LocationService(at(1, 2));
        // Each case breaks one rule: priority 101, duration 0, granularity 3 and maxAge −2. maxAge
        // −1 is accepted elsewhere, so −1 is the lowest allowed value.
        CurrentLocationParams[] bad = {params(101, 5000, 0, -1), params(100, 0, 0, -1), params(100, 5000, 3, -1),
                params(100, 5000, 0, -2)};
        for (CurrentLocationParams p : bad) {
            try {
                request(service, null, p);
                fail();
            } catch (IllegalArgumentException e) {
                // Only the granularity error is checked to name the bad value.
                assertTrue(p.granularity != 3 || e.getMessage().contains("3"));
            }
        }
        try {
            new LocationRequestTask(0, (PendingIntent) null).accept(new LocationClient(service, null), new CompletionSource());
            fail();
        } catch (NullPointerException expected) {
        }
        // None of the rejected requests reached the service.
        assertTrue(service.codes.isEmpty());

        // A failure status from the service, on the direct call and on the registration.
        service.status = 13;
        assertNotNull(request(service, DIRECT, params(100, 5000, 0, -1)).task.getException());
        assertNotNull(request(service, null, params(100, 5000, 0, -1)).task.getException());
        assertTrue(service.requests.isEmpty());
    }
}
