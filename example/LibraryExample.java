/*
 * Runs a few library jobs under Robolectric and prints each result without asserting anything. A
 * LocationRequestTask is accepted by a LocationClient built on a LocationService, and its answer
 * is read back from the PendingTask owned by the CompletionSource. InternalUtils then checks two
 * byte arrays for invalid UTF-8, builds a ShadowStyle from a map, and picks a focus candidate
 * among three FocusNode boxes.
 */
package unnamed;

import android.location.Location;
import android.os.WorkSource;

import com.facebook.react.bridge.JavaOnlyMap;
import com.google.android.gms.location.LocationService;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's example (mvn -B -Pexample test): prints what a few jobs compute.
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() {
        // The stand-in location service has the device in Lyon.
        Location lyon = new Location("fused");
        lyon.setLatitude(45.764);
        lyon.setLongitude(4.8357);
        // The client gets a single feature, get_current_location at version 2, next to the
        // service.
        LocationClient client = new LocationClient(new LocationService(lyon),
                new ClientFeature[] {new ClientFeature("get_current_location", 2)});
        CompletionSource source = new CompletionSource();
        // By CurrentLocationParams: priority 100 (high accuracy), a 10000 ms wait, granularity 2
        // (fine), max age -1 (service chooses), no bypass, throttle behavior 0 (default), no
        // module id and an empty WorkSource.
        new LocationRequestTask(8, new CurrentLocationParams(100, 10000, 2, -1, false, 0, null, new WorkSource()))
                .accept(client, source);
        // Read as soon as accept returns; the cast expects the task to hold a Location by then.
        Location here = (Location) source.task.getResult();
        System.out.println("current location: " + here.getLatitude() + ", " + here.getLongitude());

        byte[] valid = "déjà vu".getBytes(StandardCharsets.UTF_8);
        byte[] broken = {(byte) 0xED, (byte) 0xA0, (byte) 0x80};
        System.out.println("UTF-8 check of \"déjà vu\": " + InternalUtils.findInvalidUtf8Index(valid, 0, valid.length)
                + ", of ED A0 80: " + InternalUtils.findInvalidUtf8Index(broken, 0, broken.length));

        ShadowStyle shadow = InternalUtils.createShadowStyle(RuntimeEnvironment.getApplication(),
                JavaOnlyMap.of("offsetX", 2.0, "offsetY", 4.0, "color", 0x80000000, "blurRadius", 6.0));
        System.out.println("shadow: offset " + shadow.offsetX + ", " + shadow.offsetY + ", colour "
                + Integer.toHexString(shadow.color) + ", blur " + shadow.blurRadius);

        // Focus moves right from the box (0, 0, 10, 10).
        String[] names = {"far in line", "near but below", "above and left"};
        FocusRect[] boxes = {new FocusRect(60, 0, 70, 10), new FocusRect(20, 30, 30, 40), new FocusRect(-20, -20, -10, -10)};
        // The loop below finds the match through content by index, so names, boxes and the added
        // nodes must stay in the same order.
        NodeList candidates = new NodeList(new FocusNode[3]);
        for (FocusRect box : boxes) {
            candidates.add(new FocusNode(FocusState.Inactive, true, box));
        }
        FocusNode next = InternalUtils.findFocusCandidate(candidates, new FocusRect(0, 0, 10, 10), 4);
        for (int i = 0; i < names.length; i++) {
            if (candidates.content[i] == next) {
                System.out.println("focus goes right to: " + names[i]);
            }
        }
    }
}
