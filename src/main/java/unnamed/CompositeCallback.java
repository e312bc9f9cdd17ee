/*
 * One class serves two callback shapes, told apart by kind. The two-value constructor keeps the
 * given kind with first and third and leaves second null. The three-Supplier constructor fixes
 * kind 0, and get() returns a fixed-size list of the three suppliers' values.
 */
package unnamed;

import android.location.Location;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Kind 7 is the location update callback (first: the ListenerWrapper, third: the
 * CompletionSource). The three-provider constructor (kind 0) is a factory whose product is the
 * list of its three providers' values.
 */
public final class CompositeCallback implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CompositeCallback(Object first, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = null;
        this.third = third;
    }

    public CompositeCallback(Supplier first, Supplier second, Supplier third) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        // Each call asks all three suppliers again, from first to third; nothing is cached.
        return Arrays.asList(((Supplier) first).get(), ((Supplier) second).get(), ((Supplier) third).get());
    }

    // Kind 7: the service sent a location update; hands it to the wrapped listener.
    public void onLocation(Location location) {
        ((LocationResultListener) ((ListenerWrapper) first).listener).onLocationChanged(location);
    }
}
