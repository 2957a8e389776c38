// Stand-in for zhpan's BannerViewPager (com.github.zhpan:bannerviewpager, not served here): a
// ViewPager2 carousel with side reveal, page transformers and an auto-advance loop.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private static final long INTERVAL = 3000L;
    private final ViewPager2 viewPager;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private boolean looping;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // The page after the last is the first, reached by smooth-scrolling back across
                // every page; in the real pager, with looping on, paging keeps moving forward over
                // its extra pages.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setPageTransformer(transformers);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** Pages next to the current one show this many pixels on the right and left. */
    public BannerViewPager<T> setRevealWidth(int rightRevealWidth, int leftRevealWidth) {
        View inner = viewPager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            inner.setPadding(leftRevealWidth, 0, rightRevealWidth, 0);
            ((RecyclerView) inner).setClipToPadding(false);
        }
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        if (looping) {
            startLoop();
        }
    }

    public void refreshData(List<T> data) {
        create(data);
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        looping = true;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
