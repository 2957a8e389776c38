// Stand-in for the Mojito image viewer's PhotoView image-view factory (the viewer is not served
// here). KnittingApp registers one in MojitoConfig; nothing in this build opens the viewer, so no
// member of it is called.
package db;

public final class DatabaseHelper {
}
