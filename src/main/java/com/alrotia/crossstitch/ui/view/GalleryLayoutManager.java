/*
 * Lays item views out in one row. j0 centres the item at anchorPosition and then adds neighbours
 * to its left and right until the f() and e() edges of the orientation helper are reached. v0 and
 * x0 clamp each scroll step so the first or last item's centre cannot pass the middle of that
 * range, then call fill. fill recycles children the step pushes past an edge and adds items on the
 * other side. Every placed item's bounds are kept in the rect cache by adapter position.
 * firstFilledPosition tracks the leftmost laid-out item, and fill and a() depend on it, so
 * resetState must run before a fresh layout to keep it in step with the cache.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.n1_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.r0_2;
import androidx.recyclerview.widget.s1_2;
import androidx.recyclerview.widget.t1_2;

import layout.ItemRectCache;

import app.knitting.ui.RecyclerLayoutParams;

/**
 * Horizontal layout manager that centers the anchor item and lays out the other items beside it.
 */
public class GalleryLayoutManager extends g1_2 implements s1_2 {

    /**
     * Created lazily by getOrientationHelper; its f() and e() values bound every fill loop and
     * give the centre used by the scroll clamp.
     */
    public p0_2 orientationHelper;


    /**
     * Position of the leftmost laid-out item. fill raises it by one for each left child it
     * recycles and sets it to each position added on the left; the backward scroll clamp only
     * engages when it is 0.
     */
    public int firstFilledPosition;

    /**
     * Item that j0 centres. It is clamped into 0..F()-1 before use, so with F() of 5 a stored 9
     * becomes 4.
     */
    public int anchorPosition;

    /**
     * Only a value other than -1 replaces anchorPosition in resetState, which then sets it back to
     * -1.
     */
    public int pendingScrollPosition;

    public ItemRectCache rectCache;

    /**
     * Built on the first call with this manager and 0, then reused, so every caller shares one
     * helper.
     */
    public final q0_2 getOrientationHelper() {
        if (this.orientationHelper == null) {
            this.orientationHelper = new p0_2(this, 0);
        }
        return this.orientationHelper;
    }

    /**
     * Created on first use; j0 and fill both read and write its rects, and resetState clears them.
     */
    public final ItemRectCache getRectCache() {
        if (this.rectCache == null) {
            this.rectCache = new ItemRectCache(this);
        }
        return this.rectCache;
    }


    /**
     * Height that items are centred within vertically: o less H() and K().
     */
    public final int getUsableHeight()
    {
        return o - H() - K();
    }

