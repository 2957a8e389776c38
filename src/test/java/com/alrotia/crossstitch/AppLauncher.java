/*
 * Starts the app's launcher screen under Robolectric, prints its view hierarchy as indented text
 * and renders the screen to a PNG file. The other test classes also call startLauncherActivity as
 * their common way into the app. The launch test first builds the activity and idles the main
 * looper. It then prints the tree, and only after that forces a fixed 1080x1920 measure and layout
 * before drawing into a bitmap of the same size. The class runs under native graphics mode so that
 * drawing and compressing produce real pixels.
 */
package com.alrotia.crossstitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Plays the host's part for the README's start command: starts the launcher activity that the
 * manifest names, lets the main looper idle, prints the view tree (class, id, text, visibility; children of hidden views left out) and writes a PNG of the
 * screen to target/screen.png. Left out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Activity activity = startLauncherActivity();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        // The whole tree is built into one buffer so that it goes out in a single println.
        print(root, 0, tree);
        System.out.println(tree);
        // EXACTLY specs force the decor view to 1080x1920 pixels, whatever size the environment
        // gave it. The layout call then places it at the origin with the same bounds, so the
        // bitmap of equal size covers it without scaling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // Try-with-resources closes the stream even if compress throws. FileOutputStream throws
        // FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /** Starts the activity that the manifest declares for MAIN/LAUNCHER and idles the main looper. */
    static Activity startLauncherActivity() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Restricting the intent to the app's own package keeps a launcher activity of another
        // installed package from being chosen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity returns null when nothing matches, and the next line would then fail on
        // info.activityInfo.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible. Passing the intent
        // makes getIntent return the MAIN/LAUNCHER intent.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the tasks the lifecycle posted to the main looper; work still running on
        // background threads is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Appends one line per view, indented two spaces per level, then recurses into the children
     * with depth + 1.
     */
    private static void print(View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for ids that have no resource
                // entry, such as generated ids; the catch then prints the number instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        // Empty text is left out, so a TextView with no text prints like any other view.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Any visibility other than VISIBLE or GONE is printed as invisible.
        out.append(view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        out.append('\n');
        // A gone or invisible group prints only its own line; for example, a hidden container with
        // three children yields one line, not four.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
