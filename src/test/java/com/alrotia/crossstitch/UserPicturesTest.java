/*
 * Robolectric tests that drive the local-pictures screen inside the activity returned by
 * FeedTestSupport.launch(). open() reaches the screen through the drawer and waits until its grid
 * has an adapter. Each test then clicks views, answers the started activities by hand through the
 * shadow activity, and polls the adapter's list or the database until the asynchronous work
 * settles. The tests' own database reads and writes go through onIo, off the main thread. The
 * upload test sets a signed-in Firebase user, and signOut clears that user after every test.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrotia.crossstitch.dao.KnittingDatabase;
import com.alrotia.crossstitch.model.UserPicture;
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.adapter.ImportDialogFragment;
import app.gallery.ui.GalleryAdapter;

/** Local pictures: importing a photo (picker, crop, new row) and the pay-to-import dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserPicturesTest {
    @Test
    public void aPickedPhotoIsCroppedAndAddedToThePictures() throws Exception {
        Activity activity = FeedTestSupport.launch();
        UserPicturesFragment fragment = open(activity);
        // The empty list arrives from the database after the grid is set up.
        FeedTestSupport.waitFor(() -> fragment.binding.emptyView.getVisibility() == View.VISIBLE);

        // The import button asks for a picture, with the camera as the other choice.
        fragment.binding.button.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The chooser intent object is kept because receiveResult below has to be given this same
        // started intent to route the answer back.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());

        // The photo is 1000x600, wider than tall, so the crop has to trim its width to reach a
        // square.
        File photo = png(activity.getCacheDir(), 1000, 600);
        // Answering the chooser with the photo's file URI makes the app start the crop activity
        // next.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop activity is built and created with the app's crop intent, and the test expects
        // it to have set RESULT_OK and its result intent by then; that intent is passed back as
        // the crop's answer.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The new row reaches the adapter asynchronously, so the test polls until exactly one item
        // is listed.
        FeedTestSupport.waitFor(() -> pictures(fragment).size() == 1);
        UserPicture picture = (UserPicture) pictures(fragment).get(0);
        // Cut to the 800x800 box's square and not enlarged: 600x600, in the app's files.
        assertEquals(600, picture.width);
        assertEquals(600, picture.height);
        // Kept as a file:// URI, the form a work's local picture takes.
        assertTrue(picture.src.startsWith(Uri.fromFile(activity.getFilesDir()).toString()) && new File(Uri.parse(picture.src).getPath()).isFile());
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());
    }

    @Test
    public void aLockedPictureIsImportedOnlyWhenItsPriceIsPaid() throws Exception {
        Activity activity = FeedTestSupport.launch();
        // The row is inserted before the screen opens, so the first list load already contains it.
        String src = insertPicture(activity);
        UserPicturesFragment fragment = open(activity);
        // Both conditions are polled together because the row can be bound before its lock icon
        // state is applied.
        FeedTestSupport.waitFor(() -> fragment.binding.list.getChildCount() == 1
                && fragment.binding.list.getChildAt(0).findViewById(R.id.lockIcon).getVisibility() == View.VISIBLE);
        // The row was inserted with id 0, so the stored id is read back from the adapter; game
        // state records the unlock under "userpic_" plus that id.
        int id = ((UserPicture) pictures(fragment).get(0)).id;

        // No beans: paying opens the bean shop instead, and nothing is imported.
        Dialog dialog = tapAndShowImportDialog(fragment);
        TextView price = dialog.findViewById(R.id.price);
        assertEquals("200", price.getText().toString());
        // No beans have been saved at this point, so this click must not import anything.
        price.performClick();
        FeedTestSupport.idle();
        assertNotNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PurchaseBeansDialog"));
        assertNull(FeedTestSupport.nextStartedActivity());
        // No unlock state exists for the picture after the failed payment.
        assertNull(state("userpic_" + id));

        // With 500 beans the price is paid, the picture is unlocked and the game opens on it.
        onIo(() -> {
            // The bean balance is written straight into game state under the key "beans".
            KnittingDatabase.Companion.getInstance(activity).gameStateDao().saveValue(500, "beans");
            return null;
        });
        // Each poll taps the row again, until an ImportDialog fragment is found after the tap.
        FeedTestSupport.waitFor(() -> tapAndShowImportDialog(fragment) != null);
        Dialog paying = ((ImportDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ImportDialog")).getDialog();
        // The test waits until the dialog shows the new 500 balance, so that the payment below
        // runs against it rather than the empty balance shown earlier.
        FeedTestSupport.waitFor(() -> "500".contentEquals(((TextView) paying.findViewById(R.id.total_coins)).getText()));
        paying.findViewById(R.id.price).performClick();
        // Paying the 200 price from 500 beans leaves 300, and the picture's unlock flag becomes 1.
        FeedTestSupport.waitFor(() -> Integer.valueOf(1).equals(state("userpic_" + id)) && Integer.valueOf(300).equals(state("beans")));
        Intent game = FeedTestSupport.nextStartedActivity();
        assertEquals(KnittingActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(src, game.getStringExtra("imgPath"));
        FeedTestSupport.waitFor(() -> fragment.binding.list.getChildAt(0).findViewById(R.id.lockIcon).getVisibility() == View.GONE);

        // Unlocked, with no work of it yet, a tap opens the game on it directly.
        fragment.getChildFragmentManager().executePendingTransactions();
        fragment.binding.list.getChildAt(0).performClick();
        // peekNextStartedActivity only looks at the intent; nextStartedActivity below then
        // consumes it.
        FeedTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(src, FeedTestSupport.nextStartedActivity().getStringExtra("imgPath"));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("ImportDialog"));
    }

    @Test
    public void theItemMenuDeletesAPictureAfterAsking() throws Exception {
        Activity activity = FeedTestSupport.launch();
        insertPicture(activity);
        UserPicturesFragment fragment = open(activity);
        FeedTestSupport.waitFor(() -> fragment.binding.list.getChildCount() == 1);

        // The row's "more" button opens a popup, and PopupSupport.pick chooses the entry whose
        // text is the delete string.
        fragment.binding.list.getChildAt(0).findViewById(R.id.more).performClick();
        FeedTestSupport.idle();
        PopupSupport.pick(activity.getString(R.string.delete));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choosing delete only asks for confirmation; the picture stays listed until the positive
        // button is clicked.
        assertEquals(1, pictures(fragment).size());
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        FeedTestSupport.waitFor(() -> pictures(fragment).isEmpty());
        // Removing the last picture brings the empty view back.
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());
    }

    @Test
    public void aSignedInPlayersImportedWorkIsUploaded() throws Exception {
        // The user is set before launch so the app already sees a signed-in player with uid
        // "uid-dana" when it starts.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("uid-dana", "Dana", null, "dana@example.com"));
        Activity activity = FeedTestSupport.launch();
        UserPicturesFragment fragment = open(activity);
        FeedTestSupport.waitFor(() -> fragment.binding.emptyView.getVisibility() == View.VISIBLE);
        // The crop answers the fragment with its file (the picker before it is the first test's).
        fragment.startActivityForResult(new Intent(activity, UCropActivity.class), 69);
        Intent crop = FeedTestSupport.nextStartedActivity();
        // A small 60x40 PNG in the files directory serves as the crop's output; its bytes are
        // compared with the uploaded object at the end.
        File cropped = png(activity.getFilesDir(), 60, 40);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("Cross_Stitch.OutputUri", Uri.fromFile(cropped)));
        FeedTestSupport.waitFor(() -> pictures(fragment).size() == 1);
        UserPicture picture = (UserPicture) pictures(fragment).get(0);

        // Unlocked, a tap opens the game on it; the work is played and left, which saves it.
        onIo(() -> {
            // Saving the unlock flag 1 directly makes the tap below open the game rather than the
            // import dialog.
            KnittingDatabase.Companion.getInstance(activity).gameStateDao().saveValue(1, "userpic_" + picture.id);
            return null;
        });
        FeedTestSupport.waitFor(() -> fragment.binding.list.getChildAt(0).findViewById(R.id.lockIcon).getVisibility() == View.GONE);
        fragment.binding.list.getChildAt(0).performClick();
        FeedTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // KnittingScreen.newWork builds the game from the intent the tap started; pressing back
        // leaves it, which saves the work.
        KnittingScreen screen = KnittingScreen.newWork(FeedTestSupport.nextStartedActivity());
        screen.activity.onBackPressed();

        // The picture reaches Storage and the record names it, for the player's other devices.
        DatabaseReference works = FirebaseDatabase.getInstance().getReference("users/uid-dana/works");
        // The test polls until anything is stored under the user's works path.
        screen.waitFor(() -> works.get().getResult().getValue() != null);
        // Only one work exists here, so the first child of works is its record.
        Map<?, ?> record = (Map<?, ?>) ((Map<?, ?>) works.get().getResult().getValue()).values().iterator().next();
        String uploaded = (String) record.get("networkSrcPic");
        assertTrue(String.valueOf(record), uploaded != null && uploaded.startsWith("gs://users/uid-dana/images/wid_"));
        File object = new File(FirebaseStorage.getLocalRoot(), "default/" + uploaded.substring(5));
        // Byte-for-byte equality shows the cropped file was uploaded unchanged.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(object.toPath()));
    }

    /**
     * Both the Firebase user and KnittingApp.signedInUid are cleared, so a later test in the same
     * run does not start signed in.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        KnittingApp.signedInUid = null;
    }

    /** Opens "Local picture" from the drawer. */
    private static UserPicturesFragment open(Activity activity) throws InterruptedException {
        // The screen is opened by firing the drawer menu's item action, as a tap on it would.
        NavigationView drawer = activity.findViewById(R.id.left_nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_local_picture, 0);
        // The one-element array lets the polling lambda hand the fragment it found back out.
        UserPicturesFragment[] found = new UserPicturesFragment[1];
        FeedTestSupport.waitFor(() -> {
            // The shown screen is the nav host's primary navigation fragment; the poll ends only
            // once it is a UserPicturesFragment whose binding exists and whose grid has an
            // adapter.
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            found[0] = shown instanceof UserPicturesFragment ? (UserPicturesFragment) shown : null;
            return found[0] != null && found[0].binding != null && found[0].binding.list.getAdapter() != null;
        });
        return found[0];
    }

    /** An imported picture's row, as the import leaves it (locked). */
    private static String insertPicture(Activity activity) throws Exception {
        String src = Uri.fromFile(png(activity.getFilesDir(), 40, 40)).toString();
        UserPicture row = new UserPicture(0, src, 40, 40, System.currentTimeMillis(), false, null);
        onIo(() -> {
            // The insert runs through onIo, so it is finished before the screen is opened.
            KnittingDatabase.Companion.getInstance(activity).pictureDao().pictureInsertAdapter2.insert(row);
            return null;
        });
        return src;
    }

    /**
     * Returns the list the grid's adapter currently holds; tests poll it because updates reach it
     * asynchronously.
     */
    private static List<?> pictures(UserPicturesFragment fragment) {
        return ((GalleryAdapter) fragment.binding.list.getAdapter()).getCurrentList();
    }

    /**
     * Clicks the first row and idles the main looper; the result is null when no ImportDialog
     * fragment is present, for example when the tap opened the game instead.
     */
    private static Dialog tapAndShowImportDialog(UserPicturesFragment fragment) {
        fragment.binding.list.getChildAt(0).performClick();
        FeedTestSupport.idle();
        ImportDialogFragment dialog = (ImportDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ImportDialog");
        return dialog == null ? null : dialog.getDialog();
    }

    /**
     * Returns null when no game-state row exists for the key, otherwise its value; the lookup runs
     * twice inside one onIo call.
     */
    private static Integer state(String key) {
        return onIo(() -> KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).gameStateDao().getGameState(key) == null
                ? null : KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).gameStateDao().getGameState(key).getValue());
    }

    /**
     * Each call submits the body to a new single-thread executor and blocks on get; any failure,
     * including an exception thrown by the body, becomes an AssertionError that fails the test.
     */
    private static <T> T onIo(Callable<T> body) {
        try {
            return Executors.newSingleThreadExecutor().submit(body).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static File png(File dir, int width, int height) throws Exception {
        // The nanoTime suffix keeps the files made within one test distinct.
        File file = new File(dir, "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the written bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
