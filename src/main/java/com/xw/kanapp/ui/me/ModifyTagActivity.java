/*
 * Edits the user's tags in a three-column grid. initViews wires the grid and the tap toggle.
 * initListeners attaches observers to the view model's tag-list and save states, wires Save, then
 * starts the tag-list request. Selection lives on the TagBean items themselves, so Save reads it
 * straight from the adapter data. The two inner observer classes hold the activity, so the state
 * handlers built from them can reach the screen.
 */
package com.xw.kanapp.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TagAdapter;
import api.UiState;
import app.me.TagListExtraProvider;
import app.me.TagViewModelProvider;
import app.pay.account.GetTagsContinuation;
import app.pay.account.PutTagsContinuation;
import app.pay.account.RegionViewModel;
import app.ui.BaseActivity;
import cn.freshplay.kanapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.xw.kanapp.model.TagBean;
import statehandler.UiStateHelper;
import util.ToastUtils;

import java.util.ArrayList;

/**
 * Picks the user's tags from all tags. The user's current tags come in as "tagList" and start selected; a tap
 * toggles a tag. Save sends the selected codes ("1,3,5"); once accepted, the selected tags go back under "tags".
 */
public final class ModifyTagActivity extends BaseActivity {
    public final kotlin.Lazy viewModel;
    /** The user's tags when the screen opened. */
    public final kotlin.Lazy selectedTags;
    public final TagAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.tag_modify;
    }

    @Override
    public void initViews() {
        setupTitleBarWithSave("设置标签");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // Flips the item's own flag and redraws only that cell; nothing is sent until
                // Save.
                TagBean item = ModifyTagActivity.this.adapter.getData().get(position);
                item.setSelected(!item.isSelected());
                ModifyTagActivity.this.adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void initListeners() {
        // One view model instance backs both states and both requests, so the Save listener and
        // the initial load share it.
        final RegionViewModel regionViewModel = (RegionViewModel) this.viewModel.getValue();
        regionViewModel.tagsState.observe(this, new ModifyTagCallback() {
            @Override
            public void onChanged(Object value) {
                // Here this is the observer, not the activity, so the three handlers get the
                // observer and reach the screen through its activity field.
                UiStateHelper.handleState(activity, (UiState) value, new ModifyTagSelectionAction(this), new ModifyTagCResetLambda(this), new ModifyTagCToastLambda(this));
            }
        });
        regionViewModel.putTagsState.observe(this, new ModifyTagSelectionCallback() {
            @Override
            public void onChanged(Object value) {
                UiStateHelper.handleState(activity, (UiState) value, new ModifyTagDSubmitLambda(this), new ModifyTagDResetLambda(this), new ModifyTagDToastLambda(this));
            }
        });
        ((TextView) findCachedView(R.id.mRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Codes are collected in adapter order. With tags 1, 3 and 5 selected the body is
                // "1,3,5"; with none selected an empty string is sent.
                ArrayList<String> codes = new ArrayList<>();
                for (TagBean tag : ModifyTagActivity.this.adapter.getData()) {
                    if (tag.isSelected()) {
                        codes.add(String.valueOf(tag.getCode()));
                    }
                }
                // Runs on the view model's scope, so the request is not tied to this listener; its
                // outcome arrives through putTagsState.
                new PutTagsContinuation(regionViewModel, String.join(",", codes)).launch(ViewModelKt.getViewModelScope(regionViewModel));
            }
        });
        // Started only after both observers are attached; its result arrives through tagsState.
        new GetTagsContinuation(regionViewModel).launch(ViewModelKt.getViewModelScope(regionViewModel));
    }

    public ModifyTagActivity() {
        // Neither lazy value is resolved here; each runs its provider at the first getValue.
        this.viewModel = ToastUtils.lazy(new TagViewModelProvider(this));
        this.selectedTags = ToastUtils.lazy(new TagListExtraProvider(this));
        this.adapter = new TagAdapter();
    }

    /** The tagsState Observer; ModifyTagSelectionAction and the ModifyTagC* callbacks reach the screen through it. */
    public abstract class ModifyTagCallback implements Observer {
        /**
         * Captured when the anonymous observer is built, so it is always the enclosing screen.
         */
        public final ModifyTagActivity activity = ModifyTagActivity.this;

        public ModifyTagActivity getActivity() {
            return this.activity;
        }
    }

    /** The putTagsState Observer; the ModifyTagD* callbacks reach the screen through it. */
    public abstract class ModifyTagSelectionCallback implements Observer {
        public final ModifyTagActivity activity = ModifyTagActivity.this;
    }
}
