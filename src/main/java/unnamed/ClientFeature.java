/*
 * An immutable name and version pair for one capability a location client offers.
 */
package unnamed;

// A feature the location service reports, by name and version.
public final class ClientFeature {
    public final String name;
    private final long version;

    public ClientFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
