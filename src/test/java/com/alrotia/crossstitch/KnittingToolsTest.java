/*
 * Robolectric tests that drive the game screen through KnittingScreen. Each test opens a new work
 * and presses a tool button or menu item. The dialog that opens is fetched by its fragment tag
 * with dialog(). The test then checks the view model, the canvas view and the bean balance. The
 * balance is stored in a CloudStateRepository whose storage outlives a single test, so beans()
 * moves it to an exact total first, and waitForBalance() polls until a spend or reward shows up in
 * it.
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.addBeans;
import static com.alrotia.crossstitch.SettingsTestSupport.balance;
import static com.alrotia.crossstitch.SettingsTestSupport.spendBeans;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alrotia.crossstitch.ui.game.KnittingViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.adapter.AutoMoveDialog;
import app.adapter.CelebrationDialog;
import app.adapter.CollectCardsDialog;
import app.adapter.LockThreadDialog;
import app.adapter.PaintingThreadDialog;
import app.catalog.CloudStateRepository;
import app.material.util.MaterialUtils;
import app.purchase.coroutines.BeansPurchaseDialogFragment;
import sb.ColorIdxState;

/** The game tools reached from the game screen's own buttons and menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingToolsTest {
    /**
     * KnittingApp.isVip is static, so it outlives the test instance; autoMoveNeedsAnAdUnlessVip
     * sets it to true, and resetting it here keeps every later test on the non-VIP path.
     */
    @After
    public void notVip() {
        KnittingApp.isVip = false;
    }

    /**
     * Waits until a fragment with this tag is added, then settles the screen so the dialog is
     * fully shown before the test touches its binding, and returns it from the same lookup.
     */
    private static Fragment dialog(KnittingScreen screen, String tag) {
        screen.waitFor(() -> screen.activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        screen.settle();
        return screen.activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Sets the stored balance to [total] beans (the database outlives a test). */
    private static CloudStateRepository beans(KnittingScreen screen, int total) throws Exception {
        // Moves the balance by the difference only: from 120 to 50 it spends 70, from 50 to 100 it
        // adds 50, and at the target it changes nothing.
        CloudStateRepository repository = screen.activity.getViewModel().gameState;
        int current = balance(repository);
        if (current < total) {
            addBeans(repository, total - current, 2);
        } else if (current > total) {
            spendBeans(repository, current - total, 2);
        }
        // The change may not be readable at once, so the total is polled rather than assumed.
        waitForBalance(screen, repository, total);
        return repository;
    }

    private static void waitForBalance(KnittingScreen screen, CloudStateRepository repository, int total) {
        // Any exception from reading the balance is rethrown as an AssertionError, so the wait
        // fails instead of quietly polling on.
        screen.waitFor(() -> {
            try {
                return balance(repository) == total;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void protectAThreadForBeansAndShortOfBeansOpensTheShop() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        // Colour 1 becomes the chosen thread that the protect dialog offers.
        screen.pickColor(1);

        // 50 beans are short of 80: the shop dialog opens and nothing is protected.
        CloudStateRepository repository = beans(screen, 50);
        screen.activity.binding.protect.performClick();
        LockThreadDialog lock = (LockThreadDialog) dialog(screen, "ProtectThreadDialog");
        // The dialog shows the price and the current balance side by side; tapping the price is
        // the buy action.
        assertEquals("80", lock.binding.price.getText().toString());
        assertEquals("50", lock.binding.balance.getText().toString());
        lock.binding.price.performClick();
        assertNotNull(dialog(screen, "PurchaseBeansDialog"));
        assertTrue(((BeansPurchaseDialogFragment) dialog(screen, "PurchaseBeansDialog")).notEnoughCoins);
        // protectColorIdxs is indexed by colour index, so entry 1 is the thread picked above.
        assertFalse(((ColorIdxState) vm.stitchState.getValue()).protectColorIdxs[1]);

        // With 100 beans the price is paid and the thread is protected.
        beans(screen, 100);
        screen.activity.binding.protect.performClick();
        lock = (LockThreadDialog) dialog(screen, "ProtectThreadDialog");
        lock.binding.price.performClick();
        // 100 beans minus the 80 price leaves 20.
        waitForBalance(screen, repository, 20);
        assertTrue(((ColorIdxState) vm.stitchState.getValue()).protectColorIdxs[1]);

        // The protected thread on a cell of another colour leaves it as it is: no mistake.
        android.graphics.Point other = screen.cellOf(0);
        screen.tapCell(other.x, other.y);
        assertFalse(screen.view().isMistake(other.x, other.y));
        assertFalse(screen.view().isFilledAt(other.x, other.y));
        assertEquals(0, screen.view().mistakeCount());

        // With the choice cleared by the needle, protect has no thread to offer.
        screen.activity.binding.needle.performClick();
        screen.settle();
        screen.activity.binding.protect.performClick();
        screen.settle();
        // Without a chosen colour, the protect button opens no dialog at all.
        assertNull(screen.activity.getSupportFragmentManager().findFragmentByTag("ProtectThreadDialog"));
    }

    @Test
    public void paintAThreadForBeansFollowsTheChosenSizeAndPaints3x3() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        // One cell of colour 0 is stitched first, so the painting touch below lands on an already
        // stitched cell.
        screen.pickColor(0);
        android.graphics.Point done = screen.cellOf(0);
        screen.tapCell(done.x, done.y);
        CloudStateRepository repository = beans(screen, 300);
        screen.activity.binding.paint.performClick();
        PaintingThreadDialog paint = (PaintingThreadDialog) dialog(screen, "PaintingThreadDialog");
        // The price follows the chosen size: 100 before the switch, 200 once 2000 stitches are
        // checked.
        assertEquals("100", paint.binding.price.getText().toString());

        paint.binding.stitch2000.setChecked(true);
        assertEquals("200", paint.binding.price.getText().toString());
        paint.binding.price.performClick();
        // 300 beans minus the 200 price leaves 100.
        waitForBalance(screen, repository, 100);
        assertEquals(2000, (int) screen.activity.getViewModel().paintingCount.getValue());

        // One touch on the stitched cell: the block's other unstitched cells of colour 0 are
        // stitched, the rest of the block stays, and each stitch spends one of the count.
        com.alrotia.crossstitch.ui.view.KnittingView view = screen.view();
        // Before the touch, the 3 by 3 block around the stitched cell is scanned, clipped at the
        // grid edges. colorIndexes is row-major, so cell (x, y) is at y * columns + x. Cells of
        // another colour are counted, and unstitched cells of colour 0 are listed as the ones
        // painting should fill.
        java.util.List<android.graphics.Point> expected = new java.util.ArrayList<>();
        int others = 0;
        for (int x = done.x - 1; x <= done.x + 1; x++) {
            for (int y = done.y - 1; y <= done.y + 1; y++) {
                if (x < 0 || y < 0 || x >= view.getColumns() || y >= view.getRows()) continue;
                if (view.getColorIndexes()[y * view.getColumns() + x] != 0) others++;
                else if (!view.isFilledAt(x, y)) expected.add(new android.graphics.Point(x, y));
            }
        }
        // The block must hold both kinds of cell; otherwise the checks below could not tell a
        // block fill from a colour-limited one.
        assertTrue(others > 0 && !expected.isEmpty());
        screen.tapCell(done.x, done.y);
        for (int x = done.x - 1; x <= done.x + 1; x++) {
            for (int y = done.y - 1; y <= done.y + 1; y++) {
                if (x < 0 || y < 0 || x >= view.getColumns() || y >= view.getRows()) continue;
                boolean own = view.getColorIndexes()[y * view.getColumns() + x] == 0;
                // Each colour-0 cell of the block is now filled, each other-colour cell is not,
                // and none counts as a mistake.
                assertEquals(own, view.isFilledAt(x, y));
                assertFalse(view.isMistake(x, y));
            }
        }
        // Usage counts the first stitch plus the block's new ones: with 4 listed cells that is 5.
        // The stitched cell itself was never listed.
        assertEquals(1 + expected.size(), screen.activity.getViewModel().columnUsage[0]);
        // Each new stitch spends one painting use: with 4 listed cells the count drops from 2000
        // to 1996.
        assertEquals(2000 - expected.size(), (int) screen.activity.getViewModel().paintingCount.getValue());

        // The touch is one player action: one undo takes back the whole block, one redo restores it.
        assertTrue(expected.size() > 1);
        screen.activity.binding.undo.performClick();
        for (android.graphics.Point p : expected) assertFalse(view.isFilledAt(p.x, p.y));
        // The earlier single stitch survives, so exactly one action was taken back.
        assertTrue(view.isFilledAt(done.x, done.y));
        screen.activity.binding.redo.performClick();
        for (android.graphics.Point p : expected) assertTrue(view.isFilledAt(p.x, p.y));
        assertEquals(1 + expected.size(), screen.activity.getViewModel().columnUsage[0]);
    }

    @Test
    public void celebrationTrialThenNoAdAndTheDemoBoardRuns() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        screen.activity.binding.celebration.performClick();
        CelebrationDialog celebration = (CelebrationDialog) dialog(screen, "CelebrationDialog");

        // The demo board plays while the dialog shows: the finger sweeps and stitches cells.
        assertNotNull(celebration.binding.demoView.animator);
        // The demo view is laid out at 480 by 320 so its animation has a board to sweep over; the
        // wait then holds until cell (4, 4) has been edited.
        KnittingScreen.layout(celebration.binding.demoView, 480, 320);
        screen.waitFor(() -> celebration.binding.demoView.isEdited(4, 4));

        // The free trial: apply turns confetti on and uses the trial up.
        assertTrue(celebration.binding.applyBtn.isEnabled());
        celebration.binding.applyBtn.performClick();
        screen.settle();
        // Applying marks the work modified, records the used trial in the try_celebration
        // preference and stamps lastTouchTime.
        assertTrue(vm.isModified.getValue());
        assertTrue(MaterialUtils.getPrefBoolean(screen.activity, "try_celebration", false));
        assertTrue(vm.lastTouchTime > 0);

        // Five minutes later, trial used and no ad loaded: apply waits for the ad.
        vm.isModified.setValue(false);
        // 300001 ms is one millisecond past 300000 ms, so the screen sees five minutes as already
        // passed.
        vm.lastTouchTime = System.currentTimeMillis() - 300001;
        screen.activity.binding.celebration.performClick();
        CelebrationDialog again = (CelebrationDialog) dialog(screen, "CelebrationDialog");
        // With the trial used and no ad loaded, the apply button is disabled and shows the
        // ad-loading text.
        assertFalse(again.binding.applyBtn.isEnabled());
        assertEquals(screen.activity.getString(R.string.ad_loading), again.binding.applyBtn.getText().toString());
        again.binding.applyBtn.performClick();
        // The click on the waiting button changes nothing: isModified stays false.
        assertFalse(vm.isModified.getValue());
    }

    @Test
    public void autoMoveNeedsAnAdUnlessVip() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        screen.activity.binding.autoMove.performClick();
        AutoMoveDialog move = (AutoMoveDialog) dialog(screen, "PanCanvasModeDialog");
        // No ad fills: the click does nothing and the dialog stays.
        move.binding.applyBtn.performClick();
        screen.settle();
        // isEditableLive stays false because the ad never filled.
        assertFalse(vm.isEditableLive.getValue());
        assertNotNull(screen.activity.getSupportFragmentManager().findFragmentByTag("PanCanvasModeDialog"));
        move.binding.cancelBtn.performClick();
        screen.settle();

        KnittingApp.isVip = true;
        screen.activity.binding.autoMove.performClick();
        move = (AutoMoveDialog) dialog(screen, "PanCanvasModeDialog");
        // For a VIP the upgrade button is hidden, and apply works with no ad.
        assertEquals(android.view.View.GONE, move.binding.upgradeBtn.getVisibility());
        move.binding.applyBtn.performClick();
        screen.settle();
        assertTrue(vm.isEditableLive.getValue());
        // The auto-move session start time is stamped when it is turned on.
        assertTrue(vm.sessionStartTime > 0);
    }

    @Test
    public void collectCardsRedeemsTheFullSet() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        // Starting from 0 beans makes the balance afterwards equal to the redeem reward.
        CloudStateRepository repository = beans(screen, 0);
        int cards = vm.getLevelSizes().length;
        // collectedCards is a bit mask with one bit per card. (1 << cards) - 2 sets every card bit
        // except bit 0: with 3 cards that is 6, binary 110.
        vm.collectedCards = (1 << cards) - 2;

        // One card short: redeem is off.
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.action_collections));
        CollectCardsDialog collect = (CollectCardsDialog) dialog(screen, "CollectCardsDialog");
        Button redeem = ((AlertDialog) collect.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(redeem.isEnabled());
        collect.dismiss();
        screen.settle();

        // (1 << cards) - 1 sets every card bit: with 3 cards, 7, binary 111.
        vm.collectedCards = (1 << cards) - 1;
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.action_collections));
        collect = (CollectCardsDialog) dialog(screen, "CollectCardsDialog");
        redeem = ((AlertDialog) collect.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(redeem.isEnabled());
        redeem.performClick();
        // The full set pays 500 beans on top of the 0 set above.
        waitForBalance(screen, repository, 500);
        // Redeeming also sets bit cards: with 3 cards the mask becomes 15, binary 1111. The dialog
        // then closes.
        assertEquals((1 << (cards + 1)) - 1, vm.collectedCards);
        assertNull(screen.activity.getSupportFragmentManager().findFragmentByTag("CollectCardsDialog"));
    }

    @Test
    public void luckyWheelTwoSpinsPayTheLargerPrize() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        // A zero balance makes the final balance equal to the prize paid.
        CloudStateRepository repository = beans(screen, 0);
        // A lucky cell, as a finished work places them.
        screen.pickColor(0);
        android.graphics.Point lucky = screen.cellOf(0);
        // Registering the cell in reservedPoints makes stitching it start the wheel.
        vm.reservedPoints.add(lucky);
        screen.tapCell(lucky.x, lucky.y);

        // The wheel comes up and spins once: its result waits, and the snackbar offers a second spin.
        app.knitting.ui.SpinTile wheel = screen.view().spinTile;
        assertNotNull(wheel);
        // The first spin is over once the cell has a pending result and the wheel has stopped.
        screen.waitFor(() -> vm.pendingPoints.containsKey(lucky) && !wheel.spinning);
        screen.waitFor(() -> screen.activity.shownSnackbar != null && screen.activity.shownSnackbar.isShown());
        android.view.ViewGroup bar = (android.view.ViewGroup) screen.activity.shownSnackbar.getView();
        // The spins land on sectors 3 and then 4.
        vm.pendingPoints.put(lucky, 3);
        ((com.google.android.material.snackbar.SnackbarContentLayout) bar.getChildAt(0)).getActionView().performClick();
        wheel.resultIndex = 4;

        // The second spin settles the pair: the prize announced is the larger one, and it is paid.
        screen.waitFor(() -> screen.view().spinTile == null);
        int[] beans = screen.view().rewardBeans;
        // The prize is the larger of the two sectors' bean rewards.
        int prize = Math.max(beans[3], beans[4]);
        // The announced message must match final_prize_tip formatted with both rewards and the
        // prize.
        screen.waitFor(() -> screen.activity.shownSnackbar != null && screen.activity.shownSnackbar.isShown()
                && screen.activity.getString(R.string.final_prize_tip, beans[3], beans[4], prize).equals(
                        ((com.google.android.material.snackbar.SnackbarContentLayout) ((android.view.ViewGroup) screen.activity.shownSnackbar.getView()).getChildAt(0)).getMessageView().getText().toString()));
        waitForBalance(screen, repository, prize);
        // The lucky cell leaves reservedPoints, so it cannot pay again, and one lucky draw is
        // counted.
        assertFalse(vm.reservedPoints.contains(lucky));
        assertEquals(1, vm.drawLuckyPoints);
    }

    @Test
    public void aCollectedCardFliesToTheCollections() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        screen.pickColor(0);
        android.graphics.Point card = screen.cellOf(0);
        // The cell is tied to card index 0 in pointIndexMap, starting from no collected cards.
        vm.collectedCards = 0;
        vm.pointIndexMap.put(card, 0);
        screen.tapCell(card.x, card.y);

        // Stitching the card's cell offers it; collecting reveals it and flies it off the canvas.
        screen.waitFor(() -> screen.activity.shownSnackbar != null && screen.activity.shownSnackbar.isShown());
        android.view.ViewGroup bar = (android.view.ViewGroup) screen.activity.shownSnackbar.getView();
        ((com.google.android.material.snackbar.SnackbarContentLayout) bar.getChildAt(0)).getActionView().performClick();
        assertNotNull(screen.view().markerDrawable);
        assertEquals(1, screen.view().overlayMode);
        // After collecting, collectedCards equals the first entry of getLevelSizes().
        assertEquals(vm.getLevelSizes()[0], vm.collectedCards);
        // The flight is over when the marker is cleared and overlayMode returns to 0; no rotating
        // drawable is left behind.
        screen.waitFor(() -> screen.view().markerDrawable == null && screen.view().overlayMode == 0);
        assertNull(screen.view().rotatingDrawable);
    }

    @Test
    public void aFreePaintingIsOfferedOnlyFor1000Stitches() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingViewModel vm = screen.activity.getViewModel();
        // The stored "paintings" value is written on the IO thread, setting one free use before
        // the dialog reads it.
        KnittingScreen.onIo(() -> {
            vm.gameState.localStore.saveValue(1, "paintings");
            return null;
        });
        screen.pickColor(0);
        screen.activity.binding.paint.performClick();
        PaintingThreadDialog paint = (PaintingThreadDialog) dialog(screen, "PaintingThreadDialog");
        // The free label appears only after the stored count has been read, hence the wait.
        screen.waitFor(() -> paint.binding.freePainting.getVisibility() == android.view.View.VISIBLE);
        assertEquals("x1" + screen.activity.getString(R.string.free), paint.binding.freePainting.getText().toString());

        // 2000 stitches have no free use: the price comes back.
        paint.binding.stitch2000.setChecked(true);
        assertEquals(android.view.View.GONE, paint.binding.freePainting.getVisibility());
        assertEquals(android.view.View.VISIBLE, paint.binding.price.getVisibility());
        assertEquals(android.view.View.GONE, paint.binding.discountLabel.getVisibility());
        // Back on 1000 stitches, the discount label shows again.
        paint.binding.stitch1000.setChecked(true);
        assertEquals(android.view.View.VISIBLE, paint.binding.discountLabel.getVisibility());
        paint.binding.freePainting.performClick();
        screen.settle();
        // The free use grants 1000 painting stitches without spending beans.
        assertEquals(1000, (int) vm.paintingCount.getValue());
        // The stored count is re-read on the IO thread until it drops to 0; a null read is treated
        // as not there yet.
        screen.waitFor(() -> {
            try {
                Integer left = KnittingScreen.onIo(() -> vm.gameState.getStateValue("paintings"));
                return left != null && left == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