    /**
     * step equals the dx or dy that v0 or x0 is about to consume after clamping. Children are
     * tested against their edge minus step, so the check anticipates the shift that follows fill.
     * Recycling happens first, then new items are added until the revealed area is covered.
     * Returns at once when F() is 0.
     */
    public final void fill(int step, n1_2 recycler)
    {
        int i;

        if (F() == 0)
        {
            return;
        }

        int startEdge = getOrientationHelper().f();
        int endEdge = getOrientationHelper().e();

        if (v() > 0)
        {
            if (step >= 0)
            {
                int posCorrection = 0;

                // Each recycle removes the child at index 0, so posCorrection falls as i rises and
                // i + posCorrection stays 0. The loop stops at the first child whose D edge minus
                // step is still at or past startEdge.
                for (i = 0; i + posCorrection < v(); i++)
                {
                    View child = u(i + posCorrection);

                    //If childview is off screen, dont call layout on it, just recycle it
                    if (g1_2.D(child) - step >= startEdge)
                        break;

                    r0(child, recycler);
                    firstFilledPosition++;
                    posCorrection--;
                }
            }
            else
            {
                // Scans from the last child backwards and does not stop early: every child whose A
                // edge minus step lies beyond endEdge is recycled.
                for (i = v() - 1; i >= 0; i--)
                {
                    View child = u(i);

                    //If childview is off screen, dont call layout on it, just recycle it
                    if (g1_2.A(child) - step > endEdge)
                    {
                        r0(child, recycler);
                    }
                }
            }
        }

        // pixels
        int usableHeight = getUsableHeight();

        if (step >= 0) //Scrolling toward bottom of data set
        {
            int firstVisiblePosition = firstFilledPosition;
            int lastVisiblePosition = firstVisiblePosition + v() - 1;

            // position
            int addPos = lastVisiblePosition + 1;

            // pixels
            int startPos = -1;

            // With children present, filling continues after the last child: the next position is
            // its L() plus one and the next left edge is its D edge. With none, startPos stays -1
            // and addPos equals firstFilledPosition.
            if (v() != 0) {
                View leftView = u(v() - 1);
                addPos = g1_2.L(leftView) + 1;
                startPos = g1_2.D(leftView);
            }

            // Keeps adding while positions remain and the running right edge is short of endEdge +
            // step. For example, endEdge 1080 and step 40 keep adding until startPos reaches 1120.
            while (addPos < F() && startPos < endEdge + step)
            {
                // The cached Rect for this position is reused if one exists, otherwise a new one
                // is cached. Either way its bounds are overwritten below.
                Rect rect = (Rect) ((SparseArray) getRectCache().rects).get(addPos);
                View child = recycler.d(addPos);
                b(child, false, -1);

                if (rect == null)
                {
                    rect = new Rect();
                    ((SparseArray) getRectCache().rects).put(addPos, rect);
                }

                // Loads the layout to find width and height
                T(child);

                int childW = g1_2.C(child);
                int childH = g1_2.B(child);

                // Centres vertically: K() 10, usableHeight 300 and childH 200 give a top of 10 +
                // 50 = 60.
                int topOffset = (int) (K() + (usableHeight - childH) / (float) 2);

                // Only when nothing was attached and position 0 is being placed is the item
                // centred horizontally, the same way j0 places the anchor; otherwise it starts at
                // the previous right edge.
                if (startPos == -1 && addPos == 0) {
                    int topOffsetNew = (int) (I() + (n - J() - I() - childW) / (float) 2);

                    rect.set(topOffsetNew, topOffset, childW + topOffsetNew, topOffset + childH);
                }
                else {
                    rect.set(startPos, topOffset, startPos + childW, topOffset + childH);
                }

                g1_2.R(child, rect.left, rect.top, rect.right, rect.bottom);

                startPos = rect.right;

                addPos++;
            }
        }
        else //Scrolling toward top of data set
        {
            int firstVisiblePosition = firstFilledPosition;

            // position
            int addPos = firstVisiblePosition;

            // pixels
            int startPos = -1;

            // Continues before the first child: the position is its L() minus one, and the new
            // item's right edge is that child's A edge.
            if (v() > 0)
            {
                View rightView = u(0);
                addPos = g1_2.L(rightView) - 1;
                startPos = g1_2.A(rightView);
            }

            // step is negative here, so items keep being added until the running left edge reaches
            // |step| pixels left of startEdge, or position 0 has been placed.
            while (addPos >= 0 && startPos > startEdge + step)
            {
                Rect rect = (Rect) ((SparseArray) getRectCache().rects).get(addPos);
                View child = recycler.d(addPos);
                b(child, false, 0);

                if (rect == null)
                {
                    rect = new Rect();
                    ((SparseArray) getRectCache().rects).put(addPos, rect);
                }

                // Loads the layout to find width and height
                T(child);

                int childWidth = g1_2.C(child); //Measurements include decorations (margins)
                int childHeight = g1_2.B(child);

                int topOffset = (int) (K() + (usableHeight - childHeight) / (float) 2);

                //Set the rect into its place
                rect.set(startPos - childWidth, topOffset, startPos, topOffset + childHeight);

                // The new item ends where the previous first child began: startPos 100 and width
                // 80 give left 20.
                g1_2.R(child, rect.left, rect.top, rect.right, rect.bottom);

                startPos = rect.left;
                firstFilledPosition = addPos;
                addPos--;
            }
        }
    }

    @Override
    public final h1_2 r() {
        // -2 and -1 are ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT, for width and
        // height.
        return new RecyclerLayoutParams(-2, -1);
    }

    @Override
    public final h1_2 s(Context context, AttributeSet attrs) {
        return new RecyclerLayoutParams(context, attrs);
    }

