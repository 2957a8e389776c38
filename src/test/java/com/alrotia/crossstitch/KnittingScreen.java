package com.alrotia.crossstitch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.view.KnittingView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.adapter.GameModeDialog;

/** Drives KnittingActivity the way a player does: its own intent, the level dialog, taps. */
final class KnittingScreen {
    final ActivityController<KnittingActivity> controller;
    final KnittingActivity activity;

    private KnittingScreen(Intent intent) {
        controller = Robolectric.buildActivity(KnittingActivity.class, intent).setup();
        activity = controller.get();
    }

    /** The screen started with [intent]. */
    static KnittingScreen open(Intent intent) {
        return new KnittingScreen(intent);
    }

    /** A 40x30 picture in four coloured blocks, as a file:// path. */
    static String picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            p.setColor(colors[i]);
            c.drawRect((i % 2) * 20, (i / 2) * 15, (i % 2) * 20 + 20, (i / 2) * 15 + 15, p);
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + f.getAbsolutePath();
    }

    /** A new work of the picture: the level dialog opens, and the smallest size is played. */
    static KnittingScreen newWork() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnittingActivity.class);
        intent.putExtra("imgPath", picture());
        intent.putExtra("new", true);
        return newWork(intent);
    }

    /** A new work started with [intent]: the smallest size is played. */
    static KnittingScreen newWork(Intent intent) {
        KnittingScreen screen = new KnittingScreen(intent);
        GameModeDialog dialog = screen.levelDialog();
        dialog.binding.tabLayout.getTabAt(0).select();
        screen.waitFor(() -> dialog.adapter.getItemCount() == 3 && dialog.adapter.getCurrentList().get(0) != null
                && ((app.adapter.FreePicItem) dialog.adapter.getCurrentList().get(0)).type == 1);
        RecyclerView list = dialog.binding.listView;
        layout(list, 800, 1200);
        list.getChildAt(0).findViewById(R.id.play_button).performClick();
        screen.waitFor(() -> screen.view().ready);
        screen.settle();
        return screen;
    }

    /** The stored work [wid] of the picture, reopened. */
    static KnittingScreen reopen(String imgPath, int wid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnittingActivity.class);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("wid", wid);
        KnittingScreen screen = new KnittingScreen(intent);
        screen.waitFor(() -> screen.view().ready);
        screen.settle();
        return screen;
    }

    GameModeDialog levelDialog() {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("GameLevelDialog") != null);
        return (GameModeDialog) activity.getSupportFragmentManager().findFragmentByTag("GameLevelDialog");
    }

    KnittingView view() {
        return activity.binding.knittingView;
    }

    /** Lets the main looper and the IO work run until [done] holds (at most 20 s). */
    void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            step();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Runs the main looper (animations included) for a while. */
    void settle() {
        for (int i = 0; i < 10; i++) {
            step();
        }
    }

    private void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks palette colour [index]. */
    void pickColor(int index) {
        RecyclerView palette = activity.binding.recycleView;
        layout(palette, palette.getWidth() > 0 ? palette.getWidth() : 1080, palette.getHeight() > 0 ? palette.getHeight() : 300);
        palette.scrollToPosition(index);
        layout(palette, palette.getWidth(), palette.getHeight());
        palette.findViewHolderForAdapterPosition(index).itemView.performClick();
        settle();
    }

    /** Taps cell (x, y) on the canvas with a real touch. */
    void tapCell(int x, int y) {
        KnittingView v = view();
        float size = v.getPatternSize();
        PointF p = v.toViewPoint(new PointF((x + 0.5f) * size, (y + 0.5f) * size));
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        settle();
    }

    /** A cell whose colour is [index], not filled yet. */
    Point cellOf(int index) {
        KnittingView v = view();
        return v.nextCellOf(index, new PointF(v.viewWidth / 2f, v.viewHeight / 2f));
    }

    /** Runs [task] off the main thread, as the database wants, and hands back its result. */
    static <T> T onIo(java.util.concurrent.Callable<T> task) throws Exception {
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return io.submit(task).get();
        } finally {
            io.shutdown();
        }
    }

    /** The stored work of this screen. */
    com.alrotia.crossstitch.model.Work storedWork() throws Exception {
        Integer wid = activity.getViewModel().workId;
        return onIo(() -> activity.getViewModel().repository.dao.findWork(wid));
    }

    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }
}
