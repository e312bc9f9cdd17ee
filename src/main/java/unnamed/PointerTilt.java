/*
 * Carries five immutable stylus values as doubles, set once by the constructor in the order tiltX,
 * tiltY, altitude, azimuth, pressure; no range is checked here.
 */
package unnamed;

// A stylus pose: tilts in degrees, altitude and azimuth in radians, pressure 0..1.
public final class PointerTilt {
    public final double tiltX;
    public final double tiltY;
    public final double altitude;
    public final double azimuth;
    public final double pressure;

    public PointerTilt(double tiltX, double tiltY, double altitude, double azimuth, double pressure) {
        this.tiltX = tiltX;
        this.tiltY = tiltY;
        this.altitude = altitude;
        this.azimuth = azimuth;
        this.pressure = pressure;
    }
}
