package app.ads3;

/**
 * A placement's load state as a manager reports it.
 */
public class LoadState {
    public final boolean loading;
    public final boolean cached;

    public LoadState(boolean loading, boolean cached) {
        this.loading = loading;
        this.cached = cached;
    }

    @Override
    public String toString() {
        return "LoadState{loading=" + loading + ", cached=" + cached + '}';
    }
}
