package app.view;

import db.DatabaseHelper;

import engine.ImageComponent;

public final class MojitoConfig {
    public ImageComponent mojitoState;
    public DatabaseHelper picture;
    /** The viewer's own settings; nothing in this build sets them. */
    public Object workManager;
    /**
     * DEFAULT is one shared instance with public mutable fields, so a change made through it is
     * seen by every reader.
     */
    public static final MojitoConfig DEFAULT = new MojitoConfig();

}
