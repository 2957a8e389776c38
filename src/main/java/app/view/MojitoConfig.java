package app.view;

import androidx.work.b0_2;

import app.db.PictureEntity;

import state.MojitoState;

public final class MojitoConfig {
    public MojitoState mojitoState;
    public PictureEntity picture;
    public b0_2 workManager;
    /**
     * DEFAULT is one shared instance with public mutable fields, so a change made through it is
     * seen by every reader.
     */
    public static final MojitoConfig DEFAULT = MojitoDefaults.INSTANCE;

}
