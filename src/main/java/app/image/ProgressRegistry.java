package app.image;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Active targets and the last reported percentage, both keyed by URL. */
public final class ProgressRegistry implements ProgressListener {
    /**
     * Static, so all instances and all requests share the same maps. Downloads read on worker
     * threads while targets register on the main thread, so the maps are concurrent.
     */
    public static final Map targets = new ConcurrentHashMap();
    public static final Map progressByUrl = new ConcurrentHashMap();
}
