/*
 * Updates two stored values from a given time. load_new_album_count goes up by one when the time's
 * day number is later than the day stored under last_open_date, and is reset to 0 when either
 * value is missing. last_open_date is then set to that day.
 */
package app.home.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.alrotia.crossstitch.ui.home.HomeViewModel;

import app.catalog.CloudStateRepository;

public final class RecordOpenDateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel model;

    public final long timeMillis;

    public RecordOpenDateAction(HomeViewModel homeViewModel, long timeMillis, Continuation completion) {
        super(2, completion);
        this.model = homeViewModel;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        return new RecordOpenDateAction(this.model, this.timeMillis, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy for the given continuation and runs its body straight away; the body
        // never suspends, so Unit is returned directly.
        RecordOpenDateAction recordOpenDateAction = (RecordOpenDateAction)create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        recordOpenDateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeViewModel homeViewModel = model;
        String lastOpenDateKey = "last_open_date";
        Integer lastOpenDate = homeViewModel.gameStateRepository.getStateValue(lastOpenDateKey);
        CloudStateRepository cloudStateRepository = homeViewModel.gameStateRepository;
        String albumCountKey = "load_new_album_count";
        Integer albumCount = cloudStateRepository.getStateValue(albumCountKey);
        long time = this.timeMillis;

        // dates are stored as whole days since the epoch
        if (albumCount != null && lastOpenDate != null) {
            // Days come from integer division by 86,400,000, and a gap of several days still adds
            // only 1: with stored day 19998 and time 1,728,000,000,000 ms (day 20000), a count of
            // 5 becomes 6; a same-day or earlier time leaves the count unchanged.
            if ((int)(time / 86400000) - lastOpenDate.intValue() > 0) {
                int count = albumCount.intValue() + 1;
                cloudStateRepository.localStore.saveValue(count, albumCountKey);
            }
        } else {
            cloudStateRepository.localStore.saveValue(0, albumCountKey);
        }

        int today = (int)(time / 86400000);
        cloudStateRepository.localStore.saveValue(today, lastOpenDateKey);

        return Unit.INSTANCE;
    }
}
