package app.ads2;

/**
 * Marker for download listeners handed to an adapter.
 */
public interface DownloadBaseListener {
}
