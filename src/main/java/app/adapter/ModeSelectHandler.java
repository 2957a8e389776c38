/*
 * Kotlin-style one-argument callback for GameModeDialog, with two behaviours picked by id. With id
 * 0 it receives a chosen FreePicItem, and VIP-only items send non-VIP players to
 * SubscribeActivity. A non-VIP player with a rewarded ad loaded unlocks items of other types than
 * 1 and 4 by watching it. All remaining items go straight to the dialog's
 * onSelectGameLevelListener with a stitch choice, and the dialog closes. Any other id takes a
 * Boolean it ignores and refreshes the dialog's adapter with items for the selected tab.
 */
package app.adapter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import android.util.Log;

import app.audio.AdManager;
import binding.CardBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ModeSelectHandler extends Lambda implements Function1 {
    public final int id;
    public final GameModeDialog dialog;

    public ModeSelectHandler(GameModeDialog gameModeDialog, int id) {
        super(1);
        this.id = id;
        this.dialog = gameModeDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Stays 0 when the dialog has no binding, which picks the knitting stitch.
        int stitchType = 0;
        int id = this.id;
        GameModeDialog gameModeDialog = this.dialog;
        switch (id) {
            case 0:
                FreePicItem freePicItem = (FreePicItem) obj;
                Intrinsics.checkNotNullParameter(freePicItem, "mode");
                // Example: requiresVip true with isVip false skips to SubscribeActivity, while
                // requiresVip false always continues here.
                if (!freePicItem.requiresVip || KnittingApp.isVip) {
                    KnittingApp knittingApp = KnittingApp.instance;
                    AdManager.getApp();
                    // With no ad loaded, a non-VIP player falls through to the direct path below
                    // and gets the item without watching an ad.
                    if (KnittingApp.isRewardedAdLoaded() && !KnittingApp.isVip) {
                        int type = freePicItem.type;
                        // Types 1 and 4 are opened without a rewarded ad
                        if (type != 1 && type != 4) {
                            KnittingApp app2 = AdManager.getApp();
                            FragmentActivity requireActivity = gameModeDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            // Reward and dismissal can arrive in either order. Each callback sets
                            // its own flag (initialized for the reward, wasShown for the
                            // dismissal), and whichever runs second finds the other flag set and
                            // closes the dialog.
                            app2.showRewardedAd(requireActivity, new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if (gameModeDialog.initialized) {
                                        gameModeDialog.dismiss();
                                    }
                                    gameModeDialog.wasShown = true;
                                }
                            }, rewardItem -> {
                                Log.d("Knitting", "User earned the reward.=============");
                                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("view_video_game_level", null);
                                gameModeDialog.initialized = true;
                                // 0 when the knitting stitch is checked or nothing is bound, else 1
                                int choice = 0;
                                CardBinding rewardBinding = gameModeDialog.binding;
                                if (rewardBinding != null && rewardBinding.toggleGroup.getCheckedButtonId() != R.id.knitting_stitch) {
                                    choice = 1;
                                }
                                // The selection is delivered as soon as the reward is earned,
                                // before the ad has been closed.
                                gameModeDialog.onSelectGameLevelListener.invoke(freePicItem, Integer.valueOf(choice));
                                if (gameModeDialog.wasShown) {
                                    gameModeDialog.dismiss();
                                }
                            });
                            return unit;
                        }
                    }
                    // Reached by VIP players, by non-VIP players without a loaded ad, and for item
                    // types 1 and 4.
                    Function2 function2 = gameModeDialog.onSelectGameLevelListener;
                    CardBinding cardBinding = gameModeDialog.binding;
                    if (cardBinding != null) {
                        // Any checked button other than knitting_stitch gives 1, and so does no
                        // checked button, because the id returned then differs from
                        // knitting_stitch.
                        stitchType = ((MaterialButtonToggleGroup) cardBinding.toggleGroup).getCheckedButtonId() != R.id.knitting_stitch ? 1 : 0;
                    }
                    function2.invoke(freePicItem, Integer.valueOf(stitchType));
                    gameModeDialog.dismiss();
                    return unit;
                }
                FragmentActivity activity = gameModeDialog.getActivity();
                Intent intent = new Intent(activity, SubscribeActivity.class);
                gameModeDialog.requireActivity().startActivity(intent);
                return unit;
            default:
                // The Boolean payload is not used; only the tab selection decides the refreshed
                // list.
                Boolean bool = (Boolean) obj;
                CardBinding cardBinding2 = gameModeDialog.binding;
                if (cardBinding2 != null) {
                    int tabPosition = 0;
                    try {
                        // A failing tab lookup falls back to tab 0.
                        tabPosition = ((TabLayout) cardBinding2.tabLayout).getSelectedTabPosition();
                    } catch (Exception unused) {
                    }
                    List<FreePicItem> buildLevelItems = gameModeDialog.buildLevelItems(tabPosition);
                    gameModeDialog.adapter.submitList(buildLevelItems);
                }
                return unit;
        }
    }
}
