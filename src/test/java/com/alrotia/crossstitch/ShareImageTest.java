/*
 * Takes a finished work from the game screen to ShareActivity and checks what that screen does
 * with the picture. shareFromFinishedWork fills every cell so the FinishDialog appears, then
 * presses through to the share dialog and returns the intent it started. installPhotoApp makes one
 * fake app answer ACTION_SEND. The tests check the three share targets, saving to the gallery as a
 * PNG, sending through a FileProvider URI and a reward paid once. ShareVideoTest reuses these
 * helpers.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.activity.ShareActivity;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

import app.model.InviteData;
import app.sharing.ShareMediaAdapter;
import dialog.FinishDialog;

/** The finished work's picture shared as an image, and the share reward. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageTest {
    /** A work finished on the game screen; its share dialog's image button was pressed. */
    static Intent shareFromFinishedWork(KnittingScreen screen, boolean video) throws Exception {
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();
        // For each palette index c, select it and fill every cell whose pattern index is c, so
        // each cell gets its right colour and the work finishes.
        for (int c = 0; c < view.getColorList().size(); c++) {
            view.selectedColorIdx = c;
            for (int i = 0; i < view.getColumns() * view.getRows(); i++) {
                if (view.getColorIndexes()[i] == c) {
                    // Cell index to column and row: with 10 columns, cell 23 is column 3, row 2.
                    view.fillCell(i % view.getColumns(), i / view.getColumns());
                }
            }
        }
        // The FinishDialog is shown after the last fill, asynchronously, so the test waits for its
        // tag.
        screen.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FinishDialog") != null);
        screen.settle();
        FinishDialog finish = (FinishDialog) activity.getSupportFragmentManager().findFragmentByTag("FinishDialog");
        ((AlertDialog) finish.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ShareWorkDialog") != null);
        screen.settle();
        app.adapter.ShareDialog share = (app.adapter.ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("ShareWorkDialog");
        (video ? share.binding.shareVideo : share.binding.shareBtn).performClick();
        // Returns the intent that the image or video button started, taking it out of
        // Robolectric's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** One app that takes shared images. */
    static void installPhotoApp(String mime) {
        // Robolectric's package manager answers queries for an ACTION_SEND intent of this MIME
        // type with the one ResolveInfo below.
        Intent send = new Intent(Intent.ACTION_SEND).setType(mime);
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = "Photos";
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.photos";
        info.activityInfo.name = "com.example.photos.Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.photos";
        // RuntimeEnvironment() here is the static helper below, not Robolectric's class.
        shadowOf(RuntimeEnvironment().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /**
     * Inside this method the class is fully qualified, so the call does not resolve to this method
     * itself.
     */
    static android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Lays out the list at 1080×300 before and after scrolling, so the row at position has a view
     * holder to click; without a layout pass, findViewHolderForAdapterPosition finds no holder for
     * it.
     */
    static void clickRow(RecyclerView list, int position) {
        KnittingScreen.layout(list, 1080, 300);
        list.scrollToPosition(position);
        KnittingScreen.layout(list, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A depth-first search for any TextView whose text equals text.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** FileProvider keeps its roots per authority for the JVM; each test has its own data folder. */
    @Before
    public void forgetFileProviderRoots() {
        // A fresh map makes FileProvider read its roots again, so they point at this test's data
        // folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Test
    public void imageButtonOfAFinishedWorkShowsItsPictureAndTargetsAndAlbumSavesAPng() throws Exception {
        installPhotoApp("image/*");
        KnittingScreen screen = KnittingScreen.newWork();
        Intent started = shareFromFinishedWork(screen, false);
        Work work = screen.storedWork();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, started).setup();
        ShareActivity share = controller.get();
        RecyclerView list = (RecyclerView) share.binding.listView;
        ShareMediaAdapter adapter = (ShareMediaAdapter) list.getAdapter();
        // The share file and the three target rows are both loaded asynchronously.
        screen.waitFor(() -> share.shareFile != null && adapter.getItemCount() == 3);
        // The file shared is the work's stored knitting image, and it decodes as a bitmap.
        assertEquals(work.getKnittingPath(), share.shareFile.getPath());
        try (java.io.InputStream in = new java.io.FileInputStream(share.shareFile)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        List<InviteData> rows = adapter.getCurrentList();
        // The rows are album first, then each app found for the MIME type, then "more".
        assertEquals("album", rows.get(0).target);
        assertEquals("com.example.photos", rows.get(1).target);
        assertEquals("Photos", rows.get(1).label);
        assertEquals("more", rows.get(2).target);

        // "album": the picture goes to the gallery as a PNG.
        ContentResolver resolver = share.getContentResolver();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Bytes written to the first inserted image URI land in png, so the saved content can be
        // compared.
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        clickRow(list, 0);
        screen.waitFor(() -> share.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        byte[] bytes = png.toByteArray();
        // The gallery copy is byte for byte the share file.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(share.shareFile.toPath()), bytes));
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    @Test
    public void sendingToAnAppUsesAFileProviderUriAndComingBackPaysTheRewardOnce() throws Exception {
        installPhotoApp("image/*");
        KnittingScreen screen = KnittingScreen.newWork();
        Intent started = shareFromFinishedWork(screen, false);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, started).setup();
        ShareActivity share = controller.get();
        RecyclerView list = (RecyclerView) share.binding.listView;
        screen.waitFor(() -> share.shareFile != null && list.getAdapter().getItemCount() == 3);
        // The balance before sending, read off the main thread; the reward is checked against it.
        int beans = KnittingScreen.onIo(() -> beans(share));

        clickRow(list, 1);
        screen.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which is aimed at the installed app's activity.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.photos", send.getComponent().getPackageName());
        assertEquals("com.example.photos.Send", send.getComponent().getClassName());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The picture goes out as a content URI under the app's FileProvider authority, not as a
        // file path.
        assertEquals(share.getString(R.string.authorities), stream.getAuthority());

        // Back from the other app: the work is marked shared, 100 beans are added, the snackbar tells so.
        screen.waitFor(() -> share.getViewModel().shareClicked);
        controller.pause().resume();
        String told = share.getString(R.string.share_get_beans, 100);
        screen.waitFor(() -> shows(share.binding.mainContent, told));
        int wid = share.workId;
        // The reward and the shared flag are written asynchronously. The lambda turns onIo's
        // checked exceptions into an AssertionError.
        screen.waitFor(() -> {
            try {
                return KnittingScreen.onIo(() -> beans(share)) == beans + 100
                        && KnittingScreen.onIo(() -> share.getViewModel().workRepository.dao.findWork(wid).getShared());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A second share in the same visit pays nothing more.
        clickRow(list, 2);
        screen.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        controller.pause().resume();
        screen.settle();
        // The balance is still beans + 100, so the second return paid nothing.
        assertEquals(beans + 100, (int) KnittingScreen.onIo(() -> beans(share)));
        // The first return cleared shareClicked.
        assertFalse(share.getViewModel().shareClicked);
    }

    /**
     * Reads the stored bean count, treating none as 0; callers run it through onIo, off the main
     * thread.
     */
    static int beans(ShareActivity share) {
        Integer value = share.getViewModel().cloudRepository.getStateValue("beans");
        return value == null ? 0 : value;
    }
}
