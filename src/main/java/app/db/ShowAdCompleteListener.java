package app.db;

/**
 * The listener handed to the app-open ad's show callback (FullScreenAdCallback2 case 0); the
 * callback calls none of its members.
 */
public interface ShowAdCompleteListener {
}
