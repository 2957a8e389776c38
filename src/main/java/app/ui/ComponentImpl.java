package app.ui;

import app.adapter.AchievementDialogComponent;
import app.adapter.BonusDialogComponent;
import app.adapter.CollectDialogComponent;
import app.adapter.CompleteDialogComponent;
import app.adapter.ConfirmDialogComponent;
import app.adapter.DailyRewardDialogComponent;
import app.adapter.DeleteDialogComponent;
import app.adapter.ExitDialogComponent;
import app.adapter.HintDialogComponent;
import app.adapter.LoadingDialogComponent;
import app.adapter.RateDialogComponent;
import app.adapter.RenameDialogComponent;
import app.adapter.RewardDialogComponent;
import app.adapter.ToolsDialogComponent;
import app.adapter.UnlockDialogComponent;
import app.gallery.ui.CategoryFragmentComponent;
import app.gallery.ui.PictureListFragmentComponent;
import app.gallery.ui.UserPicturesFragmentComponent;
import app.home.ui.HomeFragmentComponent;
import app.purchase.coroutines.PurchaseFragmentComponent;
import app.purchase.coroutines.ShopFragmentComponent;
import app.purchase.coroutines.SubscriptionFragmentComponent;
import app.settings.SettingsFragmentComponent;
import mywork.actions.MyWorkFragmentComponent;

/**
 * A single instance implements every listed dialog and fragment component interface, so one object
 * serves all of them. It is tied to the activity component it was given. A new dialog or fragment
 * component has to be added to this implements list.
 */
public final class ComponentImpl implements AchievementDialogComponent, BonusDialogComponent, CollectDialogComponent, CompleteDialogComponent, ConfirmDialogComponent, DailyRewardDialogComponent, DeleteDialogComponent, ExitDialogComponent, HintDialogComponent, LoadingDialogComponent, RateDialogComponent, RenameDialogComponent, RewardDialogComponent, ToolsDialogComponent, UnlockDialogComponent, CategoryFragmentComponent, PictureListFragmentComponent, UserPicturesFragmentComponent, HomeFragmentComponent, MyWorkFragmentComponent, PurchaseFragmentComponent, ShopFragmentComponent, SubscriptionFragmentComponent, SettingsFragmentComponent, qd.b_2, td.a_2 {
    public final ActivityComponentImpl activityComponent;

    public ComponentImpl(ViewModelObserver viewModelObserver, BannerHost appBarHost, ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }
}