    @Override
    public final h1_2 t(ViewGroup.LayoutParams lp) {
        // Uses the MarginLayoutParams constructor overload when the source carries margins, and
        // the plain one otherwise.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new RecyclerLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new RecyclerLayoutParams(lp);
        }
    }

    @Override
    public final boolean f(h1_2 lp) {
        // Only RecyclerLayoutParams are accepted, matching what r, s and t create.
        return lp instanceof RecyclerLayoutParams;
    }

    @Override
    public final int v0(int dx, n1_2 recycler, t1_2 state) {
        // Consumes nothing when there are no children or dx is 0. Otherwise the return value is
        // the amount consumed, which equals dx unless the clamp below applies.
        if (v() == 0 || dx == 0) {
            return 0;
        }

        int delta = -dx;

        // Midpoint of the helper range: f() 0 and e() 1000 give 500.
        int start = (getOrientationHelper().e() - getOrientationHelper().f()) / 2 + getOrientationHelper().f();

        // Clamp the scroll so the first/last item's center stops at the middle
        if (dx > 0) {
            // Applies only when the last child holds position F()-1. The step is limited to the
            // distance from its centre to start: centre 700, start 500 and dx 300 consume 200,
            // leaving that item centred. A centre already at or left of start consumes 0.
            if (L(u(v() - 1)) == F() - 1) {
                View view = u(v() - 1);
                delta = Math.max(0, Math.min(dx, view.getLeft() + (view.getRight() - view.getLeft()) / 2 - start));
                delta = -delta;
            }
        } else {
            // Mirror case: centre 300, start 500 and dx -300 give max(-300, -200) = -200, and a
            // positive distance gives 0.
            if (firstFilledPosition == 0) {
                View view = u(0);
                delta = Math.min(0, Math.max(dx, view.getLeft() + (view.getRight() - view.getLeft()) / 2 - start));
                delta = -delta;
            }
        }

        // The cache's offset holds the amount consumed by this step before fill and U run.
        getRectCache().offset = -delta;

        fill(-delta, recycler);

        U(delta);

        return -delta;
    }

    /**
     * Same flow and clamp as v0, but each child's centre is taken from E() and y(), and V()
     * applies the shift.
     */
    @Override
    public final int x0(int dy, n1_2 recycler, t1_2 state) {
        if (v() == 0 || dy == 0) {
            return 0;
        }

        int delta = -dy;

        int start = (getOrientationHelper().e() - getOrientationHelper().f()) / 2 + getOrientationHelper().f();

        // Clamp the scroll so the first/last item's center stops at the middle
        if (dy > 0) {
            if (L(u(v() - 1)) == F() - 1) {
                View view = u(v() - 1);
                delta = Math.max(0, Math.min(dy, g1_2.E(view) + (y(view) - g1_2.E(view)) / 2 - start));
                delta = -delta;
            }
        } else {
            if (firstFilledPosition == 0) {
                View view = u(0);
                delta = Math.min(0, Math.max(dy, g1_2.E(view) + (y(view) - g1_2.E(view)) / 2 - start));
                delta = -delta;
            }
        }

        getRectCache().offset = -delta;

        fill(-delta, recycler);

        V(delta);

        return -delta;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final boolean d() {
        return true;
    }

    /**
     * Clears cached rects, adopts any pending position, clamps anchorPosition into 0..F()-1 and
     * starts firstFilledPosition there. With F() of 0 the clamp yields min(0, -1) = -1.
     */
    public final void resetState() {
        if (this.rectCache != null) {
            ((SparseArray) this.rectCache.rects).clear();
        }

        if (this.pendingScrollPosition != -1) {
            this.anchorPosition = this.pendingScrollPosition;
        }

        this.anchorPosition = Math.min(Math.max(0, this.anchorPosition), F() - 1);
        this.firstFilledPosition = this.anchorPosition;
        this.pendingScrollPosition = -1;
    }

    @Override
    public final void h0(int positionStart, int itemCount) {}

    /**
     * Lays out the anchor item centered, then fills the space to its left and right.
     */
    @Override
    public final void j0(n1_2 recycler, t1_2 state) {
        if (F() == 0) {
            resetState();
            p(recycler);
            return;
        }

        if (state.g) {
            return;
        }

        // A full layout runs only when state.b() is 0 or state.f is set. Positions are reset when
        // state.f is set or no children exist; otherwise anchorPosition is kept and clamped again
        // on the next line.
        if (state.b() == 0 || state.f) {
            if (v() == 0 || state.f) {
                resetState();
            }

            anchorPosition = Math.min(Math.max(0, anchorPosition), F() - 1);
            p(recycler);
            p(recycler);

            int startX = getOrientationHelper().f();
            int endX = getOrientationHelper().e();

            int anchorPos = anchorPosition;
            int usableHeight;

            Rect anchorRect = new Rect();
            View anchorView;
            int anchorLeft, anchorRight;

            // Find the first view
            {
                usableHeight = getUsableHeight();
                anchorView = recycler.d(anchorPosition);
                b(anchorView, false, 0);
                T(anchorView);
                int w = g1_2.C(anchorView);
                int h = g1_2.B(anchorView);

                //Set the left/top position of the child
                int topOffset = (int) (K() + (usableHeight - h) / (float) 2);
                // Horizontal centre: n 1080, I() 20, J() 20 and w 400 give a left edge of 20 +
                // (1080 - 40 - 400) / 2 = 340.
                int startOffset = (int) (I() + (n - J() - I() - w) / (float) 2);
                anchorRect.set(startOffset, topOffset, startOffset + w, topOffset + h);

                g1_2.R(anchorView, anchorRect.left, anchorRect.top, anchorRect.right, anchorRect.bottom);

                // The first time, the anchor's Rect object itself is stored; later passes copy
                // into the cached Rect instead of replacing it.
                if (((SparseArray) getRectCache().rects).get(anchorPos) == null) {
                    ((SparseArray) getRectCache().rects).put(anchorPos, anchorRect);
                }
                else {
                    ((Rect) ((SparseArray) getRectCache().rects).get(anchorPos)).set(anchorRect);
                }
            }

            firstFilledPosition = anchorPos;
            anchorLeft = g1_2.A(anchorView);
            anchorRight = g1_2.D(anchorView);

            // Layout to the left
            {
                // Fill left
                int pos = anchorPosition - 1;
                Rect rect = new Rect();
                usableHeight = getUsableHeight();

                // Adds items leftward from the anchor's A edge until position 0 is placed or the
                // edge reaches startX. One scratch Rect is reused, so the cache gets a copy
                // through new Rect(rect) to keep entries from sharing it.
                while (pos >= 0 && anchorLeft > startX) {
                    View child = recycler.d(pos);
                    b(child, false, 0);
                    T(child);

                    int w = g1_2.C(child);
                    int h = g1_2.B(child);
                    int topOffset = (int) (K() + (usableHeight - h) / (float) 2);

                    rect.set(anchorLeft - w, topOffset, anchorLeft, topOffset + h);

                    g1_2.R(child, rect.left, rect.top, rect.right, rect.bottom);

                    anchorLeft = rect.left; //Offset the anchor for next insertion position
                    firstFilledPosition = pos;

                    if (((SparseArray) getRectCache().rects).get(pos) == null) {
                        ((SparseArray) getRectCache().rects).put(pos, new Rect(rect));
                    }
                    else {
                        ((Rect) ((SparseArray) getRectCache().rects).get(pos)).set(rect);
                    }

                    pos--;
                }
            }

            // Layout to the right
            {
                int pos = anchorPosition + 1;
                Rect rect = new Rect();
                usableHeight = getUsableHeight();

                // Adds items rightward until F() is reached or the right edge reaches endX.
                // firstFilledPosition is not touched here.
                while (pos < F() && anchorRight < endX) {
                    View child = recycler.d(pos);
                    b(child, false, -1);
                    T(child);

                    int w = g1_2.C(child);
                    int h = g1_2.B(child);
                    int topOffset = (int) (K() + (usableHeight - h) / (float) 2);

                    rect.set(anchorRight, topOffset, anchorRight + w, topOffset + h);

                    g1_2.R(child, rect.left, rect.top, rect.right, rect.bottom);

                    anchorRight = rect.right;

                    if (((SparseArray) getRectCache().rects).get(pos) == null) {
                        ((SparseArray) getRectCache().rects).put(pos, new Rect(rect));
                    }
                    else {
                        ((Rect) ((SparseArray) getRectCache().rects).get(pos)).set(rect);
                    }

                    pos++;
                }
            }
        }
    }


    @Override
    public final void G0(RecyclerView recyclerView, int position) {
        k0_2 scroller = new r0_2(3, recyclerView.getContext(), this);
        scroller.a = position;
        H0(scroller);
    }


    @Override
    public final PointF a(int targetPosition) {
        int direction = -1;
        // Points at +1 along x when children exist and the target is at or after
        // firstFilledPosition, otherwise at -1; y is always 0.
        if (v() != 0 && targetPosition >= firstFilledPosition) {
            direction = 1;
        }

        PointF vector = new PointF();
        if (direction == 0) {
            return null;
        }
        vector.x = direction;
        vector.y = 0.0F;
        return vector;
    }
}
