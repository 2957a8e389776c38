/*
 * Tests the gallery screens reached from the launcher: the drawer's gallery and own album, a
 * category opened by the home feed's More button, a group's picture list, and unlocking a locked
 * group with beans. Gallery destinations are CategoryFragment instances inside the home nav host.
 * waitForGallery waits until both the navigation destination and the fragment's list of group ids
 * match what is expected. Picture lists are built by hand from the intent the home feed started,
 * because Robolectric records started activities without launching them.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.catalog.CloudStateRepository;
import app.catalog.GroupCatalog;
import app.gallery.ui.UnlockCategoryDialog;
import app.purchase.coroutines.BeansPurchaseDialogFragment;

/**
 * The gallery, category and picture-list screens: the drawer's gallery, a category's "More", a
 * group cover's picture list, and unlocking a locked group with beans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GalleryTest {
    /** Rose: the first group of the home feed's Flowers row (8 pictures, 1600 beans). */
    private static final int ROSE = 2;

    /**
     * The primary navigation fragment of the nav host's child manager is the current destination's
     * fragment. The cast fails if that destination is not a CategoryFragment.
     */
    private static CategoryFragment galleryFragment(Activity activity) {
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
        return (CategoryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Ids are collected in list order, so the comparisons in waitForGallery are order-sensitive.
     */
    private static List<Integer> shownIds(CategoryFragment fragment) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : fragment.adapter.getCurrentList()) {
            ids.add(((Group) item).getId());
        }
        return ids;
    }

    private static List<Integer> ids(List<?> groups) {
        List<Integer> ids = new ArrayList<>();
        for (Object group : groups) {
            ids.add(((Group) group).getId());
        }
        return ids;
    }

    private static CategoryFragment waitForGallery(Activity activity, int destination, List<Integer> expected) throws Exception {
        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home);
        // The adapter is null until the fragment binds, and the destination check makes sure
        // navigation really moved rather than matching a list on the previous screen.
        FeedTestSupport.waitFor(() -> controller.getCurrentDestination().getId() == destination
                && galleryFragment(activity).adapter != null && shownIds(galleryFragment(activity)).equals(expected));
        return galleryFragment(activity);
    }

    @Test
    public void drawerGalleryShowsTheRecentGroups() throws Exception {
        Activity activity = FeedTestSupport.launch();
        NavigationView drawer = activity.findViewById(R.id.left_nav_view);
        // performIdentifierAction runs the menu item as if it had been tapped in the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_gallery, 0);

        // The expected cards and their order come from GroupCatalog.findRecent.
        List<?> recent = GroupCatalog.findRecent();
        CategoryFragment fragment = waitForGallery(activity, R.id.nav_gallery, ids(recent));
        FeedTestSupport.waitFor(() -> fragment.binding.recyclerView.getChildCount() > 0);
        Group first = (Group) recent.get(0);
        View card = fragment.binding.recyclerView.getChildAt(0);
        assertEquals(first.getName(), ((TextView) card.findViewById(R.id.title)).getText().toString());
        // Size and word are joined with no space, so 8 pictures read "8pictures".
        assertEquals(first.getSize() + "pictures", ((TextView) card.findViewById(R.id.count)).getText().toString());
        // The price is formatted with grouping in the default locale; for example, 1600 becomes
        // "1,600".
        assertEquals(String.format("%,d", first.getPrice()), ((TextView) card.findViewById(R.id.price)).getText().toString());
        // Nothing is bought yet: every card is locked, and the list is not empty.
        assertEquals(View.VISIBLE, card.findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());

        // The own album lists the bought groups: none yet, so it says it is empty.
        drawer.getMenu().performIdentifierAction(R.id.nav_own_album, 0);
        // Nothing has been bought, so the own album waits for an empty list of ids.
        CategoryFragment album = waitForGallery(activity, R.id.nav_own_album, new ArrayList<>());
        FeedTestSupport.waitFor(() -> album.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, album.adapter.getItemCount());
    }

    @Test
    public void moreOpensOneCategory() throws Exception {
        Activity activity = FeedTestSupport.launch();
        // Row 2 of the home feed is the Flowers row, and its More button opens category 1.
        FeedTestSupport.row(activity, 2).findViewById(R.id.more).performClick();

        CategoryFragment fragment = waitForGallery(activity, R.id.nav_category, ids(GroupCatalog.findByCategory(1)));
        assertEquals(1, fragment.requireArguments().getInt("cid"));
        assertEquals("Flowers", ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString());
    }

    /** Taps the Rose cover on the home feed and starts the picture list it asks for. */
    private static PictureListActivity openRoseFromHome(Activity home) throws Exception {
        return openFromHome(home, 0, ROSE);
    }

    /** Taps the cover at [position] of the home feed's Flowers row and starts group [id]'s picture list. */
    private static PictureListActivity openFromHome(Activity home, int position, int id) throws Exception {
        RecyclerView groups = FeedTestSupport.row(home, 2).findViewById(R.id.recyclerView);
        // Scrolling first makes the holder at that position exist; until it is laid out,
        // findViewHolderForAdapterPosition returns null.
        groups.scrollToPosition(position);
        FeedTestSupport.waitFor(() -> groups.findViewHolderForAdapterPosition(position) != null);
        groups.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric only records the started intent; it is taken from the application's shadow
        // and checked for its target class and group id.
        Intent intent = FeedTestSupport.nextStartedActivity();
        assertEquals(PictureListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", 0));
        // Building from the recorded intent gives the picture list the group id extra it needs.
        PictureListActivity list = Robolectric.buildActivity(PictureListActivity.class, intent).setup().get();
        // Either state means the screen has loaded: a visible bottom bar for a locked group, or
        // the unlocked flag for a bought one.
        FeedTestSupport.waitFor(() -> list.binding.bottomBar.getVisibility() == View.VISIBLE || list.unlocked);
        return list;
    }

    @Test
    public void groupCoverOpensItsPictureList() throws Exception {
        Activity home = FeedTestSupport.launch();
        PictureListActivity list = openRoseFromHome(home);

        RecyclerView pictures = list.binding.recyclerView;
        // The adapter shows exactly the pictures the view model loads for the group.
        assertEquals(list.getViewModel().loadPictures(ROSE).size(), pictures.getAdapter().getItemCount());
        assertTrue(pictures.getAdapter().getItemCount() > 0);
        // Rose is locked: the bottom bar offers it for its price, and a picture tap asks to unlock.
        assertFalse(list.unlocked);
        assertEquals("1,600", list.binding.priceText.getText().toString());
        FeedTestSupport.waitFor(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        FeedTestSupport.idle();
        UnlockCategoryDialog dialog = (UnlockCategoryDialog) list.getSupportFragmentManager().findFragmentByTag("UnlockGroupDialog");
        assertNotNull(dialog);
        assertEquals(1600, dialog.price);
        // No activity starts, because a picture in a locked group asks to unlock instead of
        // opening the editor.
        assertNull(FeedTestSupport.nextStartedActivity());
    }

    /** Opens the unlock dialog from the bottom bar and waits until it shows the balance. */
    private static UnlockCategoryDialog openUnlockDialog(PictureListActivity list, int balance) throws Exception {
        // The click posts the dialog; idling commits it, and binding stays null until the dialog's
        // view is created.
        list.binding.bottomBar.performClick();
        FeedTestSupport.idle();
        UnlockCategoryDialog dialog = (UnlockCategoryDialog) list.getSupportFragmentManager().findFragmentByTag("UnlockGroupDialog");
        FeedTestSupport.waitFor(() -> dialog.binding != null
                && String.format("%,d", balance).contentEquals(dialog.binding.totalCoins.getText()));
        return dialog;
    }

    @Test
    public void enoughBeansUnlockTheGroup() throws Exception {
        Activity home = FeedTestSupport.launch();
        PictureListActivity list = openRoseFromHome(home);
        CloudStateRepository repository = list.getViewModel().cloudStateRepository;
        // The database starts fresh, so after this call the balance is 2000, which
        // openUnlockDialog waits to see.
        SettingsTestSupport.addBeans(repository, 2000, 2);

        UnlockCategoryDialog dialog = openUnlockDialog(list, 2000);
        dialog.binding.priceButton.performClick();
        // The price is paid and the group stays unlocked; the bar goes away.
        FeedTestSupport.waitFor(() -> list.unlocked);
        // Worked: 2000 held minus the 1600 price leaves 400.
        assertEquals(400, SettingsTestSupport.balance(repository));
        assertEquals(View.GONE, list.binding.bottomBar.getVisibility());

        // A picture now opens the editor for a new work.
        FeedTestSupport.waitFor(() -> list.binding.recyclerView.getChildCount() > 0);
        list.binding.recyclerView.getChildAt(0).performClick();
        FeedTestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        Intent editor = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("com.alrotia.crossstitch.KnittingActivity", editor.getComponent().getClassName());
        // The editor receives the first picture's absolute path together with new set to true.
        assertEquals(list.getViewModel().loadPictures(ROSE).get(0).getAbsoluteSrcPath(), editor.getStringExtra("imgPath"));
        assertTrue(editor.getBooleanExtra("new", false));

        // The own album lists the bought group.
        NavigationView drawer = home.findViewById(R.id.left_nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_own_album, 0);
        List<Integer> own = new ArrayList<>();
        own.add(ROSE);
        // After the purchase, the own album waits for a list holding Rose alone.
        waitForGallery(home, R.id.nav_own_album, own);
    }

    /** A picture of the game server's (gs://, from the Storage stand-in) opens the game with a pattern. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cloudPictureOpensTheGameWithAPattern() throws Exception {
        Activity home = FeedTestSupport.launch();
        // Flower Ⅱ (group 78, 2000 beans), the fourth cover of the Flowers row.
        PictureListActivity list = openFromHome(home, 3, 78);
        // Its cover shows the stand-in's picture too.
        RecyclerView flowers = FeedTestSupport.row(home, 2).findViewById(R.id.recyclerView);
        ImageView cover = flowers.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.coverImage);
        // The test waits until the cover's image has actually loaded.
        FeedTestSupport.waitFor(() -> cover.getDrawable() != null);
        SettingsTestSupport.addBeans(list.getViewModel().cloudStateRepository, 2000, 2);
        openUnlockDialog(list, 2000).binding.priceButton.performClick();
        FeedTestSupport.waitFor(() -> list.unlocked && list.binding.recyclerView.getChildCount() > 0);
        list.binding.recyclerView.getChildAt(0).performClick();
        FeedTestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        Intent editor = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("gs://knits/flower2/p001.jpg", editor.getStringExtra("imgPath"));

        // The editor stays open with an 80-column pattern and a non-empty colour list, which shows
        // a pattern was built from that picture.
        KnittingScreen screen = KnittingScreen.newWork(editor);
        assertFalse(screen.activity.isFinishing());
        assertEquals(80, screen.view().getColumns());
        assertFalse(screen.view().getColorList().isEmpty());
    }

    @Test
    public void fewerBeansThanThePriceOpenTheShop() throws Exception {
        Activity home = FeedTestSupport.launch();
        PictureListActivity list = openRoseFromHome(home);
        CloudStateRepository repository = list.getViewModel().cloudStateRepository;
        // More beans than the group has pictures, fewer than its price.
        SettingsTestSupport.addBeans(repository, 100, 2);

        UnlockCategoryDialog dialog = openUnlockDialog(list, 100);
        dialog.binding.priceButton.performClick();
        FeedTestSupport.idle();
        // The shop opens in place of the unlock, the balance stays at 100, and the group stays
        // locked.
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("PurchaseBeansDialog") instanceof BeansPurchaseDialogFragment);
        assertEquals(100, SettingsTestSupport.balance(repository));
        assertFalse(list.unlocked);
    }
}
