/*
 * Loads the signed-in user's cloud works through the view model's knittingRepository, keyed by the
 * user's uid. When the fetch completes, a ClearPendingFlagsCallback clears the VIP status and the
 * invite flag.
 */
package app.ui;

import com.alrotia.crossstitch.MainViewModel;
import app.catalog.WorkRepository;
import account.UserProfile;

public final class LoadUserRecordsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final MainViewModel this$0;
    /**
     * The user's uid must be non-null, or loadRecords fails before any fetch starts.
     */
    public final UserProfile $user;

    public LoadUserRecordsAction(MainViewModel mainViewModel, UserProfile userInfo, int classId) {
        super(0);
        this.classId = classId;
        this.this$0 = mainViewModel;
        this.$user = userInfo;
    }

    @Override
    public final Object invoke() {
        loadRecords();
        return kotlin.Unit.INSTANCE;
    }

    public final void loadRecords() {
        WorkRepository workRepository = this.this$0.knittingRepository;
        String uid = this.$user.uid;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uid, "getUid(...)");
        // Each classId passes its matching id to the callback, and both callback ids do the same
        // work.
        switch (this.classId) {
            case 0:
                workRepository.fetchCloudWorks(uid, new ClearPendingFlagsCallback(this.this$0, 0));
                return;
            default:
                workRepository.fetchCloudWorks(uid, new ClearPendingFlagsCallback(this.this$0, 1));
                return;
        }
    }
}
