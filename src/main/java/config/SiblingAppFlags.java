package config;

/**
 * Which sibling stitching apps are not installed (set at start-up by AppInstallCheckTask). The home
 * feed promotes a missing one in its house-ad row.
 */
public final class SiblingAppFlags {
    public static boolean crossStitchAppMissing;
    public static boolean coloringAppMissing;

    private SiblingAppFlags() {
    }
}
