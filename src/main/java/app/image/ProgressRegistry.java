package app.image;

import java.util.HashMap;

/** Active targets and the last reported percentage, both keyed by URL. */
public final class ProgressRegistry implements ProgressListener {
    /**
     * Static, so all instances and all requests share the same maps.
     */
    public static final HashMap targets = new HashMap();
    public static final HashMap progressByUrl = new HashMap();
}
