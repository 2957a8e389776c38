package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.mywork.MyWorkViewModel;

import java.util.List;

import app.home.ui.ViewModelStoreProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * "New or continue": shown when a tapped picture already has works. It lists the picture's recent
 * works (a tap continues that work) and offers to start a new one.
 */
public final class NewWorkDialog extends BaseDialogFragment {
    public final String picPath;
    /** The works are looked up by the picture's path. */
    public final String workId;
    public final Lazy viewModelLazy;
    public TextView noWorkView;
    public RecyclerView listView;

    /** For the fragment manager's re-creation: with no picture the dialog dismisses itself. */
    public NewWorkDialog() {
        this(null);
    }

    public NewWorkDialog(String path) {
        super(3);
        this.picPath = path;
        this.workId = path;
        ViewModelStoreProvider ownerProducer = new ViewModelStoreProvider(this, 0);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(ownerProducer, 1));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MyWorkViewModel.class),
                new ViewModelStoreProvider(owner, 2),
                () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.new_work_dialog, null, false);
        noWorkView = view.findViewById(R.id.no_work);
        listView = view.findViewById(R.id.listView);
        MultiTypeAdapter adapter = new MultiTypeAdapter(3, work -> {
            openWork((Work) work);
            return Unit.INSTANCE;
        });
        listView.setAdapter(adapter);
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.continue_work)
                .setView(view)
                .setPositiveButton(R.string.new_work, (d, which) -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                        Dispatchers.getMain(), CoroutineStart.DEFAULT, new LaunchKnittingCoroutine(this, null)))
                .setNegativeButton(R.string.cancel, null)
                .create();
        if (picPath == null) {
            dismiss();
            return dialog;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadMyWorkCoroutineKt.loadMyWork(this, adapter, continuation));
        return dialog;
    }

    public final void showNoWork() {
        noWorkView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public final void showWorks(MultiTypeAdapter adapter, List works) {
        noWorkView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.submitList(works);
    }

    /** Continues a work: the editor opens the picture with the work's id. */
    public final void openWork(Work work) {
        Intent intent = new Intent(requireActivity(), KnittingActivity.class);
        intent.putExtra("imgPath", picPath);
        Integer wid = work.getWid();
        intent.putExtra("wid", wid != null ? wid.intValue() : -1);
        startActivity(intent);
        dismiss();
    }
}
