package app.home.ui;

import be.g_2;

import com.alrotia.crossstitch.ui.home.HomeViewModel;

import app.catalog.CloudStateRepository;

import de.i_2;

import je.p_2;

import te.d0_2;

import xd.a0_2;

/**
 * Records the day the app was opened and counts the days on which it was opened again.
 */
public final class RecordOpenDateAction extends i_2 implements p_2 {
    public final HomeViewModel model;

    public final long timeMillis;

    public RecordOpenDateAction(HomeViewModel homeViewModel, long timeMillis, g_2 completion) {
        super(2, completion);
        this.model = homeViewModel;
        this.timeMillis = timeMillis;
    }

    @Override
    public final g_2 create(Object instance, g_2 completion) {
        return new RecordOpenDateAction(this.model, this.timeMillis, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body synchronously and returns Unit whatever the body returns.
        RecordOpenDateAction recordOpenDateAction = (RecordOpenDateAction)create((d0_2)scope, (g_2)continuation);
        a0_2 unit = a0_2.a;
        recordOpenDateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        HomeViewModel homeViewModel = model;
        String lastOpenDateKey = "last_open_date";
        Integer lastOpenDate = homeViewModel.gameStateRepository.getStateValue(lastOpenDateKey);
        CloudStateRepository cloudStateRepository = homeViewModel.gameStateRepository;
        String albumCountKey = "load_new_album_count";
        Integer albumCount = cloudStateRepository.getStateValue(albumCountKey);
        long time = this.timeMillis;

        // dates are stored as whole days since the epoch
        if (albumCount != null && lastOpenDate != null) {
            // The count rises only when the current day is later than the stored one. A second
            // open on the same day, or an earlier clock, leaves it unchanged. Example: time
            // 172800000 is day 2, so a stored day 1 adds one.
            if ((int)(time / 86400000) - lastOpenDate.intValue() > 0) {
                int count = albumCount.intValue() + 1;
                cloudStateRepository.localStore.putInt(count, albumCountKey);
            }
        } else {
            // If either key is missing, the count starts over at 0.
            cloudStateRepository.localStore.putInt(0, albumCountKey);
        }

        int today = (int)(time / 86400000);
        // The day is always written last, so the next call compares against today.
        cloudStateRepository.localStore.putInt(today, lastOpenDateKey);

        return a0_2.a;
    }
}
