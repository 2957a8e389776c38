/*
 * Implements the stitch click and select listeners and td.a_2 without adding any members of its
 * own.
 */
package app.ui;

import app.knitting.ui.StitchClickListener;
import app.knitting.ui.StitchSelectListener;

public final class NoOpListeners implements StitchClickListener, StitchSelectListener, td.a_2 {
}
