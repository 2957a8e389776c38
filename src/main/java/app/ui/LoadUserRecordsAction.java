package app.ui;

import com.alrotia.crossstitch.MainViewModel;
import app.catalog.WorkRepository;
import app.model.UserInfo;

public final class LoadUserRecordsAction extends ke.j_2 implements je.a_2 {
    public final int $r8$classId;
    public final MainViewModel this$0;
    public final UserInfo $user;

    public LoadUserRecordsAction(MainViewModel mainViewModel, UserInfo userInfo, int i) {
        super(0);
        this.$r8$classId = i;
        this.this$0 = mainViewModel;
        this.$user = userInfo;
    }

    @Override
    public final Object invoke() {
        loadRecords();
        return xd.a0_2.a;
    }

    /**
     * Both ids fetch cloud works for the user's uid with a callback of the same id.
     * ClearPendingFlagsCallback acts the same for 0 and 1.
     */
    public final void loadRecords() {
        WorkRepository workRepository = this.this$0.workRepository;
        String uid = this.$user.uid;
        // The user must have a non-null uid, or the check fails before any fetch.
        ud.b_2.C(uid, "getUid(...)");
        switch (this.$r8$classId) {
            case 0:
                workRepository.fetchCloudWorks(uid, new ClearPendingFlagsCallback(this.this$0, 0));
                return;
            default:
                workRepository.fetchCloudWorks(uid, new ClearPendingFlagsCallback(this.this$0, 1));
                return;
        }
    }
}
