// Stand-in for the Mojito image viewer's PhotoView image-view factory (the viewer is not served
// here). KnittingApp registers one in MojitoConfig; the viewer's stand-in (net.lanrorel.mojito)
// shows a plain image view, so no member of it is called.
package db;

public final class DatabaseHelper {
}
