/*
 * Covers three steps after a work is finished. First, the video button opens PreviewActivity,
 * whose share button renders the video and starts ShareVideoActivity with the work id and the file
 * path. Second, ShareVideoActivity is opened directly for a stored work and a small file; the test
 * checks its targets, the DCIM save and a 200-bean reward paid once. Third, the avatar is picked
 * through CropImageActivity and UCropActivity and reaches the player. waitLong both sleeps and
 * advances the main looper, because the render and the database work run on other threads.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.activity.CropImageActivity;
import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.activity.ShareVideoActivity;
import com.alrotia.crossstitch.dao.KnittingDatabase;
import com.alrotia.crossstitch.model.Work;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.model.InviteData;
import app.sharing.ShareMediaAdapter;

/**
 * The preview of a work's stitching, its video render, and the video's
 * share screen with its reward. Under Robolectric the codec has no input surface, so the frames
 * are drawn and posted but no video is encoded: what is checked is that the render runs to its
 * end and hands the file on, not the file's content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareVideoTest {
    @Before
    public void forgetFileProviderRoots() {
        // As in ShareImageTest, FileProvider reads its roots again for this test's folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Polls up to 1500 times. Each round sleeps 20 ms of real time and advances the main looper
     * 100 ms, so the wait lasts up to 30 s of real time and 150 s of looper time. If done still
     * fails, the test fails with "timed out".
     */
    static void waitLong(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Advancing the looper's clock lets delayed posts run, not just posts that are already
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void videoButtonOpensThePreviewWhoseShareRendersTheVideoAndOpensItsShareScreen() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        Intent started = ShareImageTest.shareFromFinishedWork(screen, true);
        Work work = screen.storedWork();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        // The share button turns on once the player has loaded the work.
        waitLong(() -> preview.binding.shareBtn.isEnabled());
        assertTrue(preview.player.ready);
        assertEquals(work.getWidth(), preview.player.gridWidth);
        // The stitched cells are the work's own pattern, in the game's colours.
        assertArrayEquals(screen.view().pixelColors, preview.player.cellColors);
        // The 9:16 ratio: the preview takes its size, and the video is rendered at it.
        preview.binding.radioGroup.check(R.id.ratio2);
        // Ratio button ratio2 is 9:16, so the player's size becomes 720×1280.
        assertEquals(720, preview.player.viewWidth);
        assertEquals(1280, preview.player.viewHeight);
        preview.binding.nameText.setText("Ann");
        // The name typed in the field reaches the player at once.
        assertEquals("Ann", preview.player.userName);

        // A snapshot of the live threads, so the threads the render starts can be told apart
        // later.
        Set<Thread> threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
        preview.binding.shareBtn.performClick();
        // The click shows a progress dialog straight away.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitLong(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent video = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals((int) work.getWid(), video.getIntExtra("wid", -1));
        // The video path is a file URI for tmp.mp4 in the work directory.
        assertEquals(Uri.fromFile(new File(app.material.util.MaterialUtils.getWorkDirectory(preview), "tmp.mp4")).toString(),
                video.getStringExtra("videoPath"));
        // By the time ShareVideoActivity starts, progress is past 80 and the dialog is gone.
        assertTrue(progress.getProgress() > 80);
        assertFalse(progress.isShowing());
        // The render's two worker threads end with it.
        waitLong(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("pool-") && !threadsBefore.contains(t)));
        // The name used on the video is kept in the cross_stitch preferences.
        assertEquals("Ann", preview.getSharedPreferences("cross_stitch", 0).getString("NAME_ON_VIDEO", null));
    }

    @Test
    public void videoScreenListsTargetsSavesAnMp4AndPaysTheVideoRewardOnce() throws Exception {
        ShareImageTest.installPhotoApp("video/*");
        // The intent's videoPath points at this file; the activity copies it to the album and
        // shares it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tmp.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Work work = new Work();
        work.setPicPath("file:///pic.png");
        work.setFinished(true);
        // Room writes run off the main thread, through onIo.
        KnittingScreen.onIo(() -> {
            KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).workDao2().insertWork(work);
            return null;
        });
        // findWork(1) reads back the work just inserted, the first row in this test's database, to
        // get its wid.
        int wid = KnittingScreen.onIo(() -> KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                .workDao2().findWork(1).getWid());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class)
                .putExtra("wid", wid).putExtra("videoPath", Uri.fromFile(file).toString());
        ActivityController<ShareVideoActivity> controller = Robolectric.buildActivity(ShareVideoActivity.class, intent).setup();
        ShareVideoActivity share = controller.get();
        RecyclerView list = (RecyclerView) share.binding.listView;
        ShareMediaAdapter adapter = (ShareMediaAdapter) list.getAdapter();
        waitLong(() -> adapter.getItemCount() == 3);
        List<InviteData> rows = adapter.getCurrentList();
        assertEquals("album", rows.get(0).target);
        assertEquals("com.example.photos", rows.get(1).target);
        assertEquals("more", rows.get(2).target);

        // "album": the video goes to DCIM as an MP4.
        ShareImageTest.clickRow(list, 0);
        waitLong(() -> share.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        ContentValues values = shadowOf(share.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("video/mp4", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // Videos are saved under DCIM, as MP4.
        assertEquals("DCIM", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));

        // Sent to an app, then back: sharedVideo is set and 200 beans are added, once.
        int beans = KnittingScreen.onIo(() -> beans(share));
        ShareImageTest.clickRow(list, 1);
        waitLong(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Here the send intent names the app's package.
        assertEquals("com.example.photos", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        waitLong(() -> share.getViewModel().shareClicked);
        controller.pause().resume();
        // The snackbar text carries the 200-bean amount, which differs from the image share's 100.
        waitLong(() -> ShareImageTest.shows(share.binding.mainContent, share.getString(R.string.share_get_beans, 200)));
        waitLong(() -> {
            try {
                return KnittingScreen.onIo(() -> beans(share)) == beans + 200
                        && KnittingScreen.onIo(() -> share.getViewModel().workRepository.dao.findWork(wid).getSharedVideo());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A second send through "more" and a second return must leave the balance unchanged.
        ShareImageTest.clickRow(list, 2);
        waitLong(() -> shadowOf(share).peekNextStartedActivity() != null);
        controller.pause().resume();
        assertEquals(beans + 200, (int) KnittingScreen.onIo(() -> beans(share)));
    }

    @Test
    public void theAvatarIsPickedCroppedTo120AndPutOnTheVideo() throws Exception {
        Work work = new Work();
        // A 40×30 work on the test picture, opened by wid 1, the first row in this test's
        // database.
        work.setPicPath(KnittingScreen.picture());
        work.setWidth(40);
        work.setHeight(30);
        work.setFinished(true);
        KnittingScreen.onIo(() -> {
            KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).workDao2().insertWork(work);
            return null;
        });
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("wid", 1);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        waitLong(() -> preview.binding.shareBtn.isEnabled());

        // The avatar tap starts CropImageActivity, which itself starts a GET_CONTENT picker.
        preview.binding.avatar.performClick();
        Intent toCrop = shadowOf(preview).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result hands the test picture to the crop screen, which then starts
        // UCropActivity.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(KnittingScreen.picture())));
        Intent toUcrop = shadowOf(crop).getNextStartedActivity();
        // The crop asks for at most 120 px in width.
        assertEquals(120, toUcrop.getIntExtra("Cross_Stitch.MaxSizeX", 0));
        ActivityController<UCropActivity> ucrop = Robolectric.buildActivity(UCropActivity.class, toUcrop).setup();
        // UCropActivity's result goes back to the crop screen, which finishes and passes its own
        // result on to the preview.
        shadowOf(crop).receiveResult(toUcrop, shadowOf(ucrop.get()).getResultCode(), shadowOf(ucrop.get()).getResultIntent());
        assertTrue(crop.isFinishing());
        shadowOf(preview).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        String avatar = toUcrop.getParcelableExtra("Cross_Stitch.OutputUri").toString();
        waitLong(() -> preview.player.avatarBitmap != null);
        // The player holds the avatar at 64 px wide, even though the crop allowed 120.
        assertEquals(64, preview.player.avatarBitmap.getWidth());
        // The preference keeps the crop's output URI, so the avatar can be found again.
        assertEquals(avatar, preview.getSharedPreferences("cross_stitch", 0).getString("AVATAR_ON_VIDEO", null));
    }

    /**
     * Reads the stored bean count, treating none as 0; callers run it through onIo.
     */
    static int beans(ShareVideoActivity share) {
        Integer value = share.getViewModel().cloudRepository.getStateValue("beans");
        return value == null ? 0 : value;
    }
}
