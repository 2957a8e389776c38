/*
 * Tests the bean ledger kept by CloudStateRepository. The first test adds and spends beans, then
 * reads the Transaction table newest first with the transaction dialog's query. It checks the
 * amount, running balance and type stored on each row. The second test binds fixed BeanChange rows
 * through TransactionAdapter and checks the label, signed amount, date and balance text each row
 * shows.
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.addBeans;
import static com.alrotia.crossstitch.SettingsTestSupport.balance;
import static com.alrotia.crossstitch.SettingsTestSupport.spendBeans;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.alrotia.crossstitch.dao.KnittingDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.catalog.CloudStateRepository;
import app.db.CursorCallable;
import app.db.GameStateDao;
import app.purchase.coroutines.TransactionAdapter;
import app.ui.GroupPictureDiffCallback;
import entity.BeanChange;

/** The bean ledger under the drawer and settings: rows written by bean changes, and their labels. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    @Test
    public void spendWritesTheBalanceAfterItOnTheNewestRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameStateDao dao = KnittingDatabase.Companion.getInstance(app).gameStateDao();
        CloudStateRepository repository = new CloudStateRepository(dao);
        // The assertions below are relative to this starting balance, so they hold whatever
        // balance is already stored.
        int start = balance(repository);

        addBeans(repository, 1000, 2);
        // The query orders by createTime, so the spend must be stamped later than the add for the
        // spend to be row 0.
        Thread.sleep(5);
        spendBeans(repository, 250, 6);

        // 1000 added and 250 spent leaves start + 750.
        assertEquals(start + 750, balance(repository));
        // The transaction dialog's own query: newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `Transaction` ORDER BY createTime desc limit 200", 0);
        // The read runs on its own thread because Room reads off the main thread.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        List rows = (List) executor.submit(new CursorCallable(dao, query, 1)).get();
        executor.shutdown();
        BeanChange newest = (BeanChange) rows.get(0);
        assertEquals(-250, newest.beans);
        // The balance column holds the balance after that row's change: start + 1000 − 250.
        assertEquals(start + 750, newest.balance);
        assertEquals(6, newest.type);
        BeanChange previous = (BeanChange) rows.get(1);
        assertEquals(1000, previous.beans);
        // The add row's balance is the balance before the spend.
        assertEquals(start + 1000, previous.balance);
    }

    @Test
    public void rowsShowTheirTypeLabelSignedAmountDateAndBalance() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app, R.style.Theme_CrossStitch));
        TransactionAdapter adapter = new TransactionAdapter(new GroupPictureDiffCallback(14));
        // One fixed time for every row, so a single formatted date can be expected for all of
        // them.
        long time = 1_700_000_000_000L;
        adapter.submitList(Arrays.asList(
                new BeanChange(1, 3600, 3600, time, 1),
                new BeanChange(2, -80, 3520, time, 6),
                new BeanChange(3, 0, 3520, time, 11),
                new BeanChange(4, 200, 3720, time, 18),
                new BeanChange(5, 5, 3725, time, 0),
                new BeanChange(6, 5, 3730, time, 42)));
        // Types 1, 6, 11 and 18 have their own labels; types 0 and 42 both show "Unknown".
        String[] labels = {"Recharge", "Protected a thread", "Synced from backup", "First login", "Unknown", "Unknown"};
        // Positive amounts get a "+", negative ones keep their "-", and 0 is shown unsigned.
        String[] amounts = {"+3600", "-80", "0", "+200", "+5", "+5"};
        // The expected date uses the same pattern, with the default locale and time zone.
        String date = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new Date(time));

        for (int i = 0; i < labels.length; i++) {
            // A fresh holder for each row, so no text is left over from an earlier bind.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(labels[i], text(holder, R.id.title_view));
            assertEquals(amounts[i], text(holder, R.id.beans_view));
            assertEquals(date, text(holder, R.id.date_view));
        }
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        // Row 1's balance is 3600 − 80 = 3520.
        assertEquals("Balance: 3520", text(holder, R.id.balance_view));
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
