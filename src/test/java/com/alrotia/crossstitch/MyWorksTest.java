/*
 * Robolectric tests of the My works screen. Each test launches the home activity, inserts Work
 * rows straight into KnittingDatabase and opens the My works tab. listed() then polls the
 * navigation host until its shown MyWorkFragment lists the expected number of works. popupItem()
 * opens the first card's popup and picks an item by title, and started intents are read back from
 * FeedTestSupport. Finished works get a real 8 by 8 PNG file so the save and viewer paths have a
 * picture to read.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.dao.KnittingDatabase;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.mywork.MyWorkFragment;
import com.google.android.material.tabs.TabLayout;

import net.lanrorel.mojito.ui.ImageMojitoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** My works: the two lists under the tab row, and the work popup's remove, save, share and new. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksTest {
    @Test
    public void finishedAndUnfinishedWorksAreListedUnderTheirTabs() throws Exception {
        Activity activity = FeedTestSupport.launch();
        insert(work("file:///android_asset/a.png", false));
        insert(work("file:///android_asset/b.png", true));
        activity.findViewById(R.id.nav_mywork).performClick();
        MyWorkFragment unfinished = listed(activity, 1);
        // The first tab shows unfinished works, so only a.png is listed.
        assertEquals("file:///android_asset/a.png", works(unfinished).get(0).getPicPath());

        TabLayout tabs = activity.findViewById(R.id.toolbar_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        // Selecting the second tab swaps in another fragment, so listed() is called again to wait
        // for it.
        tabs.getTabAt(1).select();
        MyWorkFragment finished = listed(activity, 1);
        assertTrue(finished.getArguments().getBoolean("finish"));
        assertEquals("file:///android_asset/b.png", works(finished).get(0).getPicPath());
    }

    @Test
    public void removeAsksThenDeletesTheWork() throws Exception {
        Activity activity = FeedTestSupport.launch();
        insert(work("file:///android_asset/a.png", false));
        activity.findViewById(R.id.nav_mywork).performClick();
        MyWorkFragment fragment = listed(activity, 1);

        // Remove asks first: while the dialog shows, the work is still listed.
        popupItem(fragment, R.string.remove);
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, works(fragment).size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the list empties and the empty view shows.
        FeedTestSupport.waitFor(() -> works(fragment).isEmpty());
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());
    }

    @Test
    public void saveWritesAPngThroughTheMediaStore() throws Exception {
        Activity activity = FeedTestSupport.launch();
        insert(work("file:///android_asset/b.png", true));
        activity.findViewById(R.id.nav_mywork).performClick();
        FeedTestSupport.idle();
        ((TabLayout) activity.findViewById(R.id.toolbar_tab)).getTabAt(1).select();
        MyWorkFragment fragment = listed(activity, 1);

        ContentResolver resolver = activity.getContentResolver();
        ShadowContentResolver shadow = shadowOf(resolver);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream is registered for the item URI ending in 1, the one the save writes to, so
        // the bytes it writes can be read back here.
        shadow.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        popupItem(fragment, R.string.save);
        FeedTestSupport.waitFor(() -> written.size() > 0);
        ShadowContentResolver.InsertStatement insert = shadow.getInsertStatements().get(0);
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        byte[] bytes = written.toByteArray();
        // A PNG file begins with byte 0x89 followed by the ASCII letters PNG.
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals("PNG", new String(bytes, 1, 3, "US-ASCII"));
    }

    @Test
    public void shareAndNewOpenTheGameScreen() throws Exception {
        Activity activity = FeedTestSupport.launch();
        insert(work("file:///android_asset/a.png", false));
        activity.findViewById(R.id.nav_mywork).performClick();
        MyWorkFragment fragment = listed(activity, 1);
        int wid = works(fragment).get(0).getWid();

        popupItem(fragment, R.string.share);
        // Share opens the game screen on this work, with its path, its wid and the share flag.
        Intent share = FeedTestSupport.nextStartedActivity();
        assertEquals(KnittingActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("file:///android_asset/a.png", share.getStringExtra("imgPath"));
        assertEquals(wid, share.getIntExtra("wid", -1));
        assertTrue(share.getBooleanExtra("share", false));

        popupItem(fragment, R.string.new_work);
        // New work opens the game screen on the same picture with the new flag and no wid, so it
        // starts a fresh work instead of reopening this one.
        Intent again = FeedTestSupport.nextStartedActivity();
        assertEquals("file:///android_asset/a.png", again.getStringExtra("imgPath"));
        assertTrue(again.getBooleanExtra("new", false));
        assertFalse(again.hasExtra("wid"));
        // Each popup item started exactly one activity.
        assertNull(FeedTestSupport.nextStartedActivity());
    }

    @Test
    public void aCardTapOpensAnUnfinishedWorkInTheGameAndAFinishedOneInTheViewer() throws Exception {
        Activity activity = FeedTestSupport.launch();
        insert(work("file:///android_asset/a.png", false));
        insert(work("file:///android_asset/b.png", true));
        activity.findViewById(R.id.nav_mywork).performClick();
        MyWorkFragment unfinished = listed(activity, 1);
        tapCard(unfinished);
        Intent game = FeedTestSupport.nextStartedActivity();
        assertEquals(KnittingActivity.class.getName(), game.getComponent().getClassName());
        // An unfinished card opens the game screen on that work's wid.
        assertEquals((int) works(unfinished).get(0).getWid(), game.getIntExtra("wid", -1));

        ((TabLayout) activity.findViewById(R.id.toolbar_tab)).getTabAt(1).select();
        tapCard(listed(activity, 1));
        // The viewer shows the finished work's 8 x 8 picture through the app's viewer loader.
        ImageMojitoActivity viewer = Robolectric.buildActivity(ImageMojitoActivity.class, FeedTestSupport.nextStartedActivity()).setup().get();
        ImageView image = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        FeedTestSupport.waitFor(() -> image.getDrawable() != null);
        // The intrinsic width of 8 matches the 8 by 8 bitmap that work() writes.
        assertEquals(8, image.getDrawable().getIntrinsicWidth());
    }

    private static void tapCard(MyWorkFragment fragment) throws InterruptedException {
        RecyclerView list = fragment.binding.imgList;
        // Cards are bound after the list is laid out, so the tap waits for a first child.
        FeedTestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
    }

    /**
     * Builds an 8 by 8 work. A finished one gets a blank ARGB bitmap compressed to PNG in a temp
     * file, set as its knitting path; an unfinished one gets no file.
     */
    private static Work work(String picPath, boolean finished) throws Exception {
        Work work = new Work();
        work.setPicPath(picPath);
        work.setWidth(8);
        work.setHeight(8);
        work.setCreateTime(System.currentTimeMillis());
        work.setModifyTime(System.currentTimeMillis());
        work.setFinished(finished);
        if (finished) {
            File file = File.createTempFile("work", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            work.setKnittingPath(file.getPath());
        }
        return work;
    }

    private static void insert(Work work) throws InterruptedException {
        // The insert runs on a new thread, and the join makes the row exist before the test goes
        // on.
        Thread thread = new Thread(() -> KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).workDao2().insertWork(work));
        thread.start();
        thread.join();
    }

    /** The shown My works fragment once its list holds count works. */
    private static MyWorkFragment listed(Activity activity, int count) throws InterruptedException {
        // A one-slot array lets the polling lambda hand back the fragment it found.
        MyWorkFragment[] found = new MyWorkFragment[1];
        FeedTestSupport.waitFor(() -> {
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            found[0] = shown instanceof MyWorkFragment ? (MyWorkFragment) shown : null;
            // Polling stops only once the shown fragment is a MyWorkFragment, has its binding and
            // lists exactly count works.
            return found[0] != null && found[0].binding != null && works(found[0]).size() == count;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Work> works(MyWorkFragment fragment) {
        RecyclerView.Adapter adapter = fragment.binding.imgList.getAdapter();
        // A missing adapter reads as an empty list, so listed() keeps waiting instead of failing.
        return adapter == null ? java.util.Collections.emptyList() : ((app.home.ui.MultiTypeAdapter) adapter).getCurrentList();
    }

    /** Taps the first card's action button and picks the popup item with this title. */
    private static void popupItem(MyWorkFragment fragment, int title) throws InterruptedException {
        RecyclerView list = fragment.binding.imgList;
        FeedTestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.action).performClick();
        // Idling lets the popup show before PopupSupport looks for the item.
        FeedTestSupport.idle();
        PopupSupport.pick(fragment.getString(title));
    }

}
