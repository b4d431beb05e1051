/*
 * Picker that lists payout accounts and returns the tapped one to its caller as an activity
 * result. The account the caller passed in is read lazily through PayAccountSelectExtraProvider
 * and given to the adapter as selectedAccount before any list data arrives. When the list is
 * empty, the empty view's button opens PayAccountAddActivity. The list is requested again in
 * onResume, so an account added there appears on return. accountListState emissions go through
 * UiStateHelper with three lambdas that share one PayAccountSelectListCallback.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.me.PayAccountSelectExtraProvider;
import app.me.PayAccountSelectViewModelProvider;
import adapters.PayAccountSelectAdapter;
import app.pay.account.PayAccountViewModel;
import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.PayAccountBean;
import statehandler.UiStateHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Lazy;
import api.UiState;
import util.ToastUtils;
import app.ui.BaseActivity;

import java.util.HashMap;

public final class PayAccountSelectListActivity extends BaseActivity {
    public HashMap viewCache20;
    public final int layoutId;
    public final Lazy viewModel;
    /**
     * Holds the account the caller marked as current. It can be null when the caller passes none.
     */
    public final Lazy selectedBean;
    public final PayAccountSelectAdapter adapter;

    @Override
    public void initViews() {
        this.setupTitleBar("选择账号");
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.mRv);
        recyclerView.setLayoutManager((new LinearLayoutManager(this, RecyclerView.VERTICAL, false)));
        // The same cached RecyclerView comes back from findCachedView, so the adapter goes on the
        // view that already received the layout manager.
        recyclerView = (RecyclerView) this.findCachedView(R.id.mRv);
        recyclerView.setAdapter(this.adapter);
        PayAccountSelectAdapter selectAdapter = this.adapter;
        PayAccountBean selected = (PayAccountBean) this.selectedBean.getValue();
        // Set during initViews, before the list loads, so the adapter already has the caller's
        // choice when rows are first bound.
        selectAdapter.selectedAccount = selected;
        this.adapter.setEmptyView(R.layout.pay_account_empty);
        this.adapter.setUseEmpty(true);
        FrameLayout emptyView = this.adapter.getEmptyLayout();
        if (emptyView != null) {
            TextView btn = (TextView) emptyView.findViewById(R.id.mButton);
            if (btn != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PayAccountSelectListActivity.this.startActivity(new Intent(PayAccountSelectListActivity.this, PayAccountAddActivity.class));
                    }
                });
            }
        }

        // Return the picked account to the caller
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                Activity activity = PayAccountSelectListActivity.this;
                Intent intent = new Intent();
                // The picked account goes back under key "bean", the key
                // ApplyPayAccountClickListener reads.
                intent.putExtra("bean", PayAccountSelectListActivity.this.adapter.getData().get(position));
                // RESULT_OK with an intent is what gives the caller non-null result data. Leaving
                // without a tap sends no data.
                activity.setResult(Activity.RESULT_OK, intent);
                // Finishing right away hands control back to the caller's result callback.
                PayAccountSelectListActivity.this.finish();
            }
        };
        this.adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initListeners() {
        ((PayAccountViewModel) this.viewModel.getValue()).accountListState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                PayAccountSelectListActivity host = PayAccountSelectListActivity.this;
                PayAccountSelectListCallback callback = new PayAccountSelectListCallback(host);
                // A new callback is built for each emitted state, as in PayAccountActivity.
                UiStateHelper.handleState(host, viewState, new PayAccountSelectListCListLambda(callback), new PayAccountSelectListCResetLambda(callback), new PayAccountSelectListCToastLambda(callback));
            }
        });
    }

    @Override
    public void onResume() {
        // Requesting the list on every resume also refreshes it after the add screen closes.
        super.onResume();
        ((PayAccountViewModel) this.viewModel.getValue()).loadAccountList();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache20 == null) {
            this.viewCache20 = new HashMap();
        }

        // Ids whose lookup returned null are stored as null and looked up again on the next call.
        View view = (View) this.viewCache20.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache20.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public PayAccountSelectListActivity() {
        super();

        // Reuses the pay_account_list layout from PayAccountActivity, which is why the same mRv id
        // and the pay_account_empty view apply here.
        this.layoutId = R.layout.pay_account_list;
        this.viewModel = (ToastUtils.lazy(new PayAccountSelectViewModelProvider(this)));
        this.selectedBean = ToastUtils.lazy(new PayAccountSelectExtraProvider(this));
        this.adapter = new PayAccountSelectAdapter();
    }

    /**
     * Hands the activity to the callbacks of the account list state.
     */
    public static final class PayAccountSelectListCallback {
        public final PayAccountSelectListActivity activity;

        public PayAccountSelectListCallback(PayAccountSelectListActivity activity) {
            this.activity = activity;
        }
    }

}
