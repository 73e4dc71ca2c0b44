/*
 * A plain holder for one stored adventure: a fixed id and coordinates, plus a description that can
 * be reassigned or left null.
 */
package app.data.adventure;

public final class Adventure {
    public final long id;

    public final double latitude;

    public final double longitude;

    public String description;

    public Adventure(final long id, final double latitude, final double longitude, final String description) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
    }
}
