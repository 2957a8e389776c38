/*
 * Robolectric tests start InviteActivity through one helper and check the invite text and title,
 * the sign-in prompt that copy link shows when signed out, and the link that copy link stores and
 * copies when signed in. They also check the share rows built from the apps the package manager
 * returns for image sharing. The copy-link test sets a current FirebaseUser, and the @After method
 * clears it again. Stored invite rows are read through a single-thread executor, so the database
 * is never queried on the main thread.
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.alrotia.crossstitch.activity.InviteActivity;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import app.model.InviteParams;

/** The invite screen as the host starts it: the invite text, the share rows and "copy link". */
@RunWith(RobolectricTestRunner.class)
public class InviteScreenTest {
    @After
    public void signOut() {
        // Clears any user set by a test, so the next test starts signed out; the sign-in prompt
        // test depends on that.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * setup() takes the activity through create, start and resume, and the poll then waits until
     * shareMoreView is visible. Each test asserts only after that, so it sees the share rows
     * already filled in.
     */
    private static InviteActivity start() throws Exception {
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.shareMoreView).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void showsTheInviteTextWithItsRewardsAndTheMoreRow() throws Exception {
        InviteActivity activity = start();

        // An exact match: the two reward amounts and the wording are part of the expected string,
        // so a change to any of them fails here.
        assertEquals("Invite a friend: you get 500 beans and your friend gets 200 beans.",
                ((TextView) activity.findViewById(R.id.msg)).getText().toString());
        assertEquals("Invite friends", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void copyLinkSignedOutOffersSignIn() throws Exception {
        InviteActivity activity = start();

        activity.findViewById(R.id.copy_link).performClick();

        // When no user is signed in, the click shows an alert instead of copying, and
        // getLatestAlertDialog returns the most recently shown alert.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign in to get your invite link.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is run by idling the main looper, so the start of the sign-in
        // screen is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sign-in screen is started for a result, so it is read with
        // getNextStartedActivityForResult and must be FirebaseUI's KickoffActivity.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void copyLinkSignedInStoresALinkAndASecondCopyReusesIt() throws Exception {
        // "uid-bob" is the id that stored() later looks up, and "Bob Lee" is the name the stored
        // row must carry.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("uid-bob", "Bob Lee", null, "bob@example.com"));
        InviteActivity first = start();
        ClipboardManager clipboard = (ClipboardManager) first.getSystemService(Context.CLIPBOARD_SERVICE);

        first.findViewById(R.id.copy_link).performClick();

        // The row is written and the clip is set asynchronously, so the test waits for both;
        // either one alone can be true before the other.
        waitFor(() -> stored(first) != null && clipboard.hasPrimaryClip());
        InviteParams row = stored(first);
        assertEquals("Bob Lee", row.userName);
        assertTrue(row.link, row.link.startsWith("https://crossstitch.example/link/"));
        assertEquals(row.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.share_linear).getVisibility());

        // The clip is cleared so the next wait can only pass after the second activity has copied
        // again.
        clipboard.clearPrimaryClip();
        InviteActivity second = start();
        // Waiting for shareUrl means the second activity has loaded the stored link before the
        // click, so the click reuses it.
        waitFor(() -> second.shareUrl != null);
        second.findViewById(R.id.copy_link).performClick();
        waitFor(clipboard::hasPrimaryClip);
        assertEquals(row.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The row is still equal to the first one, so the second copy reused the stored link and
        // did not write a new row.
        assertEquals(row, stored(second));
    }

    @Test
    public void shareRowsShowThreeImageAppsAndSendTheInviteToOne() throws Exception {
        Intent imageShare = new Intent(Intent.ACTION_SEND, null).setType("image/*");
        for (String name : new String[]{"Alpha", "Beta", "Gamma", "Delta"}) {
            ResolveInfo info = new ResolveInfo();
            info.nonLocalizedLabel = name;
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "org.example." + name.toLowerCase();
            info.activityInfo.name = "org.example.ShareActivity";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(imageShare, info);
        }
        InviteActivity activity = start();

        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.shareFirstTextView)).getText().toString());
        assertEquals("Gamma", ((TextView) activity.findViewById(R.id.shareThirdTextView)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareThirdView).getVisibility());

        activity.findViewById(R.id.shareSecondView).performClick();
        // A one-element array lets the lambda keep the intent it polled for, because a lambda
        // cannot assign a local variable.
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        assertEquals("org.example.beta", sent[0].getComponent().getPackageName());
        assertEquals("text/plain", sent[0].getType());
    }

    /** The invitelink row of the signed-in user, read off the main thread as Room requires. */
    private static InviteParams stored(InviteActivity activity) throws Exception {
        // A new executor is made for each read and shut down in finally, so its thread does not
        // outlive the call; get() blocks until the query ends and rethrows any failure wrapped in
        // an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> activity.getViewModel().findInviteByUid("uid-bob")).get();
        } finally {
            executor.shutdown();
        }
    }
}
