package app.ads2;

/**
 * Marker for the listeners a caller hands to a manager; the mediation core tells them apart by type.
 */
public interface BaseAdListener {
}
