/*
 * Applies a freshly loaded list of groups to the category screen. It replaces the fragment's group
 * list, shows the empty view only when the list is empty, and submits a copy to the adapter. After
 * lists of more than six it appends one placeholder group, but only when either sibling-app flag
 * is set. It then tells the fragment the list changed; create and invoke let it run as a coroutine
 * block.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import config.SiblingAppFlags;
import kotlin.ResultKt;
import viewbinding.CollectCardsDialogBinding;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final CategoryFragment fragment;

    public final List list;

    public final CollectCardsDialogBinding binding;


    public  CategoryListUpdate(CategoryFragment fragment, List list, CollectCardsDialogBinding binding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.list = list;
        this.binding = binding;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new CategoryListUpdate(this.fragment, this.list, this.binding, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this run and drives it at once. The return value is always
        // Unit, whatever invokeSuspend yields.
        CategoryListUpdate update = (CategoryListUpdate) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        update.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        // Clearing and then adding keeps the same groups list instance in the fragment, now
        // holding the new contents.
        this.fragment.groups.clear();
        this.fragment.groups.addAll(this.list);
        TextView drawableIconView = (TextView) this.binding.emptyView;
        // The empty view shows only for an empty list.
        int i = (this.list.isEmpty() ? View.VISIBLE : View.GONE);
        drawableIconView.setVisibility(i);
        // The adapter gets its own list, so it never shares the instance that the fragment clears
        // on the next update.
        List<Group> mGroups = new ArrayList<>();
        mGroups.addAll(this.list);
        // Longer lists get one extra placeholder group (id -2) at the end.
        if (this.list.size() > 6 && (SiblingAppFlags.coloringAppMissing || SiblingAppFlags.crossStitchAppMissing)) {
            // Example: 7 groups with one flag set submit 8 items, while exactly 6 groups submit 6.
            mGroups.add(new Group(-2, 0, null, false, 0, 0, false, null, null, null, 0, false, 4094, null));
        }
        ListAdapter adapter = this.fragment.adapter;
        // Before the first layout has built the adapter, the list is stored in groups but not
        // shown.
        if (adapter != null) {
            adapter.submitList(mGroups);
        }
        // Called last, after both groups and the adapter have been updated.
        this.fragment.onListUpdated();
        return kotlin.Unit.INSTANCE;
    }


}
