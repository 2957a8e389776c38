/*
 * Collects the game screen's views for the activity and its helpers. The constructor receives
 * twenty-seven views found by id, stores each under its layout name and again under one or more
 * helper names, then looks up four more views itself under the root. The helper names are aliases,
 * not copies, so a change made through one name, such as visibility, a listener or an image, shows
 * through every other name of the same view. getRoot hands out the top view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.AnimatedPathView;
import com.alrotia.crossstitch.ui.view.CutImageView;
import com.alrotia.crossstitch.ui.view.KnittingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.robinhood.ticker.TickerView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * View binding of activity_knitting, the game screen (the code names it app.databinding,
 * databinding, bindings and binding.ActivityBinding too). KnittingActivity binds the views by id;
 * the game helpers reach the same views under their own names, kept here as second fields on the
 * same views: needleButton is needle, colorActionButton protect, hintButton and autoModeProgress
 * auto_move, boostButton, confettiProgress and bombButton celebration, paintButton, fillButton and
 * painting3x3OffButton paint, paintCountText and painting3x3OnButton painting, hintView the
 * mistake card, bubbleView the remain card, coordinator and container main_content, patternView,
 * stitchView and luckyWheel the canvas.
 */
public final class ActivityKnittingBinding {
    /**
     * rootView is the top of the inflated layout and the view under which the constructor's four
     * extra lookups search.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout adViewContainer;
    public final AnimatedPathView autoMove;
    public final AnimatedPathView celebration;
    public final MaterialTextView colorIdxView;
    public final View controlView;
    public final AppCompatImageView doneView;
    public final KnittingView knittingView;
    public final AppCompatImageView luckyWheelClose;
    public final TextView luckyWheelRule;
    public final CoordinatorLayout mainContent;
    public final MaterialTextView mistakeTextView;
    public final MaterialCardView mistakeView;
    public final CutImageView needle;
    public final ImageView paint;
    public final MaterialButton painting;
    public final ImageView protect;
    public final RecyclerView recycleView;
    public final ImageView redo;
    public final MaterialCardView remainView;
    public final TickerView tickerView;
    public final Toolbar toolbar;
    public final MaterialTextView totalNumView;
    public final ImageView undo;
    public final ImageView zoom;
    public final ImageView zoomin;
    public final ImageView zoomout;

    // The same views under the names the game helpers use.
    public final CutImageView needleButton;
    public final ImageView colorActionButton;
    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final RecyclerView colorRecyclerView;
    public final AnimatedPathView hintButton;
    public final AnimatedPathView autoModeProgress;
    public final AnimatedPathView boostButton;
    public final AnimatedPathView confettiProgress;
    public final AnimatedPathView bombButton;
    public final ImageView fillButton;
    public final ImageView paintButton;
    public final ImageView painting3x3OffButton;
    public final MaterialButton paintCountText;
    public final MaterialButton painting3x3OnButton;
    /**
     * hintView and bubbleView are declared as plain View although they hold the mistake and remain
     * MaterialCardView objects, so card methods need a cast through these names.
     */
    public final View hintView;
    public final View bubbleView;
    public final CoordinatorLayout coordinator;
    public final CoordinatorLayout container;
    public final KnittingView patternView;
    public final KnittingView stitchView;
    public final KnittingView luckyWheel;

    // Views of the layout that only the helpers look up.
    public final ImageView clearButton;
    public final View pointerView;
    public final View dimView;
    public final KonfettiView konfettiView;

    /**
     * Stores every argument unchanged with no null checks; many parameters share a type (ImageView
     * seven times, MaterialTextView three times), so swapped arguments compile but bind the wrong
     * view under every alias too.
     */
    public ActivityKnittingBinding(ConstraintLayout rootView, FrameLayout adViewContainer, AnimatedPathView autoMove,
            AnimatedPathView celebration, MaterialTextView colorIdxView, View controlView, AppCompatImageView doneView,
            KnittingView knittingView, AppCompatImageView luckyWheelClose, TextView luckyWheelRule,
            CoordinatorLayout mainContent, MaterialTextView mistakeTextView, MaterialCardView mistakeView,
            CutImageView needle, ImageView paint, MaterialButton painting, ImageView protect, RecyclerView recycleView,
            ImageView redo, MaterialCardView remainView, TickerView tickerView, Toolbar toolbar,
            MaterialTextView totalNumView, ImageView undo, ImageView zoom, ImageView zoomin, ImageView zoomout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.autoMove = autoMove;
        this.celebration = celebration;
        this.colorIdxView = colorIdxView;
        this.controlView = controlView;
        this.doneView = doneView;
        this.knittingView = knittingView;
        this.luckyWheelClose = luckyWheelClose;
        this.luckyWheelRule = luckyWheelRule;
        this.mainContent = mainContent;
        this.mistakeTextView = mistakeTextView;
        this.mistakeView = mistakeView;
        this.needle = needle;
        this.paint = paint;
        this.painting = painting;
        this.protect = protect;
        this.recycleView = recycleView;
        this.redo = redo;
        this.remainView = remainView;
        this.tickerView = tickerView;
        this.toolbar = toolbar;
        this.totalNumView = totalNumView;
        this.undo = undo;
        this.zoom = zoom;
        this.zoomin = zoomin;
        this.zoomout = zoomout;

        // No new objects are made from here on: each helper name is set from a parameter, not a
        // field, so these assignments may run in any order.
        this.needleButton = needle;
        this.colorActionButton = protect;
        this.zoomInButton = zoomin;
        this.zoomOutButton = zoomout;
        this.undoButton = undo;
        this.redoButton = redo;
        this.colorRecyclerView = recycleView;
        // hintButton and autoModeProgress are one view; a progress animation started through
        // autoModeProgress changes what hintButton shows.
        this.hintButton = autoMove;
        this.autoModeProgress = autoMove;
        // boostButton, confettiProgress and bombButton all refer to celebration, so hiding
        // bombButton also hides boostButton.
        this.boostButton = celebration;
        this.confettiProgress = celebration;
        this.bombButton = celebration;
        // fillButton, paintButton and painting3x3OffButton are the single paint image, and setting
        // text on paintCountText changes the button reached as painting3x3OnButton.
        this.fillButton = paint;
        this.paintButton = paint;
        this.painting3x3OffButton = paint;
        this.paintCountText = painting;
        this.painting3x3OnButton = painting;
        this.coordinator = mainContent;
        this.container = mainContent;
        // patternView, stitchView and luckyWheel are all knittingView, so a listener set through
        // one name applies under all three.
        this.patternView = knittingView;
        this.stitchView = knittingView;
        this.luckyWheel = knittingView;
        this.hintView = mistakeView;
        this.bubbleView = remainView;

        // These four are looked up rather than passed in; findViewById returns null when the
        // layout lacks the id, and a view of another class under the id throws ClassCastException
        // here, failing the whole constructor.
        this.clearButton = rootView.findViewById(R.id.clear);
        this.pointerView = rootView.findViewById(R.id.pointer_view);
        this.dimView = rootView.findViewById(R.id.dim_view);
        this.konfettiView = rootView.findViewById(R.id.konfetti_view);
    }

    /**
     * Returns the same object as the rootView field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
