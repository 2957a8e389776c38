package com.alrotia.crossstitch.ui.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alrotia.crossstitch.model.Group;

import app.adapter.MultiTypeAdapter;
import app.databinding.PlainBinding;
import app.gallery.ui.PictureClickHandler;
import app.gallery.ui.UnlockGroupClickListener;
import app.ui.BaseInjectedActivity;
import app.ui.DefaultExtrasProvider;
import app.util.ViewExtensions;
import databinding.PictureListBinding;
import kotlin.jvm.internal.Reflection;
import producers.ActivityProducer;

/**
 * The pictures of one group (extra "id"), under the group's cover (extra "cover"). In an unlocked
 * group a picture tap opens the game; in a locked one the tap, like the bottom bar, offers to
 * unlock the group with beans.
 */
public final class PictureListActivity extends BaseInjectedActivity {
    public static final int initMarker = 0;
    /** Columns of the picture grid. */
    public static final int SPAN_COUNT = 2;

    public PictureListBinding binding;
    public final ViewModelLazy viewModelDelegate;
    /** Whether the group is unlocked (`group_<id>` is 1). */
    public boolean unlocked;
    /** Time of the last picture tap that was let through (1-second debounce). */
    public long lastClickTime;
    public int groupId;
    public MultiTypeAdapter adapter;

    public PictureListActivity() {
        super(6);
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PictureListViewModel.class),
                new ActivityProducer(this, 9), new ActivityProducer(this, 4), new DefaultExtrasProvider(this, 6));
    }

    public final PictureListViewModel getViewModel() {
        return (PictureListViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = PictureListBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        groupId = getIntent().getIntExtra("id", 0);
        PlainBinding.loadImage(binding.headerView, getIntent().getStringExtra("cover"));
        Group group = getViewModel().getGroup(groupId);
        if (group != null) {
            binding.toolbar.setTitle(group.displayName(this));
            binding.priceText.setText(ViewExtensions.formatPrice(group.getPrice()));
        }
        binding.toolbar.setNavigationIcon(com.alrotia.crossstitch.R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new MultiTypeAdapter();
        adapter.itemClick = new PictureClickHandler(this, groupId);
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        adapter.submitList(getViewModel().loadPictures(groupId));

        binding.bottomBar.setOnClickListener(new UnlockGroupClickListener(this, groupId));
        // The bottom bar shows while the group is locked; buying it with beans hides it.
        FlowLiveDataConversions.asLiveData(getViewModel().cloudStateRepository.localStore.observeValue("group_" + groupId))
                .observe(this, value -> {
                    unlocked = value != null && ((Integer) value) == 1;
                    binding.bottomBar.setVisibility(unlocked ? View.GONE : View.VISIBLE);
                });
    }
}
