package app.ui.handlers;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.adapter.CollectCardsDialog;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import sb.InitColorsJob;

/**
 * Redeem of the collect-cards dialog (kind 1): pays the award through sb.InitColorsJob, which
 * marks the set as awarded, adds the beans and hands the amount to the game screen's animation.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int award;
    public final int kind;
    public final CollectCardsDialog dialog;

    public DialogClickHandler(int award, int kind, CollectCardsDialog dialog) {
        this.award = award;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        KnittingViewModel viewModel = dialog.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new InitColorsJob(viewModel, award).invoke(continuation));
    }
}
